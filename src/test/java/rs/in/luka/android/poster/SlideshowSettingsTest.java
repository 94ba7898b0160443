/*
 * Checks the slideshow timer and the settings screen. The first step comes 3 seconds after
 * starting or resuming, and later steps follow the interval setting, 5 seconds by default. A
 * counter reached by a step reads with a bar, as in "2|7", instead of a slash. Other navigation, a
 * long press on the poster or a one-movie collection stops or blocks it, pausing suspends it, and
 * recreation keeps it running.
 */
package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlideshowSettingsTest {

    /**
     * idleFor advances the looper's fake clock and runs the delayed posts that fall due, so
     * slideshow seconds pass without real sleeping.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String slideshowTitle(MainActivity activity) {
        // A fresh menu passed through both callbacks shows the title the activity sets for its
        // current slideshow state.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.menu_slideshow).getTitle().toString();
    }

    @Test
    public void slideshowAdvancesAtTheIntervalAndWraps() throws Exception {
        MainActivity activity = Host.open().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5);
        shadowOf(activity).clickMenuItem(R.id.menu_slideshow);
        assertEquals("Slideshow started", ShadowToast.getTextOfLatestToast());
        assertEquals("Stop slideshow", slideshowTitle(activity));
        wait(2);
        assertEquals("6/7", Host.text(activity, R.id.counter));
        wait(1);
        // No step has happened after two seconds, so "6/7" kept its slash; the first step lands at
        // three seconds and moves to 7 of 7 with the bar.
        assertEquals("7|7", Host.text(activity, R.id.counter));
        wait(5);
        // Five seconds later, at the default interval, the step past the last movie wraps to the
        // first.
        assertEquals("1|7", Host.text(activity, R.id.counter));
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));

        shadowOf(activity).clickMenuItem(R.id.menu_slideshow);
        assertEquals("Slideshow stopped", ShadowToast.getTextOfLatestToast());
        assertEquals("Slideshow", slideshowTitle(activity));
        wait(10);
        // After stopping, ten seconds bring no step, and the counter keeps the bar from its last
        // step.
        assertEquals("1|7", Host.text(activity, R.id.counter));
    }

    @Test
    public void slideshowStopsOnOtherActionsAndNeedsTwoMovies() throws Exception {
        MainActivity activity = Host.open().get();
        shadowOf(activity).clickMenuItem(R.id.menu_slideshow);
        wait(3);
        shadowOf(activity).clickMenuItem(R.id.menu_rewind);
        assertEquals("Slideshow stopped", ShadowToast.getTextOfLatestToast());
        wait(10);
        // Rewind both stops the slideshow and redraws the counter with a slash.
        assertEquals("1/7", Host.text(activity, R.id.counter));

        shadowOf(activity).clickMenuItem(R.id.menu_slideshow);
        Host.settle(() -> Host.poster(activity) != null);
        Host.poster(activity).performLongClick();
        assertEquals("Slideshow stopped", ShadowToast.getTextOfLatestToast());
        assertEquals("Slideshow", slideshowTitle(activity));

        activity.filterChanged(new FilterData() {{ setTitle("glass"); }});
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/1"));
        // Clearing toasts makes the null check below prove that starting with a single movie shows
        // nothing, rather than finding an older toast.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.menu_slideshow);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Slideshow", slideshowTitle(activity));
    }

    @Test
    public void slideshowPausesWithTheActivityAndSurvivesRecreation() throws Exception {
        ActivityController<MainActivity> controller = Host.open();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_slideshow);
        controller.pause();
        // While paused, ten seconds pass with no step; resuming restarts the three-second first
        // delay.
        wait(10);
        assertEquals("1/7", Host.text(controller.get(), R.id.counter));
        controller.resume();
        wait(3);
        assertEquals("2|7", Host.text(controller.get(), R.id.counter));

        controller.recreate();
        // After recreation the menu still offers Stop, and the next step comes three seconds
        // later.
        assertEquals("Stop slideshow", slideshowTitle(controller.get()));
        wait(3);
        assertEquals("3|7", Host.text(controller.get(), R.id.counter));
    }

    @Test
    public void settingsSetTheIntervalAndTheStatusLine() throws Exception {
        ActivityController<MainActivity> main = Host.open();
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused while the settings activity runs, so resuming main afterwards applies the
        // changed preferences.
        main.pause();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        ListPreference interval = (ListPreference) settings.findPreference("pref_slideshow_interval");
        // The interval defaults to "5" out of four choices; setting "10" spaces steps ten seconds
        // apart.
        assertEquals("5", interval.getValue());
        assertEquals(4, interval.getEntries().length);
        interval.setValue("10");
        CheckBoxPreference status = (CheckBoxPreference) settings.findPreference("pref_status");
        assertTrue(status.isChecked());
        status.setChecked(false);
        main.resume();
        // With pref_status unchecked, the counter and info views are absent from the layout, not
        // just empty.
        assertNull(main.get().findViewById(R.id.counter));
        assertNull(main.get().findViewById(R.id.info));

        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putBoolean("pref_status", true).commit();
        // Writing the preference directly and cycling pause and resume brings the status line back
        // without opening the settings screen.
        main.pause().resume();
        assertEquals("1/7", Host.text(main.get(), R.id.counter));
        shadowOf(main.get()).clickMenuItem(R.id.menu_slideshow);
        wait(3);
        assertEquals("2|7", Host.text(main.get(), R.id.counter));
        wait(9);
        // The first step still comes at three seconds; nine more seconds give none, and the tenth
        // second after that step gives the next.
        assertEquals("2|7", Host.text(main.get(), R.id.counter));
        wait(1);
        assertEquals("3|7", Host.text(main.get(), R.id.counter));
    }
}
