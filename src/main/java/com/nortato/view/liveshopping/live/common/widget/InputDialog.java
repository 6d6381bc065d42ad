package com.nortato.view.liveshopping.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import xunwu.jxtvcn.nortato.R;

/** The room's message input: a text field, a danmaku switch and a send button. */
public class InputDialog extends Dialog {

    public interface OnSendListener {
        void onSend(String msg, boolean fromDanmu);
    }

    private OnSendListener listener;

    public InputDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_live_input);
        EditText input = findViewById(R.id.et_input_message);
        CheckBox danmu = findViewById(R.id.cb_danmu);
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            if (listener != null && msg.length() > 0) {
                listener.onSend(msg, danmu.isChecked());
                input.setText("");
                dismiss();
            }
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }
}
