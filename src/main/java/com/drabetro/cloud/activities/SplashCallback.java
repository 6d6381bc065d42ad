/*
 * Reports the splash image load result to SplashActivity, showing its splash view on success and
 * skipping the splash on failure.
 */
package com.drabetro.cloud.activities;

import android.view.View;

import com.drabetro.cloud.gservice.b.ImageLoaderHelper;

class SplashCallback implements ImageLoaderHelper.ImageLoadListener {

    final SplashActivity splashActivity;

    SplashCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onLoaded() {
        // Posting through runOnUiThread keeps the view change on the main thread whichever thread
        // the loader reports from.
        splashActivity.runOnUiThread(() -> splashActivity.splashView.setVisibility(View.VISIBLE));
    }

    @Override
    public void onFailed() {
        splashActivity.runOnUiThread(() -> splashActivity.skipSplash());
    }
}
