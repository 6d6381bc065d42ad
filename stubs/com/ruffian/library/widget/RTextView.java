/* Stand-in for RWidgetHelper (com.ruffian.library), which no registry serves: a text view whose helper sets its state colours. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.a.d_2;

public class RTextView extends TextView {

    private final d_2 helper = new d_2(this);

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public d_2 getHelper() {
        return helper;
    }

    /** getHelper, under the name the code also calls */
    public d_2 getHelper_2() {
        return helper;
    }
}
