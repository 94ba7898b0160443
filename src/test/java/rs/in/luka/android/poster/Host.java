/*
 * Gives every test one setup path. serve makes sure the data service answers on port 8642, open
 * builds MainActivity and waits out its first download, and settle pumps the main looper until a
 * condition holds. text and poster read the status line and the current page so tests can wait on
 * them.
 */
package rs.in.luka.android.poster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the tests and the start share: the stand-in data service and a settled MainActivity. */
public final class Host {

    /** Starts stubs/PosterService.java unless it already answers on its port. */
    public static void serve() throws Exception {
        // Probes up to 300 times at 100 ms, so the service has about 30 seconds to bind its port;
        // try-with-resources closes each probe socket right away.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", 8642)) {
                return;
            } catch (IOException notYet) {
                // Only the first failed probe launches a process, so a slow start never spawns
                // duplicates; the running JVM's own java binary runs the source file directly, and
                // the shutdown hook stops that process when the JVM exits.
                if (i == 0) {
                    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
                    Process service = new ProcessBuilder(java, "-Djava.awt.headless=true", "stubs/PosterService.java")
                            .redirectErrorStream(true).redirectOutput(new File("target/stand-in.log")).start();
                    Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
                }
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in data service did not start");
    }

    /** Runs the main looper until done holds, while background work goes on. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round drains the main looper, which delivers results posted from background
        // threads, then sleeps 25 ms to let those threads progress; 800 rounds give about 20
        // seconds.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the app did not settle");
    }

    public static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null means the view is absent from the layout, as when the status line is switched off
        // in settings.
        return view == null ? null : view.getText().toString();
    }

    /** The poster that the first page shows once it has loaded, or null. */
    public static ImageView poster(MainActivity activity) {
        ViewGroup content = activity.findViewById(R.id.content);
        View view = content == null ? null : content.getChildAt(0);
        // A first child that is not long-clickable counts as no loaded poster yet.
        return view != null && view.isLongClickable() ? (ImageView) view : null;
    }

    /** Opens the app as its launcher does and waits for the default collection. */
    public static ActivityController<MainActivity> open() throws Exception {
        serve();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The counter reads "0/0" from the start, so the load is done when its progress dialog is.
        settle(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
        return controller;
    }
}
