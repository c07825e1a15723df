/*
 * Holds static values shared across screens: a folder name, a path built once from it, and one
 * bitmap.
 */
package com.valtelor.changer.aas;

import android.graphics.Bitmap;

public class My_Path {
    public static String Edit_Folder_name = "Auto Background Changer";
    public static Bitmap bit_edi1;
    public static String path = "/" + Edit_Folder_name + "/";
}
