/*
 * Exercises the editor screen end to end under Robolectric with native graphics, so colour
 * filters, shaders and saved files produce real pixels. Each test opens a fresh editor on a blank
 * 40 by 30 photo and reaches tools the way a user does: a tool button, then a row of its list, a
 * sticker strip or a dialog. Rows are found by adapter position, so the tests pin which list
 * position maps to which background, effect or sticker.
 */
package com.valtelor.changer.aas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.Ass_Sticker.Image_EditView;
import com.valtelor.changer.aas.Ass_Sticker.Image_Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.valtelor.changer.aas.Ui.idle;
import static com.valtelor.changer.aas.Ui.pixel;
import static com.valtelor.changer.aas.Ui.tap;
import static com.valtelor.changer.aas.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private Ac_Font_Editor editor;
    private FrameLayout frame;
    private ImageView background;
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Auto Background Changer");

    @Before
    public void openEditor() {
        // The editor reads bit_photo as it is created, so it must be set before setupActivity.
        Ac_EditPhoto.bit_photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        editor = Robolectric.setupActivity(Ac_Font_Editor.class);
        idle();
        frame = editor.findViewById(R.id.fram_lay);
        background = editor.findViewById(R.id.img_frame_sel);
    }

    private View row(int toolId, int listId, int position) {
        editor.findViewById(toolId).performClick();
        RecyclerView list = editor.findViewById(listId);
        // A RecyclerView binds only rows near the visible area. Without scrolling,
        // findViewHolderForAdapterPosition returns null for a far row such as effect 16.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Image_Sticker addSticker(int position) {
        editor.findViewById(R.id.lin_lay5).performClick();
        idle();
        View strip = editor.findViewById(R.id.h_list_sticker);
        Ui.find(strip, android.widget.LinearLayout.class).getChildAt(position).performClick();
        idle();
        // Each new sticker is added on top, as the frame's last child.
        return (Image_Sticker) frame.getChildAt(frame.getChildCount() - 1);
    }

    /** Types the colour into the picker's hex field and presses its positive button. */
    private void pickColour(String hex) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The hex is ARGB, so FF00FF00 is opaque green.
        Ui.find(picker.getWindow().getDecorView(), EditText.class).setText(hex);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void photoDragsScalesRotatesAndClearsStickerBorders() {
        Image_Sticker sticker = addSticker(0);
        View photo = editor.findViewById(R.id.img_cutter);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        // Down at 10, 10 and a move to 30, 25 shift the photo by 20, 15.
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(15, photo.getTranslationY(), 0.01);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 10, 0));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 20));
        // The second finger starts 10 to the right of the first and ends 20 below it. The distance
        // doubles from 10 to 20, giving scale 2, and the angle turns from 0 to 90 degrees. The
        // photo's own translation shifts both fingers alike, so it changes neither value.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        // The touch took the sticker out of edit mode: its delete corner now selects it instead.
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.acc_clip1);
        // That point is the sticker's top-left corner as first centred, where its delete handle
        // would sit in edit mode.
        tap(frame, (frame.getWidth() - art.getWidth()) / 2f, (frame.getHeight() - art.getHeight()) / 2f);
        assertEquals(frame, sticker.getParent());
    }

    @Test
    public void backgroundTakesAColourAGalleryPictureOrOneOfItsOwn() throws Exception {
        // Background row 0 opens the colour picker, row 1 the gallery and row 2 the first built-in
        // background.
        row(R.id.lin_lay3, R.id.recy_bg, 0).performClick();
        pickColour("FF00FF00");
        assertEquals(Color.GREEN, pixel(background));

        row(R.id.lin_lay3, R.id.recy_bg, 1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 9, the same number Ac_EditPhoto uses for its own gallery pick.
        assertEquals(9, gallery.requestCode);
        File file = new File(editor.getCacheDir(), "picked.png");
        shadowOf(editor).receiveResult(gallery.intent, Ac_Font_Editor.RESULT_OK, new Intent().setData(Ui.picture(file, Color.BLUE)));
        assertEquals(Color.BLUE, pixel(background));

        row(R.id.lin_lay3, R.id.recy_bg, 2).performClick();
        idle();
        int own = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.acc_bg9).getPixel(0, 0);
        assertEquals(own, pixel(background));
    }

    @Test
    public void effectsReplaceEachOtherAndNoneRestores() {
        row(R.id.lin_lay3, R.id.recy_bg, 2).performClick();
        idle();
        // The unfiltered colour of the built-in background, used as the reference for the invert
        // and for None.
        int plain = pixel(background);
        // Effect rows follow img_effect: row 15 is grey, 16 is invert and 0 is none, and each
        // row's preview is already filtered.
        View grey = row(R.id.lin_lay2, R.id.rv_effect, 15);
        int preview = pixel(grey);
        assertTrue(Color.red(preview) == Color.green(preview) && Color.green(preview) == Color.blue(preview));
        grey.performClick();
        int shown = pixel(background);
        assertTrue(Color.red(shown) == Color.green(shown) && Color.green(shown) == Color.blue(shown));
        row(R.id.lin_lay2, R.id.rv_effect, 16).performClick();
        shown = pixel(background);
        // Invert gives 255 minus each channel, with 1 allowed for rounding, so a red of 200 should
        // read 55. Applying it after grey shows that effects replace each other instead of
        // stacking.
        assertEquals(255 - Color.red(plain), Color.red(shown), 1);
        assertEquals(255 - Color.blue(plain), Color.blue(shown), 1);
        row(R.id.lin_lay2, R.id.rv_effect, 0).performClick();
        assertEquals(plain, pixel(background));
    }

    @Test
    public void textIsStyledAndBecomesASticker() {
        editor.findViewById(R.id.lin_lay4).performClick();
        idle();
        Ac_Font_Editor.TextDailog dialog = editor.txt_dialogr;
        editor.edt_txtt.setText("Hello");
        dialog.findViewById(R.id.txt_done).performClick();
        idle();
        TextView label = editor.txt_lob;
        assertEquals("Hello", label.getText().toString());
        // The styling panel appears only once the label has text; in the empty case it stays GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin_dialog).getVisibility());

        float width = label.getPaint().measureText("Hello");
        ((Spinner) dialog.findViewById(R.id.spin_fonttxt)).setSelection(6);
        idle();
        // Picking font 6 shows up as a change in the measured width of the same text.
        assertNotEquals(width, label.getPaint().measureText("Hello"), 0.5);
        ((SeekBar) dialog.findViewById(R.id.seek_size)).setProgress(50);
        // The seek bar's progress becomes the text size in pixels: 50 gives 50.
        assertEquals(50, label.getTextSize(), 0.01);
        dialog.findViewById(R.id.img_color).performClick();
        pickColour("FFFF0000");
        assertEquals(Color.RED, label.getCurrentTextColor());
        dialog.findViewById(R.id.txt_bton).performClick();
        // txt_bton puts a shader on the label's paint, and the emboss choice a mask filter.
        assertNotNull(label.getPaint().getShader());
        ((RadioButton) dialog.findViewById(R.id.radio_emboss)).setChecked(true);
        assertNotNull(label.getPaint().getMaskFilter());

        int stickers = frame.getChildCount();
        dialog.findViewById(R.id.img_d_close).performClick();
        // Closing turns the label into an Image_EditView placed above the existing stickers, and
        // dismisses the dialog.
        assertEquals(stickers + 1, frame.getChildCount());
        assertTrue(frame.getChildAt(stickers) instanceof Image_EditView);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextAndColourOfAnEmptyLabelAreRefused() {
        editor.findViewById(R.id.lin_lay4).performClick();
        idle();
        Ac_Font_Editor.TextDailog dialog = editor.txt_dialogr;
        dialog.findViewById(R.id.img_color).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        // No colour picker opened: the latest dialog is still the text dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.txt_done).performClick();
        // Done with no text sets an error on the field and keeps the styling panel hidden.
        assertNotNull(editor.edt_txtt.getError());
        assertEquals(View.GONE, dialog.findViewById(R.id.lin_dialog).getVisibility());
    }

    @Test
    public void stickersMoveScaleAndDeleteOneSelectedAtATime() {
        Image_Sticker first = addSticker(0);
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.acc_clip1);
        float left = (frame.getWidth() - art.getWidth()) / 2f, top = (frame.getHeight() - art.getHeight()) / 2f;
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        // The first sticker is centred, so the frame's centre lies on it, and dragging up 60 moves
        // it by that much.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 60));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx, cy - 60));

        Image_Sticker second = addSticker(1);
        // Adding the second took the first out of edit: its delete corner selects it first.
        tap(frame, left, top - 60);
        assertEquals(frame, first.getParent());
        // Now that the first sticker is selected and in edit mode, the same corner is its delete
        // handle, and the sticker leaves the frame.
        tap(frame, left, top - 60);
        assertNull(first.getParent());

        // Nothing there yet: the touch goes through to what lies beneath.
        assertFalse(second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left - 40, top - 40)));
        // Selecting the second sticker puts it in edit mode, so its bottom-right corner becomes
        // the scale handle.
        tap(frame, cx, cy);
        float right = left + art.getWidth(), bottom = top + art.getHeight();
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, right, bottom));
        // Pulling the handle 48 pixels outwards on both axes scales the sticker about its centre.
        // Its top-left corner moves out too and now covers the point that missed before.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, right + 48, bottom + 48));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, right + 48, bottom + 48));
        assertTrue(second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left - 40, top - 40)));
    }

    @Test
    public void opacitySliderSetsThePictureAlpha() {
        editor.findViewById(R.id.lin_lay6).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_under)).setProgress(51);
        // The alpha is the progress over 255: 51 gives 0.2.
        assertEquals(0.2f, frame.getAlpha(), 0.001);
    }

    @Test
    public void saveWritesThePictureAndOpensShare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder.mkdirs();
        // Empty files sit under every name from Image-0 to Image-999, so saving has to find a free
        // name without overwriting any of them.
        for (int n = 0; n < 1000; n++) {
            new FileOutputStream(new File(folder, "Image-" + n + ".jpg")).close();
        }
        row(R.id.lin_lay3, R.id.recy_bg, 0).performClick();
        // A blue background gives the saved picture a known colour.
        pickColour("FF0000FF");
        editor.findViewById(R.id.img_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Ac_ShareImage.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("IMAGE_PATH"));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        int corner = BitmapFactory.decodeFile(saved.getPath()).getPixel(2, 2);
        // JPEG compression shifts colours slightly, hence the tolerance of 8.
        assertEquals(255, Color.blue(corner), 8);
        assertEquals(0, Color.red(corner), 8);
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        // The folder holds the 1000 old files plus the new one, and each old file is still empty.
        assertEquals(1001, folder.list().length);
        for (int n = 0; n < 1000; n++) {
            assertEquals(0, new File(folder, "Image-" + n + ".jpg").length());
        }
    }

    @Test
    public void saveThatCannotWriteOpensNoShare() throws Exception {
        // With no storage mounted, the save stops at once: a toast, no folder made and no share
        // screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        editor.findViewById(R.id.img_save).performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        assertNull(shadowOf(editor).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder.getParentFile().mkdirs();
        // A plain file where the folder should be stops the folder from being made, so the write
        // fails and again nothing is shared.
        new FileOutputStream(folder).close();
        editor.findViewById(R.id.img_save).performClick();
        assertEquals("Saving Failed!!.Please Try Again!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backAndTheBackButtonOpenStart() {
        editor.findViewById(R.id.img_back).performClick();
        assertEquals(Ac_Start.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.onBackPressed();
        assertEquals(Ac_Start.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Both the back image and the system back button open Ac_Start, and neither finishes the
        // editor.
        assertFalse(editor.isFinishing());
    }
}
