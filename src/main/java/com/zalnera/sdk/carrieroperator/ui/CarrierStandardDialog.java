/*
 * Declares a Dialog subclass whose three constructors pass their arguments straight to
 * android.app.Dialog, and a nested Builder for setting a title, up to three buttons and a status
 * callback.
 */
package com.zalnera.sdk.carrieroperator.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalnera.sdk.carrieroperator.StatusCallback;

public class CarrierStandardDialog extends Dialog {
    public CarrierStandardDialog(Context context) {
        super(context);
    }

    public CarrierStandardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CarrierStandardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The three button setters each take label text, a click listener and a text color, and return
     * the same Builder so calls can be chained before build().
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public void setTitle(int iconId, String content, String className) {

        }

        public Builder setFirstBtn(String text, View.OnClickListener listener , int textColor) {
            return this;
        }

        public Builder setSecondBtn(String text, View.OnClickListener listener , int textColor) {
            return this;
        }

        public Builder setThirdBtn(String text, View.OnClickListener listener , int textColor) {
            return this;
        }

        public CarrierStandardDialog build() {
            return null;
        }

        public  void setCallback(StatusCallback callback) {

        }
    }
}
