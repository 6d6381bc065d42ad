/*
 * Splits a packed RGB int into its channels and rebuilds it with a chosen alpha, discarding any
 * alpha the input had.
 */
package com.drabetro.cloud.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * @param a     透明度
     * @param color rgb颜色
     * @return 带透明度的颜色
     */
    public static int withAlpha(int a, int color) {
        int rgb[] = splitRgb(color);
        return Color.argb(a, rgb[0], rgb[1], rgb[2]);
    }

    public static int[] splitRgb(int color) {
        // Masks then shifts, so 0x3366CC gives r=0x33, g=0x66 and b=0xCC. The top byte is ignored.
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0x00ff00) >> 8;
        int b = (color & 0x0000ff);
        return new int[]{r, g, b};
    }
}
