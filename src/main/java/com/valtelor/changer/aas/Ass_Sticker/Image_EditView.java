/*
 * Overrides the two hooks of Image_Sticker so that its taps go to its own OperationListener, which
 * takes an Image_EditView, instead of the base one; a base listener set on this view is not
 * called. A touch calls onEdit, then onTop, and nothing happens while no listener is set.
 */
package com.valtelor.changer.aas.Ass_Sticker;

import android.content.Context;

/**
 * The text sticker: an Image_Sticker showing the label's bitmap, which tells its own listener.
 */
public class Image_EditView extends Image_Sticker {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Image_EditView stickerTextView);

        void onTop(Image_EditView stickerTextView);
    }

    private OperationListener operationListener;

    public Image_EditView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void deleteClicked() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    protected void touched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }
}
