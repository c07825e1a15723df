/*
 * Keeps two kinds of state. lastX and lastY follow the single finger between moves, while the
 * start fields record distance, angle, scale and rotation when a second finger lands. Each move
 * then sets scale and rotation from that record instead of adding step by step, so errors do not
 * pile up. Only pointers 0 and 1 are used.
 */
package com.valtelor.changer.aas.Ass_Helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two. Points are
 * taken in the parent's coordinates, so the view's own movement does not feed back into the
 * gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final OnTouch onTouch;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public MultiTouchListener(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A copy, because transform changes the event and the original belongs to the caller; the
        // copy is released at the end.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouch.removeBorder();
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(e);
                startAngle = angle(e);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is now.
                int stay = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(stay);
                lastY = e.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    // Two fingers on the same point give a distance of 0. Skipping the scale then
                    // avoids a division by zero, while rotation still follows.
                    if (startDistance > 0) {
                        // Fingers 10 apart at the start and 20 apart now double the start scale.
                        float scale = startScale * distance(e) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(e) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
        }
        e.recycle();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
