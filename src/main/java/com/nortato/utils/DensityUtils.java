package com.nortato.utils;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
