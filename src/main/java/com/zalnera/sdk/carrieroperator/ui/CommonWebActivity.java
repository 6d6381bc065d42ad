/*
 * An Activity subclass that declares no members and inherits all behavior.
 */
package com.zalnera.sdk.carrieroperator.ui;

import android.app.Activity;

public class CommonWebActivity extends Activity {
}
