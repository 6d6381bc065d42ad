package com.zalnera.sdk.pplibrary.mobile.ad;

/**
 * The native ad network's settings.
 */
public class Constants {
    public static final String APP_ID = "YOUR_GDT_APP_ID";
}
