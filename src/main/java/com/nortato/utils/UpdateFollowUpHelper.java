package com.nortato.utils;

import android.app.Activity;

/**
 * What follows the update dialog: a newer user protocol to agree to, and the operations popup that the
 * pending update held back.
 */
public class UpdateFollowUpHelper {

    private static final UpdateFollowUpHelper INSTANCE = new UpdateFollowUpHelper();

    public static UpdateFollowUpHelper getInstance() {
        return INSTANCE;
    }

    public void onUpdateDialogDismissed(Activity activity) {
        if (!activity.isFinishing()) {
            DialogUtils2.showProtocolDialog(activity);
            PopupManager.getInstance().showPopupForCurrentMenu(activity);
        }
    }
}
