/*
 * Covers the cast lists. A long press on the poster or the faces menu item opens a dialog whose
 * ListView LazyAdapter fills from a background FacesCollection load. Rows fetch thumbnails through
 * ImageLoader, and picking a row loads that person's movies. The last test parses Face lines
 * directly and fetches collections by number.
 */
package rs.in.luka.android.poster.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rs.in.luka.android.poster.Host;
import rs.in.luka.android.poster.MainActivity;
import rs.in.luka.android.poster.R;

@RunWith(RobolectricTestRunner.class)
public class FacesTest {

    private static ListView facesList() throws Exception {
        // The wait needs both a dialog and its faces view, which may not exist as soon as the
        // dialog does.
        Host.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.faces) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.faces);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void longPressShowsTheCastAndPickingAFaceLoadsTheirMovies() throws Exception {
        MainActivity activity = Host.open().get();
        Host.settle(() -> Host.poster(activity) != null);
        Host.poster(activity).performLongClick();
        ListView list = facesList();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Harbour Lights (1979)", shadowOf(dialog).getTitle().toString());
        assertEquals(3, list.getAdapter().getCount());

        // Calling getView with no convertView builds a fresh row, as the ListView would.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ana Petrovic", name(row));
        ImageView thumbnail = row.findViewById(R.id.list_image);
        Drawable loading = thumbnail.getDrawable();
        // The row starts on the loading drawable; it changes once ImageLoader's background fetch
        // posts back and the view still carries that url tag.
        Host.settle(() -> thumbnail.getDrawable() != loading);

        list.performItemClick(row, 0, 0);
        assertTrue(!dialog.isShowing());
        // Picking Ana Petrovic loads three movies, starting with the same Harbour Lights.
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/3"));
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));
    }

    @Test
    public void menuFacesGivesRowsWithAndWithoutThumbnail() throws Exception {
        MainActivity activity = Host.open().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(activity).clickMenuItem(R.id.menu_faces);
        ListView list = facesList();
        LazyAdapter adapter = (LazyAdapter) list.getAdapter();
        // Type 1 marks a row without a thumbnail and type 0 a row with one, so recycled rows are
        // matched to layouts that have or lack the image.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        View noThumb = adapter.getView(0, null, list);
        assertEquals("Irena Lazic", name(noThumb));
        assertEquals("Director", ((TextView) noThumb.findViewById(R.id.extra)).getText().toString());
        assertNull(noThumb.findViewById(R.id.list_image));
        View withThumb = adapter.getView(1, null, list);
        assertEquals("Eva", ((TextView) withThumb.findViewById(R.id.role)).getText().toString());
        // Passing the row back as convertView returns the same object, so rows are reused rather
        // than inflated again.
        assertSame(withThumb, adapter.getView(1, withThumb, list));
    }

    @Test
    public void sampleAdapterShowsTestFaces() throws Exception {
        MainActivity activity = Host.open().get();
        // The one-argument constructor fills the adapter with four sample faces rather than a
        // fetched collection.
        LazyAdapter adapter = new LazyAdapter(activity);
        assertEquals(4, adapter.getCount());
        View row = adapter.getView(3, null, new ListView(activity));
        assertEquals("Cristopher Walken", name(row));
        Drawable shown = ((ImageView) row.findViewById(R.id.list_image)).getDrawable();
        // No settle follows, so the thumbnail still shows the loading drawable.
        assertEquals(R.drawable.faces_loading, shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void parsingKeepsOnlyFiveFieldLines() throws Exception {
        // Fields are split on "|": the empty role stays "", and the empty last field means no
        // thumbnail.
        Face face = Face.createFromString("0000101|Ana Petrovic||Director|");
        assertEquals("0000101", face.getId());
        assertEquals("", face.getRole());
        assertEquals("Director", face.getType());
        assertTrue(!face.hasThumbnail());
        assertTrue(Face.createFromString("1|Name|Role|Actor|http://x/1").hasThumbnail());
        // Exactly five fields are required; a sixth makes the parser return null.
        assertNull(Face.createFromString("1|Name|Role|Actor|u|extra"));

        MainActivity activity = Host.open().get();
        List<Face> faces = new FacesCollection(activity, 2).getFaces();
        assertEquals(3, faces.size());
        assertEquals("Sara Nikolic", faces.get(2).getName());
        assertEquals("Nada", faces.get(2).getRole());
        // Collection 2 holds three faces, and an unknown number gives an empty list rather than an
        // error.
        assertEquals(0, new FacesCollection(activity, 99).getFaces().size());
    }
}
