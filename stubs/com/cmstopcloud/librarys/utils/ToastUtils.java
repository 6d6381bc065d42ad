/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: short toasts. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes));
    }
}
