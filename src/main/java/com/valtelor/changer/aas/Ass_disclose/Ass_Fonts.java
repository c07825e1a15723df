/*
 * Each type_faceN loads fonts/fontN.ttf from the assets through font, so the number in the method
 * name picks the file, from 1 to 11. A new Typeface is built on every call, since nothing is
 * cached, and the Context is only used to reach the assets.
 */
package com.valtelor.changer.aas.Ass_disclose;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The label fonts, each read from the app's assets.
 */
public class Ass_Fonts {

    private static Typeface font(Context context, int number) {
        // Adding a font needs both a file under this name in the assets and a matching method
        // here.
        return Typeface.createFromAsset(context.getAssets(), "fonts/font" + number + ".ttf");
    }

    public static Typeface type_face1(Context context) {
        return font(context, 1);
    }

    public static Typeface type_face2(Context context) {
        return font(context, 2);
    }

    public static Typeface type_face3(Context context) {
        return font(context, 3);
    }

    public static Typeface type_face4(Context context) {
        return font(context, 4);
    }

    public static Typeface type_face5(Context context) {
        return font(context, 5);
    }

    public static Typeface type_face6(Context context) {
        return font(context, 6);
    }

    public static Typeface type_face7(Context context) {
        return font(context, 7);
    }

    public static Typeface type_face8(Context context) {
        return font(context, 8);
    }

    public static Typeface type_face9(Context context) {
        return font(context, 9);
    }

    public static Typeface type_face10(Context context) {
        return font(context, 10);
    }

    public static Typeface type_face11(Context context) {
        return font(context, 11);
    }
}
