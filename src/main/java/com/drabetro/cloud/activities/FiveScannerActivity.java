package com.drabetro.cloud.activities;

import com.zbar.lib.CaptureActivity;

/** The app's QR scanner: the scanner library's screen with the frame the caller sizes. */
public class FiveScannerActivity extends CaptureActivity {
}
