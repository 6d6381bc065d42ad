/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): the chat's title bar: back, the conversation's name, a right button. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final Button left;
    private final TextView title;
    private final Button right;

    public TitleBarLayout(Context context) {
        super(context);
        left = new Button(context);
        left.setText("<");
        title = new TextView(context);
        right = new Button(context);
        right.setText("...");
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
