/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  its login page's theme. */
package com.cmic.sso.sdk;

public class AuthThemeConfig {
}
