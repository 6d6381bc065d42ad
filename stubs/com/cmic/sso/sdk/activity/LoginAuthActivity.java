/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  its login page. */
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
