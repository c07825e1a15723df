/*
 * Robolectric tests of the start screen against a local AppListServer. Each test gets a fresh
 * server, and its URL is written into the static Ad_Constant.APP_LIST_URL before any activity is
 * built; the server is stopped afterwards. appList waits for the screen's background fetch to set
 * the list's adapter. The tests then check the rows and their size, the screen with the server
 * gone, and HttpHandler on its own.
 */
package com.valtelor.changer.aas;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import appstore.AppListServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private AppListServer server;

    /**
     * Runs before every test, so the static URL always names a live server when the activity
     * starts, unless a test stops it.
     */
    @Before
    public void startServer() throws Exception {
        server = new AppListServer();
        Ad_Constant.APP_LIST_URL = server.url("/apps");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app list once the background call has answered. */
    private RecyclerView appList(Ac_Start start) throws InterruptedException {
        RecyclerView list = start.findViewById(R.id.rv_ads);
        // Waits up to 200 times for 25 ms each (about 5 s), idling each time. The extra idle after
        // the loop lets rows lay out once the adapter is set.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            Ui.idle();
        }
        Ui.idle();
        return list;
    }

    @Test
    public void listsTheAppsOfTheServer() throws Exception {
        Ac_Start start = Robolectric.setupActivity(Ac_Start.class);
        RecyclerView list = appList(start);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Photo Frames", ((TextView) list.getChildAt(0).findViewById(R.id.adssname)).getText().toString());
        assertEquals("Collage Maker", ((TextView) list.getChildAt(1).findViewById(R.id.adssname)).getText().toString());
        // Each row is expected to be a third of the screen width less 10 px wide and 50 px taller
        // than that third. For example, on a 480 px wide display the third is 160, so a row is 150
        // by 210.
        int width = start.getResources().getDisplayMetrics().widthPixels / 3;
        assertEquals(width - 10, list.getChildAt(0).getWidth());
        assertEquals(width + 50, list.getChildAt(0).getHeight());
    }

    @Test
    public void serverDownLeavesTheListEmptyAndTheButtonsWorking() throws Exception {
        // Stopping the server first makes the fetch fail; the list is still expected to get an
        // adapter with no items.
        server.stop();
        // A non-zero editor_state lets the check below show that the start button resets it to 0.
        Ac_Font_Editor.editor_state = 2;
        Ac_Start start = Robolectric.setupActivity(Ac_Start.class);
        assertEquals(0, appList(start).getAdapter().getItemCount());
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(0, Ac_Font_Editor.editor_state);
        assertEquals(Ac_EditPhoto.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_saved).performClick();
        assertEquals(Ac_Saved_Video.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void httpHandlerGivesTheBodyOrNullOnAnErrorStatus() throws Exception {
        // The file is read line by line and rejoined with a newline after every line, so
        // makeServiceCall must return the served body in exactly that form. A path the server does
        // not know must give null.
        String file = String.join("\n", Files.readAllLines(Paths.get("stubs/server/apps.json"))) + "\n";
        assertEquals(file, new HttpHandler().makeServiceCall(server.url("/apps")));
        assertNull(new HttpHandler().makeServiceCall(server.url("/missing")));
    }
}
