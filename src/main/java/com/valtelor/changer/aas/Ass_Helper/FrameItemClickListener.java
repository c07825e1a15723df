/*
 * Callback for a tap on a background row, giving its image id and row position.
 */
package com.valtelor.changer.aas.Ass_Helper;

public interface FrameItemClickListener {
    void onframeItemClick(int img_id, int position);
}
