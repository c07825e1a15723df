/*
 * Helpers the Robolectric tests share: building and dispatching touch events, drawing a view to
 * read one pixel, writing one-colour picture files, searching a view tree by type, and running
 * pending main-looper work. pixel idles first, so layout and queued updates finish before the view
 * is drawn.
 */
package com.valtelor.changer.aas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user would: touch, look at pixels, hand in picture files. */
class Ui {

    /** A touch event whose pointers are at the given x, y pairs. */
    static MotionEvent touch(int action, float... xy) {
        // An odd trailing value is dropped. Pointer ids run from 0 to count-1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, precision is 1 on both axes, and there is no meta,
        // button or edge state.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Returns whether the view took the DOWN. The UP is sent either way, so a press the view began
     * also ends.
     */
    static boolean tap(View view, float x, float y) {
        boolean consumed = view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        return consumed;
    }

    /** The colour the view shows at its centre. */
    static int pixel(View view) {
        // A view that is not laid out has width or height 0, and createBitmap then throws.
        idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 100 by 50 view this reads pixel (50, 25).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** A picture file in one colour, as a gallery would hand it over. */
    static Uri picture(File file, int color) throws IOException {
        // Always 60 by 40 PNG bytes, whatever the file's extension. PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The result of mkdirs is not checked, so a folder that could not be made shows up as
        // FileOutputStream throwing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order: the root itself comes first, then children in index order.
        // Gives null when nothing matches.
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
