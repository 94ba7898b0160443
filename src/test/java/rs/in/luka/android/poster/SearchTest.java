/*
 * Exercises FilterDialog, where a spinner picks which field the single text box edits, and
 * FilterData, which turns the fields into a data url. Each field keeps its own text across spinner
 * switches, and the info line sums up the non-empty fields. OK hands the filter to MainActivity
 * for a new load, while Cancel leaves the collection alone.
 */
package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Selection events reach the listener through the main looper, so idling is needed before
     * reading the box or the info line.
     */
    private static void pick(FilterDialog dialog, int option) {
        ((Spinner) dialog.findViewById(R.id.options)).setSelection(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AutoCompleteTextView box(FilterDialog dialog) {
        return dialog.findViewById(R.id.search);
    }

    private static String info(FilterDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.info)).getText().toString();
    }

    private static FilterDialog openSearch(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        shadowOf(Looper.getMainLooper()).idle();
        return (FilterDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void searchLoadsTheFilteredCollection() throws Exception {
        MainActivity activity = Host.open().get();
        FilterDialog dialog = openSearch(activity);
        assertEquals("Pick a field, type its value and press OK.", info(dialog));
        pick(dialog, 2);
        // Option 2 holds the director, as the summary below shows; its box offers three
        // suggestions.
        assertEquals(3, box(dialog).getAdapter().getCount());
        box(dialog).setText("Ana Petrovic");
        pick(dialog, 6);
        box(dialog).setText("1998");
        // Switching away keeps the year typed under option 6; the summary lists director then year
        // and skips the empty title.
        pick(dialog, 1);
        assertEquals("Searching for director Ana Petrovic, year 1998", info(dialog));
        dialog.findViewById(R.id.button_ok).performClick();
        assertFalse(dialog.isShowing());
        Host.settle(() -> Host.text(activity, R.id.counter).equals("1/1"));
        assertEquals("Night Train South (1998)", Host.text(activity, R.id.info));
    }

    @Test
    public void fieldsKeepTheirTextAcrossSwitchesAndClearEmptiesThem() throws Exception {
        MainActivity activity = Host.open().get();
        FilterDialog dialog = openSearch(activity);
        // Option 0, selected when the dialog opens, disables the box.
        assertFalse(box(dialog).isEnabled());
        pick(dialog, 1);
        box(dialog).setText(" Winter ");
        pick(dialog, 5);
        assertEquals("", box(dialog).getText().toString());
        assertEquals(6, box(dialog).getAdapter().getCount());
        pick(dialog, 1);
        // The title comes back trimmed, so the stored value drops surrounding spaces.
        assertEquals("Winter", box(dialog).getText().toString());
        pick(dialog, 6);
        box(dialog).setText("1899");
        pick(dialog, 0);
        // The year 1899 is dropped, the same rule the query test checks, so only the title is
        // summed up; option 0 disables the box again.
        assertEquals("Searching for title Winter", info(dialog));
        assertFalse(box(dialog).isEnabled());

        // Clear empties every field, not just the visible one, and restores the prompt.
        dialog.findViewById(R.id.button_clear).performClick();
        assertEquals("Pick a field, type its value and press OK.", info(dialog));
        pick(dialog, 1);
        assertEquals("", box(dialog).getText().toString());
        box(dialog).setText("Kites");
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses and starts no new load, so the default collection's counter stays
        // "1/7".
        assertEquals("1/7", Host.text(activity, R.id.counter));
    }

    @Test
    public void queryKeepsOrderEncodesValuesAndDropsEarlyYears() {
        Context context = RuntimeEnvironment.getApplication();
        FilterData filter = new FilterData();
        filter.setYear("1899");
        assertEquals("", filter.getYear());
        filter.setYear("02000");
        filter.setCountry("Bosnia and Herzegovina");
        filter.setTitle(" Star Wars ");
        filter.setActor(null);
        // Parameters come out in a fixed order, title then country then year, whatever order they
        // were set in. Values are trimmed and form-encoded with plus for spaces, the null actor is
        // left out, and "02000" passes as given.
        assertEquals("http://localhost:8642/data?title=Star+Wars&country=Bosnia+and+Herzegovina&year=02000&device=",
                filter.getDataUrl(context));
        assertEquals("http://localhost:8642/data?list=0&device=", FilterData.getListDataUrl(context, 0));
        assertEquals("http://localhost:8642/data?imdbid=0000101&device=",
                FilterData.getImdbIdDataUrl(context, "0000101"));
        assertTrue(FilterData.getDefaultDataUrl(context).endsWith("data?device="));
    }
}
