package com.nortato.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils2 {

    public static Toast makeToast(int resId, Context context) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    private static void text(String text, int duration) {
        if (text != null && AppContext.getContext() != null) {
            Toast.makeText(AppContext.getContext(), text, duration).show();
        }
    }

    private static void res(int resId, int duration) {
        if (AppContext.getContext() != null) {
            Toast.makeText(AppContext.getContext(), resId, duration).show();
        }
    }

    public static void show(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        res(resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) {
        res(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(int resId) {
        res(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortText(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    public static void showText(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        res(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastText(String text) {
        text(text, Toast.LENGTH_SHORT);
    }

    public static void showError(String text) {
        text(text, Toast.LENGTH_LONG);
    }

    public static void showCenterRes(int resId) {
        if (AppContext.getContext() != null) {
            Toast toast = Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
