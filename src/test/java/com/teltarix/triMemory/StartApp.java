package com.teltarix.triMemory;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

import stubs.StatsServer;

/**
 * Starts the app under Robolectric with the stats stand-in, and saves the level board's screen
 * as target/board.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    // The stats stand-in on a free port of this machine, with ApiClient pointed at it, and sounds
    // that Robolectric's MediaPlayer can play
    static StatsServer startServer() throws Exception {
        // Port 0 lets the system pick a free port, and port() gives the one it chose.
        StatsServer server = new StatsServer(0);
        System.setProperty("triMemory.apiBase", "http://127.0.0.1:" + server.port());
        // Each sound lasts 100 ms and prepares with no delay; ShadowMediaPlayer rejects a source
        // it has no MediaInfo for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return server;
    }

    @Test
    public void start() throws Exception {
        StatsServer server = startServer();
        Main_Memory activity = Robolectric.buildActivity(Main_Memory.class).setup().get();
        // Runs the tasks posted to the main thread before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/board.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives the install report time to reach the server before the list is printed.
        Thread.sleep(1000);
        System.out.println("level board saved in target/board.png; stats reports: " + server.reports);
        server.stop();
    }
}
