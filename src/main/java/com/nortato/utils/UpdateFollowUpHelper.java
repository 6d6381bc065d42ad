package com.nortato.utils;

import android.app.Activity;

/** What follows the update dialog: the operations popup that the pending update held back is shown now. */
public class UpdateFollowUpHelper {

    private static final UpdateFollowUpHelper INSTANCE = new UpdateFollowUpHelper();

    public static UpdateFollowUpHelper getInstance() {
        return INSTANCE;
    }

    public void onUpdateDialogDismissed(Activity activity) {
        if (!activity.isFinishing()) {
            PopupManager.getInstance().showPopupForCurrentMenu(activity);
        }
    }
}
