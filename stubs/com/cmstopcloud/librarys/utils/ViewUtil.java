/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: a text view set to scroll as a marquee. */
package com.cmstopcloud.librarys.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewUtil {

    public static void setMarqueeText(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(true);
    }
}
