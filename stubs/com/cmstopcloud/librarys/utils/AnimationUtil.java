/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the activity transition it sets. */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;

public class AnimationUtil {

    /** Sets the pending transition of an activity: 0 opens a screen (slides in), any other type closes one (slides out). */
    public static void setActivityAnimation(Context context, int type) {
        if (context instanceof Activity) {
            if (type == 0) {
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
            } else {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
            }
        }
    }
}
