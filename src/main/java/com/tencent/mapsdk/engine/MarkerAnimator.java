/*
 * The periodic task a marker with several icons keeps; it runs on the main looper and draws
 * nothing itself (markers draw their first icon).
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Looper;

final class MarkerAnimator extends PeriodicTask {
    MarkerAnimator(byte unused) {
        super(-1);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onTick() {
    }

    @Override
    protected void onStop() {
    }
}
