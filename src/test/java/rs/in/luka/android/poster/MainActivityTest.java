/*
 * Drives MainActivity end to end against the local data service, whose default collection has
 * seven movies and starts with Harbour Lights (1979). Each test opens the app through Host.open
 * and acts through the pager, menu items or filterChanged. It waits with Host.settle for
 * background loads, then asserts on the info line, the counter, dialogs or started intents.
 */
package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void browseShowsPostersWithTitleAndCounter() throws Exception {
        MainActivity activity = Host.open().get();
        Host.settle(() -> Host.poster(activity) != null);
        assertEquals(300, ((BitmapDrawable) Host.poster(activity).getDrawable()).getBitmap().getWidth());
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));
        assertEquals("1/7", Host.text(activity, R.id.counter));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Changing the page updates the info line and the counter synchronously, so no settle is
        // needed.
        assertEquals("The Long Winter (1985)", Host.text(activity, R.id.info));
        assertEquals("2/7", Host.text(activity, R.id.counter));
    }

    @Test
    public void emptyAnswerShowsBundledImageAndNotFound() throws Exception {
        MainActivity activity = Host.open().get();
        FilterData filter = new FilterData();
        filter.setTitle("no such movie");
        activity.filterChanged(filter);
        // Both conditions are needed: the empty answer must set the counter to "0/0" and also put
        // a page in place that holds the bundled picture.
        Host.settle(() -> Host.text(activity, R.id.counter).equals("0/0") && Host.poster(activity) != null);
        assertEquals("Nothing found", Host.text(activity, R.id.info));
        BitmapDrawable shown = (BitmapDrawable) Host.poster(activity).getDrawable();
        // An empty answer shows the bundled icon_hires_2 resource as its picture, checked through
        // the resource the bitmap was decoded from.
        assertEquals(R.drawable.icon_hires_2, shadowOf(shown.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void newsShowsOncePerVersion() throws Exception {
        Host.open();
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's new", shadowOf(news).getTitle().toString());
        assertTrue(shadowOf(news).getMessage().toString().contains("What's new in 1.0"));

        // Clearing the recorded dialogs leaves only those of the second open to inspect; the
        // stored state from the first open lasts for the whole test, so no news dialog may appear.
        ShadowDialog.reset();
        Host.open();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof MessageDialog);
        }
    }

    @Test
    public void noConnectionShowsErrorAndCloses() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, setup itself must show the error, so the service is not
        // needed and Host.open is not used.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals(activity.getString(R.string.ui_no_internet), shadowOf(error).getMessage().toString());
        // The activity stays open until the error is acknowledged; finishing follows the positive
        // button, possibly through posted work, hence the settle.
        assertFalse(activity.isFinishing());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(activity::isFinishing);
    }

    @Test
    public void predefinedListLoadsThatList() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_predefined);
        ShadowAlertDialog lists = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Classics", lists.getItems()[1].toString());
        lists.clickOnItem(1);
        // Choosing the list at index 1 loads a two-movie collection whose first entry is also
        // Harbour Lights.
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/2"));
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));
    }

    @Test
    public void browseOpensTheMovieInfoPage() throws Exception {
        MainActivity activity = Host.open().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(activity).clickMenuItem(R.id.menu_browse);
        Intent view = shadowOf(activity).getNextStartedActivity();
        // On the third page, index 2, the browse item opens /info/3 on the service with
        // ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8642/info/3", view.getDataString());
    }

    @Test
    public void rewindGoesBackToTheFirstPoster() throws Exception {
        MainActivity activity = Host.open().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        // Rewind jumps from page index 4 back to index 0 synchronously, so the counter reads "1/7"
        // with no wait.
        shadowOf(activity).clickMenuItem(R.id.menu_rewind);
        assertEquals("1/7", Host.text(activity, R.id.counter));
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));
    }

    @Test
    public void reloadBringsBackTheDefaultCollection() throws Exception {
        MainActivity activity = Host.open().get();
        // The double-brace subclass sets the year inline; year 2011 narrows the collection to one
        // movie, and reload must bring back all seven.
        activity.filterChanged(new FilterData() {{ setYear("2011"); }});
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/1"));
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/7"));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The page opened is whatever R.string.cfg_app_rate holds, so the check compares against
        // the resource rather than a literal.
        assertEquals(activity.getString(R.string.cfg_app_rate), view.getDataString());
    }

    @Test
    public void aboutShowsHtmlWithTheLakiImage() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About Movie Posters", shadowOf(about).getTitle().toString());
        Spanned message = (Spanned) shadowOf(about).getMessage();
        assertTrue(message.toString().contains("Movie Posters"));
        // The about text is parsed as HTML, so its image becomes an ImageSpan whose drawable must
        // come from R.drawable.laki.
        ImageSpan image = message.getSpans(0, message.length(), ImageSpan.class)[0];
        assertEquals(R.drawable.laki, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recreationKeepsCollectionAndPageWithoutDownload() throws Exception {
        ActivityController<MainActivity> controller = Host.open();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(3);
        // Resetting shown dialogs before recreate means the final loop sees only the recreated
        // activity's dialogs; no ProgressDialog there shows that the collection and page index
        // came back without a new download.
        ShadowDialog.reset();
        controller.recreate();
        Host.settle(() -> Host.poster(controller.get()) != null);
        assertEquals("4/7", Host.text(controller.get(), R.id.counter));
        assertEquals("Summer on the Danube (2004)", Host.text(controller.get(), R.id.info));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
    }
}
