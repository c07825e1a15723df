/*
 * Robolectric tests of the share screen and the saved-pictures list, run in native graphics mode
 * so drawn pixels are real. Each test writes one-colour picture files into the app's folder on
 * external storage, starts the screen against them, and checks clicks by the intents they start
 * and by the files left on disk. sent() unwraps a chooser to its inner send intent, and
 * savedList() opens a fresh saved-pictures screen to count what is on disk now. The first check in
 * the list test relies on the folder being empty when that test begins.
 */
package com.valtelor.changer.aas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndSavedTest {
    /**
     * The tests write every picture here, and the share and saved screens are expected to read
     * from this same folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Auto Background Changer");

    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    @Test
    public void shareShowsThePictureAndSendsIt() throws Exception {
        // Ui.picture writes PNG bytes under a .jpg name, and BitmapFactory decodes by content, so
        // the extension does not matter.
        File saved = new File(folder, "Image-7.jpg");
        Ui.picture(saved, Color.GREEN);
        // uri_saved is static and outlives activity instances, so it is reset before the screen is
        // built.
        Ac_Font_Editor.uri_saved = null;
        Ac_ShareImage share = Robolectric.buildActivity(Ac_ShareImage.class,
                new Intent().putExtra("IMAGE_PATH", saved.getPath())).setup().get();
        // Green at the view's centre shows the file was decoded and displayed, not left blank.
        assertEquals(Color.GREEN, Ui.pixel(share.findViewById(R.id.img_share)));
        share.findViewById(R.id.btn_share).performClick();
        Intent send = sent(shadowOf(share).getNextStartedActivity());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOfAFailedSaveShowsNoPicture() {
        // Image-8.jpg is never written, so it stands for a save that produced no file.
        Ac_ShareImage share = Robolectric.buildActivity(Ac_ShareImage.class,
                new Intent().putExtra("IMAGE_PATH", new File(folder, "Image-8.jpg").getPath())).setup().get();
        // With no file, the image view draws nothing, so its centre pixel is transparent.
        assertEquals(Color.TRANSPARENT, Ui.pixel(share.findViewById(R.id.img_share)));
    }

    @Test
    public void savedPicturesAreListedSharedAndDeletedAfterAsking() throws Exception {
        assertEquals(0, savedList().getAdapter().getItemCount());
        Ui.picture(new File(folder, "Image-1.jpg"), Color.RED);
        Ui.picture(new File(folder, "Image-2.jpg"), Color.BLUE);
        Ac_Saved_Video saved = Robolectric.setupActivity(Ac_Saved_Video.class);
        // Idling the main looper lets the list load and lay out its rows before they are read.
        Ui.idle();
        RecyclerView list = saved.findViewById(R.id.rv_saved);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.img_vshare).performClick();
        Intent send = sent(shadowOf(saved).getNextStartedActivity());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Maps the shared Uri's last path segment back to a file in the folder. The byte count
        // check then shows the Uri opens that same file.
        File first = new File(folder, stream.getLastPathSegment());
        assertEquals(first.length(), saved.getContentResolver().openInputStream(stream).available());

        // Delete asks first: the file must still exist while the dialog is showing and only
        // disappears after the positive button.
        list.getChildAt(0).findViewById(R.id.img_vdelet).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete this image ?", shadowOf(ask).getMessage().toString());
        assertTrue(first.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertFalse(first.exists());
        // After deleting, the screen restarts itself, and a newly opened list holds only the one
        // picture left.
        Intent reopen = shadowOf(saved).getNextStartedActivity();
        assertEquals(Ac_Saved_Video.class.getName(), reopen.getComponent().getClassName());
        assertEquals(1, savedList().getAdapter().getItemCount());
    }

    private RecyclerView savedList() {
        Ac_Saved_Video saved = Robolectric.setupActivity(Ac_Saved_Video.class);
        Ui.idle();
        return saved.findViewById(R.id.rv_saved);
    }
}
