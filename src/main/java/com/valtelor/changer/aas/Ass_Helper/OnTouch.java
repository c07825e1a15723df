/*
 * Called by MultiTouchListener at the start of every touch on its view.
 */
package com.valtelor.changer.aas.Ass_Helper;

public interface OnTouch {
    void removeBorder();
}
