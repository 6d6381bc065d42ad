/*
 * Adds only a public static enabled flag, false by default, to WebChromeClient.
 */
package app.statistics.web;

import android.webkit.WebChromeClient;

public class StatisticsWebChromeClient extends WebChromeClient {

    public static boolean enabled;
}
