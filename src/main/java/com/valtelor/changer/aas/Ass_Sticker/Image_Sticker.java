/*
 * Keeps all geometry in one Matrix from bitmap pixels to view coordinates, and both drawing and
 * hit tests go through it. corners maps the bitmap's corners for the border and handles, and
 * onBitmap maps a touch back the other way. A touch picks a mode on ACTION_DOWN; MOVE then updates
 * the matrix until UP or CANCEL resets the mode. The handles only respond while inEdit is set,
 * which within this class only setInEdit changes.
 */
package com.valtelor.changer.aas.Ass_Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that fills its parent and draws one bitmap under its own matrix, first centred. In edit
 * mode it draws a border with a delete handle on the top-left corner and a scale/rotate handle on
 * the bottom-right one. Touches outside the bitmap and the handles are left to the views beneath.
 */
public class Image_Sticker extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Image_Sticker stickerView);

        void onTop(Image_Sticker stickerView);

        void onTop1(Image_Sticker stickerView);
    }

    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, used both to draw the handles and to hit them; with density 2 that is 24.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * placed stays false until the bitmap has been centred in a view that has a size. It lets
     * onSizeChanged centre once, when the first layout comes after setBitmap, and then keep later
     * moves.
     */
    private boolean inEdit, placed;
    private int mode = NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public Image_Sticker(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        centre();
        invalidate();
    }

    private void centre() {
        if (bitmap != null && getWidth() > 0) {
            // setTranslate drops any scale or rotation. Example: a 100 by 50 bitmap in a 400 by
            // 300 view starts at 150, 125.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!placed) {
            centre();
        }
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    protected void deleteClicked() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    protected void touched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    /** The bitmap's corners on screen: left-top, right-top, right-bottom, left-bottom. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // Wrapping with % 8 closes the border: the last step joins c[6], c[7] back to
                // c[0], c[1].
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is checked first, so a tap there deletes even though the point
                // also lies on the bitmap. Outside edit mode the same point falls to onBitmap and
                // selects instead.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    deleteClicked();
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius) {
                    mode = SCALE;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    touched();
                } else {
                    // Returning false on ACTION_DOWN means this view gets none of the gesture, so
                    // the touch passes to the view below. Stacked full-size stickers rely on this.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scales and rotates about the bitmap's mapped centre. Moving the finger from
                    // 50 to 75 pixels away scales by 1.5, and the change in its angle around the
                    // centre is the rotation.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    float cx = centre[0], cy = centre[1];
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(degrees, cx, cy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Inverting the matrix handles any rotation or scale: the touch lands in bitmap pixels and
        // is tested against the plain rectangle, edges included.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
