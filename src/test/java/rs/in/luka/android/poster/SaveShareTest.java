/*
 * Checks the save and share menu items on the first poster of the default collection. Both write
 * the poster to MediaStore and report it with a toast, and share then wraps an ACTION_SEND in a
 * chooser.
 */
package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give bitmaps real pixel data for the save path to encode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @Test
    public void saveWritesThePosterToTheGallery() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // The toast serves as the signal that the background save has finished.
        Host.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Poster saved to the gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void shareOffersTheSavedPosterToAChooser() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Host.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Poster saved to the gallery", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        assertEquals("Harbour Lights (1979)", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.ui_poster_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
