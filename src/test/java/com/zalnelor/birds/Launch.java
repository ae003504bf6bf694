package com.zalnelor.birds;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays Android's part as host. It starts MainActivity, lets the splash pass, creates
 * the game surface so that the game thread runs, waits for the menu, writes target/launch.png and
 * stops the game thread. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the paused main clock by three seconds runs the delayed work queued by then,
        // which lets the splash pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        WorldSurface surface = activity.worldSurface;
        // The host would call this once the surface exists; here it starts the game thread.
        surface.surfaceCreated(surface.getHolder());
        // At most 500 rounds of 10 ms, about five seconds. Main-thread work the game posts only
        // runs when the looper is idled.
        for (int i = 0; i < 500 && activity.menuView.getParent() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Scene reached: " + activity.gameState
                + (activity.menuView.getParent() != null ? ", the menu is up" : ", no menu"));

        // The world is drawn under the views; the window's own background would hide it.
        View views = activity.rootLayout;
        // The root layout must already be measured; a zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(views.getWidth(), views.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // This draws under the surface's monitor, so it cannot overlap other code that
        // synchronizes on the surface.
        synchronized (surface) {
            surface.world.draw(canvas);
        }
        views.draw(canvas);
        // The path is relative to the working directory, and target must exist or the stream fails
        // to open.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This stops the game thread so it does not outlive the test.
        surface.surfaceDestroyed(surface.getHolder());
    }
}
