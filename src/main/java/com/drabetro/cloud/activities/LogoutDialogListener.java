/*
 * Confirmation-dialog callbacks for LogoutAccount2Activity: cancelling only closes the dialog,
 * while confirming asks the activity to log the account out and then closes it.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.view.View;

import com.cmstopcloud.librarys.utils.DialogUtils;

class LogoutDialogListener implements DialogUtils.OnAlertDialogListener {

    final LogoutAccount2Activity logoutActivity;

    LogoutDialogListener(LogoutAccount2Activity logoutAccountActivity) {
        this.logoutActivity = logoutAccountActivity;
    }

    @Override
    public void onNegativeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(Dialog dialog, View view) {
        // The logout call runs before the dialog is dismissed.
        logoutActivity.logoutAccount2();
        dialog.dismiss();
    }
}
