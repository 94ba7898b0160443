/*
 * Checks that each MessageDialog helper runs its Action only from the positive button, counting
 * runs in confirmed. The count goes 0, 1, 1, 2, 3, 3 as No, Yes, Cancel, two OKs and a plain OK
 * are pressed.
 */
package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private int confirmed;

    /**
     * Always targets the most recent dialog, then idles the main looper so that clicks handled
     * through posted messages have run before the count is read.
     */
    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void actionRunsOnThePositiveButtonOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog.Action action = () -> confirmed++;

        MessageDialog.showYesNoDialog(activity, "Title", "Question?", action);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, confirmed);
        MessageDialog.showYesNoDialog(activity, "Title", "Question?", action);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, confirmed);

        MessageDialog.showOkCancelDialog(activity, "Title", "Go on?", action);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, confirmed);

        MessageDialog.showOkActionDialog(activity, "Title", "Done.", action);
        // The single-action dialog hides its negative button rather than leaving it out, so the
        // button exists but is GONE.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(DialogInterface.BUTTON_POSITIVE);
        // The HTML message keeps only text: the bold tag becomes styling and the img element
        // becomes one object replacement character, U+FFFC.
        MessageDialog.showOkHtmlActionDialog(activity, "Title", "<b>Done</b> <img src=\"other.png\"/>", action);
        assertEquals("Done \uFFFC", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, confirmed);

        // With no Action parameter, the plain OK dialog can only dismiss.
        MessageDialog.showOkDialog(activity, "Title", "Note.");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, confirmed);
    }
}
