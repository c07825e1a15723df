/*
 * Each call draws fresh random colours, so two calls rarely match, while the stored size fixes
 * where the gradient lies.
 */
package com.valtelor.changer.aas.Ass_disclose;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Makes gradients in random colours that span a box of the given size.
 */
public class Ass_grediant {
    private final Point size;
    private final Random random = new Random();

    public Ass_grediant(Context context, Point size) {
        this.size = size;
    }

    private int[] randomColors() {
        // nextInt(3) gives 0 to 2, so each gradient has 2 to 4 colours, which also meets the
        // platform's need for at least two. With null positions, the colours are spaced evenly.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader getRandomLinearGradient() {
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // The radius is half the longer side but at least 1, since a radius of 0 is refused; this
        // way a 0 by 0 size still works.
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(1, Math.max(size.x, size.y) / 2f),
                randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(size.x / 2f, size.y / 2f, randomColors(), null);
    }
}
