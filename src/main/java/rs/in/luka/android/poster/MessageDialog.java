/*
 * Builds and shows message dialogs in three button layouts, optionally rendering the message as
 * HTML with bundled images. Every button routes to the one onClick handler, and only the positive
 * button runs the caller's Action, so a null action yields a dialog that just closes. The static
 * factories fix the type and the HTML mode, so callers never use the constructor directly.
 */
package rs.in.luka.android.poster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

public class MessageDialog extends AlertDialog implements
        DialogInterface.OnClickListener, Html.ImageGetter {

    private Action action;

    public enum Type {
        YES_NO, OK_CANCEL, OK
    }

    /**
     * Callback run once when the user presses the positive button.
     */
    public interface Action {
        public void whenConfirmed();
    }

    /**
     * Private, so dialogs are created only through the static helpers, which show them
     * immediately.
     */
    private MessageDialog(Context context, String title, String message,
                          Action action, Type type, boolean isHtml) {
        super(context);
        this.action = action;
        setIcon(R.drawable.icon);
        setTitle(title);
        if (isHtml) {
            // This dialog serves as the image getter, so img tags in the HTML are resolved by
            // getDrawable below.
            Spanned spanned = Html.fromHtml(message, this, null);
            setMessage(spanned);
        } else {
            setMessage(message);
        }
        // All buttons share this listener; the negative button has no callback of its own, and the
        // dialog closes after any button press.
        switch (type) {
            case YES_NO:
                setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.ui_yes), this);
                setButton(DialogInterface.BUTTON_NEGATIVE,
                        context.getString(R.string.ui_no), this);
                break;
            case OK_CANCEL:
                setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.ui_ok), this);
                setButton(DialogInterface.BUTTON_NEGATIVE,
                        context.getString(R.string.ui_cancel), this);
                break;
            case OK:
                setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.ui_ok), this);
                break;
        }
    }

    public static void show(Context context, String title, String message,
                            Action action, Type type, boolean isHtml) {
        new MessageDialog(context, title, message, action, type, isHtml).show();
    }

    public static void showOkCancelDialog(Context context,
                                          String title, String message, Action action) {
        new MessageDialog(context, title, message, action,
                Type.OK_CANCEL, false).show();
    }

    public static void showYesNoDialog(Context context,
                                       String title, String message, Action action) {
        new MessageDialog(context, title, message, action,
                Type.YES_NO, false).show();
    }

    public static void showOkDialog(Context context,
                                    String title, String message) {
        MessageDialog.show(context, title, message,
                null, Type.OK, false);
    }

    public static void showOkActionDialog(Context context,
                                          String title, String message, Action action) {
        new MessageDialog(context, title, message, action,
                Type.OK, false).show();
    }

    public static void showOkHtmlDialog(Context context,
                                        String title, String message) {
        MessageDialog.show(context, title, message, null,
                Type.OK, true);
    }

    public static void showOkHtmlActionDialog(Context context,
                                              String title, String message, Action action) {
        new MessageDialog(context, title, message, action,
                Type.OK, true).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative presses, and presses when no action was given, only close the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE && action != null) {
            action.whenConfirmed();
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable image;

        // Only the source "laki.png" gets its own drawable; any other image source falls back to
        // the app icon, so the HTML never shows a missing image.
        if (source.equals("laki.png")){
            image = getContext().getResources().getDrawable(R.drawable.laki);

        } else {
            image = getContext().getResources().getDrawable(R.drawable.icon);
        }

        // Bounds must be set, or the HTML text lays out the image with zero size; they span its
        // intrinsic width and height less one pixel.
        image.setBounds(0, 0, image.getIntrinsicWidth()-1, image.getIntrinsicHeight()-1);
        return image;

    }
}
