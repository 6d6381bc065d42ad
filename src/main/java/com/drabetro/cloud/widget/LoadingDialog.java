package com.drabetro.cloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A dialog that shows a loading view while a list loads. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            if (contentView != null) {
                dialog.setContentView(contentView);
            }
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
