/*
 * main hands Start to JUnitCore so that the Robolectric runner builds the Android environment.
 * start then opens the app, waits for the first poster and renders the whole window into a bitmap
 * before printing the info line and the counter.
 */
package rs.in.luka.android.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: Robolectric, the host here, opens MainActivity as a user opens
 * the app, against the stand-in data service; once the first poster shows, the screen is saved
 * to target/screen.png. Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.open().get();
        Host.settle(() -> Host.poster(activity) != null);
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity shows " + Host.text(activity, R.id.info) + ", "
                + Host.text(activity, R.id.counter) + ": target/screen.png");
    }
}
