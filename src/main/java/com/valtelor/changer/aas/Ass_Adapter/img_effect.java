/*
 * Turns each effect into a 4x5 ColorMatrix through four builders (linear, grey, hue and channels)
 * plus the platform's saturation, and sets it as the ImageView's colour filter through apply. In
 * each matrix row, an output channel is the weighted sum of the source red, green, blue and alpha,
 * plus the last column as an offset on the 0 to 255 scale. The result is clamped to that range,
 * and alpha always passes through unchanged.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The picture effects, in the order of the editor's effect names. Each one replaces the view's
 * colour filter, so effects never pile up, and the view draws with it wherever it is drawn.
 */
public class img_effect {

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Each channel is scaled by its own factor, then the offset is added. */
    private static ColorMatrix linear(float r, float g, float b, float offset) {
        // Example with .8 and 40: black becomes 40 and white becomes 0.8 × 255 + 40 = 244, which
        // lifts shadows and dims highlights.
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** The luminance grey, scaled by a tint on each channel, then the offset is added. */
    private static ColorMatrix grey(float r, float g, float b, float offset) {
        // The weights sum to 1, so with a tint of 1 white stays 255; a tint above 1 pushes that
        // channel towards clipping.
        return new ColorMatrix(new float[]{
                .299f * r, .587f * r, .114f * r, 0, offset,
                .299f * g, .587f * g, .114f * g, 0, offset,
                .299f * b, .587f * b, .114f * b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Rotates the hue and keeps the luminance. */
    private static ColorMatrix hue(float degrees) {
        // At 0 degrees c is 1 and s is 0, and each row reduces to the identity.
        float c = (float) Math.cos(Math.toRadians(degrees)), s = (float) Math.sin(Math.toRadians(degrees));
        return new ColorMatrix(new float[]{
                .213f + c * .787f - s * .213f, .715f - c * .715f - s * .715f, .072f - c * .072f + s * .928f, 0, 0,
                .213f - c * .213f + s * .143f, .715f + c * .285f + s * .140f, .072f - c * .072f - s * .283f, 0, 0,
                .213f - c * .213f - s * .787f, .715f - c * .715f + s * .715f, .072f + c * .928f + s * .072f, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey and 1 the original; 2, as Effect3 uses, doubles each colour's distance from
        // its grey.
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Each channel is taken from the source channel given for it (0 red, 1 green, 2 blue). */
    private static ColorMatrix channels(int r, int g, int b) {
        float[] matrix = new float[20];
        // Indices 0, 5 and 10 start the red, green and blue rows, so adding a source index picks
        // the column, and index 18 is alpha's own weight. For channels(1, 2, 0), entries 1, 7 and
        // 10 are set.
        matrix[r] = matrix[5 + g] = matrix[10 + b] = matrix[18] = 1;
        return new ColorMatrix(matrix);
    }

    public static void EffectNone(ImageView view) {
        // Clearing the filter, rather than applying an identity matrix, returns the view to its
        // unfiltered drawing.
        view.clearColorFilter();
    }

    /** Flea: lifted, washed-out shadows */
    public static void Effect1(ImageView view) {
        apply(view, linear(.8f, .8f, .8f, 40));
    }

    /** HueFilter1 */
    public static void Effect2(ImageView view) {
        apply(view, hue(120));
    }

    /** SaturationFilter2 */
    public static void Effect3(ImageView view) {
        apply(view, saturation(2));
    }

    /** ShadingFilter: a cool shade */
    public static void Effect4(ImageView view) {
        apply(view, linear(.6f, .8f, 1f, 0));
    }

    /** Snow: bright and pale */
    public static void Effect5(ImageView view) {
        apply(view, linear(.6f, .6f, .7f, 100));
    }

    /** Contrast1 */
    public static void Effect6(ImageView view) {
        // Contrast about the middle: 128 stays 128 (1.5 × 128 − 64), 200 becomes 236 and 50
        // becomes 11.
        apply(view, linear(1.5f, 1.5f, 1.5f, -64));
    }

    /** SepiaToningEffect1: brown */
    public static void Effect7(ImageView view) {
        apply(view, grey(1.2f, 1f, .8f, 0));
    }

    /** SepiaToningEffect2: green */
    public static void Effect8(ImageView view) {
        apply(view, grey(.88f, 1.2f, .88f, 0));
    }

    /** SepiaToningEffect3: blue */
    public static void Effect9(ImageView view) {
        apply(view, grey(.8f, 1f, 1.2f, 0));
    }

    /** SepiaToningEffect4: yellow */
    public static void Effect10(ImageView view) {
        apply(view, grey(1.2f, 1.2f, .6f, 0));
    }

    /** ColorDepth1: half the range of levels */
    public static void Effect11(ImageView view) {
        // Levels 0 to 255 map to 64 to 191.5, halving the range around the middle.
        apply(view, linear(.5f, .5f, .5f, 64));
    }

    /** ColorDepth3: three quarters of the range of levels */
    public static void Effect12(ImageView view) {
        apply(view, linear(.75f, .75f, .75f, 32));
    }

    /** ColorFilter5: a red filter */
    public static void Effect13(ImageView view) {
        apply(view, linear(1.5f, .6f, .6f, 0));
    }

    /** Gama2: brighter mid tones */
    public static void Effect14(ImageView view) {
        apply(view, linear(1.2f, 1.2f, 1.2f, 30));
    }

    /** Grey */
    public static void Effect15(ImageView view) {
        apply(view, grey(1f, 1f, 1f, 0));
    }

    /** Invert */
    public static void Effect16(ImageView view) {
        // Each channel becomes 255 minus itself, so 100 becomes 155.
        apply(view, linear(-1f, -1f, -1f, 255));
    }

    /** emboss: grey raised to mid level */
    public static void Effect17(ImageView view) {
        // A grey of 0 maps to 128, and one of 255 maps to 255.5, clamped to 255.
        apply(view, grey(.5f, .5f, .5f, 128));
    }

    /** engrave: inverted grey at mid level */
    public static void Effect18(ImageView view) {
        apply(view, grey(-.5f, -.5f, -.5f, 128));
    }

    /** MeanRemoval: strong sharpening contrast */
    public static void Effect19(ImageView view) {
        // Doubles the distance from 128: 200 becomes 272 and clamps to 255.
        apply(view, linear(2f, 2f, 2f, -128));
    }

    /** Effect1: red from green, green from blue, blue from red */
    public static void Effect20(ImageView view) {
        apply(view, channels(1, 2, 0));
    }

    /** Effect2: red from blue, green from red, blue from green */
    public static void Effect21(ImageView view) {
        apply(view, channels(2, 0, 1));
    }

    /** Effect3: red and blue swapped */
    public static void Effect22(ImageView view) {
        apply(view, channels(2, 1, 0));
    }
}
