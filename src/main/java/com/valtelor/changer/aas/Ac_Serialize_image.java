/*
 * Carries a single image id through Serializable so it can travel in an Intent or Bundle; while
 * unset it reads 0.
 */
package com.valtelor.changer.aas;

import java.io.Serializable;

/**
 * Holds one background's drawable resource id for the frame list.
 */
public class Ac_Serialize_image implements Serializable {
    private int img_id;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}
