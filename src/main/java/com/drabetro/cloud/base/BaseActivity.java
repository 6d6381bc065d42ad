package com.drabetro.cloud.base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity extends BaseFragmentActivity {

    /** Hides the soft keyboard of the focused view. */
    protected void closeKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
