/*
 * Drives Ac_EditPhoto under Robolectric through its two entry paths. From Ac_Start, Done opens a
 * new editor; from the editor's photo tool, Done returns a result. Every test first resets the
 * shared static bit_photo, since it outlives each activity and would otherwise leak between tests.
 * Each activity is created from the intent the previous screen started, so every hop checks the
 * real launch.
 */
package com.valtelor.changer.aas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {

    @Before
    public void noPhotoYet() {
        Ac_EditPhoto.bit_photo = null;
    }

    /** Start, then a gallery pick and Done, as a user takes them. */
    private Ac_EditPhoto pickFromStart(int color) throws Exception {
        Ac_Start start = Robolectric.setupActivity(Ac_Start.class);
        start.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        Ac_EditPhoto picker = Robolectric.buildActivity(Ac_EditPhoto.class, next).setup().get();
        picker.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        File file = new File(picker.getCacheDir(), "photo.png");
        // The result goes back through the intent the picker itself started, so it reaches
        // onActivityResult with request code 9.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Ui.picture(file, color)));
        picker.findViewById(R.id.btn_done).performClick();
        return picker;
    }

    @Test
    public void pickedPhotoOpensTheEditorShowingIt() throws Exception {
        Ac_EditPhoto picker = pickFromStart(Color.RED);
        // Done has written the picked photo into the shared static.
        assertEquals(Color.RED, Ac_EditPhoto.bit_photo.getPixel(0, 0));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Ac_Font_Editor.class.getName(), next.getComponent().getClassName());
        Ac_Font_Editor editor = Robolectric.buildActivity(Ac_Font_Editor.class, next).setup().get();
        assertEquals(Color.RED, Ui.pixel(editor.findViewById(R.id.img_cutter)));
    }

    @Test
    public void doneWithoutPhotoIsRefused() {
        Ac_EditPhoto picker = Robolectric.setupActivity(Ac_EditPhoto.class);
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertNull(Ac_EditPhoto.bit_photo);
    }

    @Test
    public void editorPhotoToolReplacesThePhoto() throws Exception {
        // A 10 by 10 red photo gives the editor a known colour to compare against after the swap.
        Ac_EditPhoto.bit_photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Ac_EditPhoto.bit_photo.eraseColor(Color.RED);
        Ac_Font_Editor editor = Robolectric.setupActivity(Ac_Font_Editor.class);
        editor.findViewById(R.id.lin_lay1).performClick();
        ShadowActivity.IntentForResult change = shadowOf(editor).getNextStartedActivityForResult();
        // Request 5 is how the editor learns the photo changed when the picker returns.
        assertEquals(5, change.requestCode);

        Ac_EditPhoto picker = Robolectric.buildActivity(Ac_EditPhoto.class, change.intent).setup().get();
        // The picker first shows the editor's current photo, which onCreate copied from bit_photo.
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) picker.findViewById(R.id.img_photo)).getDrawable()).getBitmap().getPixel(0, 0));
        picker.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Ui.picture(new File(picker.getCacheDir(), "new.png"), Color.BLUE));
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        picker.findViewById(R.id.btn_done).performClick();
        // Finishing with RESULT_OK, rather than starting an editor, shows that the editor had set
        // editor_state to 2.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result carries no data, so the editor must read the new photo back from bit_photo.
        shadowOf(editor).receiveResult(change.intent, shadowOf(picker).getResultCode(), null);
        assertEquals(Color.BLUE, Ui.pixel(editor.findViewById(R.id.img_cutter)));
    }
}
