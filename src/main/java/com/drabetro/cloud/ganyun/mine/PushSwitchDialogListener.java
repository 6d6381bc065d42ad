/*
 * Dialog listener whose positive button closes the dialog and then opens the notification settings
 * through CmsServiceHelper, while the negative button only closes the dialog.
 */
package com.drabetro.cloud.ganyun.mine;

import android.app.Dialog;
import android.view.View;

import com.drabetro.cloud.service.drabetro.CmsServiceHelper;
import com.cmstopcloud.librarys.utils.DialogUtils;

class PushSwitchDialogListener implements DialogUtils.OnAlertDialogListener {
    PushSwitchDialogListener(final MineAdapter.ItemViewHolder holder) {
    }


    @Override
    public void onPositiveClick(Dialog pDialog, View v) {
        pDialog.dismiss();
        CmsServiceHelper.openNotificationSettings();
    }

    @Override
    public void onNegativeClick(Dialog pDialog, View v) {
        pDialog.dismiss();
    }
}
