package com.zalnera.sdk.pplibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with up to two buttons; set its parts, then build and show it.
 */
public class CommonDialog extends Dialog {
    private String mainTitle;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean transparent;

    public CommonDialog(Activity activity) {
        super(activity);
    }

    public CommonDialog setMainTitle(String title) {
        mainTitle = title;
        return this;
    }

    public CommonDialog setPositiveListener(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public CommonDialog setNegativeListener(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public CommonDialog setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public CommonDialog build() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.DKGRAY);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setText(mainTitle);
        root.addView(title);
        addButton(root, positiveText, positiveListener);
        addButton(root, negativeText, negativeListener);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(transparent ? Color.TRANSPARENT : Color.DKGRAY));
        }
        return this;
    }

    private void addButton(LinearLayout root, String text, final View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        root.addView(button);
    }
}
