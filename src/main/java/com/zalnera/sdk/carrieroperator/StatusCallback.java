package com.zalnera.sdk.carrieroperator;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

public interface StatusCallback {
    void onStatusChanged(boolean hasChanged, ConfirmStatus confirmStatus);
}
