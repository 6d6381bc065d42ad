/*
 * Factory methods for GradientDrawable backgrounds: ovals with a gradient or a stroke, and
 * rectangles with uniform or per-corner radii, a solid or gradient fill and an optional border.
 * Most public methods delegate to the private seven-argument builder, which sets orientation,
 * colors, stroke, shape, corner radii and intrinsic size in one place. The float-radius overloads
 * expand one radius into the eight-value array that builder expects. The border rectangles build
 * their drawable directly instead.
 */
package com.zt.player;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] gradientColors, GradientDrawable.Orientation orientation) {
        // No corner radii or stroke are set; width and height become the intrinsic size.
        return createGradientDrawable(GradientDrawable.OVAL, null, width, height, orientation, gradientColors, null);
    }

    // 创建带描边的圆形背景样式
    public static GradientDrawable createCircleGradientDrawableWidthBorder(int radius, int strokeColor, int strokeWidth) {
        // radius is used as both the intrinsic width and height. No fill colors are set, and the
        // stroke is packed as {width, color} for the builder.
        return createGradientDrawable(GradientDrawable.OVAL, null, radius, radius, GradientDrawable.Orientation.LEFT_RIGHT, null, new int[]{strokeWidth, strokeColor});
    }

    private static GradientDrawable createGradientDrawable(int shape, float corners, int width, int height, GradientDrawable.Orientation orientation, int[] intArray) {
        // The same radius is repeated eight times, an X and a Y value for each of the four
        // corners.
        return createGradientDrawable(shape, new float[]{corners, corners, corners, corners, corners, corners, corners, corners}, width, height, orientation, intArray, null);
    }

    /**
     * 矩形背景
     * @param corners 圆角半径
     * @param startColor 填充颜色
     */
    public static GradientDrawable createRectangleGradientDrawable(float corners, int startColor) {
        // Passing the same color twice gives a gradient with equal ends, which draws as a solid
        // fill; -1 for width and height leaves no intrinsic size.
        return createGradientDrawable(GradientDrawable.RECTANGLE, corners, -1, -1, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, startColor});
    }

    // 创建带描边的矩形背景样式
    public static GradientDrawable createRectangleGradientDrawableWithBorder(float[] corners,int strokeColor,int solidColor,int strokeWidth) {
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A solidColor of -1 leaves the drawable unfilled. Because -1 is also the int value of
        // opaque white (0xFFFFFFFF), that color cannot be applied through this method.
        if (solidColor!=-1) {
            gradientDrawable.setColor(solidColor);
        }
        // corners is expected to hold eight values, as described on the builder below.
        gradientDrawable.setCornerRadii(corners);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * @param shape
     * {@link GradientDrawable#RECTANGLE} 或者{@link GradientDrawable#OVAL}
     * @param corners
     * arrays of 8 values, X and Y for top-left, top-right,
     *            bottom-right, and bottom-left
     * @param orientation {@link GradientDrawable.Orientation}
     * @param intArray colors
     * @param stroke stroke width and stroke color
     */
    private static GradientDrawable createGradientDrawable(int shape, float[] corners, int width, int height, GradientDrawable.Orientation orientation, int[] intArray, int[] stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        // Null colors leave no fill, as in the circle-with-border method; null stroke and null
        // corners likewise skip those settings.
        if(intArray!=null) {
            gradientDrawable.setColors(intArray);
        }
        if (stroke != null) {
            // stroke[0] is the width and stroke[1] is the color.
            gradientDrawable.setStroke(stroke[0], stroke[1]);
        }
        gradientDrawable.setShape(shape);
        if (corners != null) {
            gradientDrawable.setCornerRadii(corners);
        }
        gradientDrawable.setSize(width, height);
        return gradientDrawable;
    }

    /**
     * 渐变背景
     * @param angle 圆角半径
     * @param args 颜色数组
     */
    public static GradientDrawable createRectangleGradientDrawable(float angle, int[] args, GradientDrawable.Orientation
            orientation) {
        // angle is applied as the same radius on all four corners, not as a gradient angle;
        // orientation sets the gradient direction of args.
        return createGradientDrawable(GradientDrawable.RECTANGLE, angle, -1, -1, orientation, args);
    }

    // 设置不同圆角弧度的矩形背景样式
    public static GradientDrawable createRectangleGradientDrawable(float[] corners, int solidColor) {
        return createGradientDrawable(GradientDrawable.RECTANGLE, corners, -1, -1, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{solidColor, solidColor}, null);
    }
    // 创建带描边的矩形背景样式
    public static GradientDrawable createRectangleGradientDrawableWithBorder(float corners,int strokeColor,int solidColor,int strokeWidth) {
        return createRectangleGradientDrawableWithBorder(new float[]{corners,corners,corners,corners,corners,corners,corners,corners},strokeColor,solidColor,strokeWidth);
    }
}
