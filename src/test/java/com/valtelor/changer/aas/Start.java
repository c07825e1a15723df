/*
 * A manual check rather than an assertion test. The app-list URL is assigned before the activity
 * is built, so the start screen's fetch goes to the local server. The test then waits for the list
 * to get an adapter, stops the server, prints the row names and draws the window to a PNG.
 */
package com.valtelor.changer.aas;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import appstore.AppListServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part. Runs the app-list stand-in, launches Ac_Start, prints what the screen
 * shows and saves it as target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppListServer server = new AppListServer();
        Ad_Constant.APP_LIST_URL = server.url("/apps");
        Ac_Start activity = Robolectric.setupActivity(Ac_Start.class);
        RecyclerView list = activity.findViewById(R.id.rv_ads);
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // queued work can set the adapter. If no adapter ever arrives, the loop just ends and the
        // output shows no apps.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
        server.stop();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("App: " + ((TextView) list.getChildAt(i).findViewById(R.id.adssname)).getText());
        }
        // The decor view is drawn into an ARGB_8888 bitmap the size of the window. Native graphics
        // mode is what gives it real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }
}
