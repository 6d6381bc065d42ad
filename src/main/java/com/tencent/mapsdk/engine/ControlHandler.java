/*
 * Receives MapStateController's flag changes (what 1 moving, what 0 busy) on the main thread and
 * redraws the map once the camera stops moving or stops being busy.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ControlHandler extends Handler {
    private final MapStateController controller;

    ControlHandler(MapStateController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean settled = msg.what == 1 ? !controller.moving : !controller.busy;
        if (settled) {
            controller.delegate.refresh();
        }
    }
}
