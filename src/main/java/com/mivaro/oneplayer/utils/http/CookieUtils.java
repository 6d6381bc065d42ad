/*
 * Reads and writes the WebView cookie store shared by the app, keyed by URL, and turns a raw
 * cookie string into a name-to-value map. Every store access first creates the CookieSyncManager
 * instance for the given context and gives up early when the context is null. getCookieByKey
 * chains a store read with convertCookieMap, and setCookieInConnection copies the stored string
 * into an outgoing request header.
 */
package com.mivaro.oneplayer.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取CookieStr
 */
public class CookieUtils {

  /**
   * Splits on ';' and then '='; only pieces with exactly two parts are kept, so "a=1; b = 2" gives
   * {a:1, b:2}, while "c=" or "d=x=y" are dropped. A repeated name keeps its last value, and an
   * empty or null input yields an empty map.
   */
  public static Map<String, String> convertCookieMap(String CookieStr) {

    Map<String, String> map = new HashMap<>();

    if (TextUtils.isEmpty(CookieStr)) {
      return map;
    }

    String[] CookieArr = CookieStr.split(";");
    for (int i = 0; i < CookieArr.length; i++) {
      String s = CookieArr[i];
      String[] splitArray = s.split("=");
      if (splitArray.length == 2) {
        String key = splitArray[0].trim();
        String value = splitArray[1].trim();
        map.put(key, value);
      }
    }

    return map;
  }

  /**
   * Returns null for a null context; otherwise it returns whatever the cookie store holds for the
   * URL, which may itself be null.
   */
  public static String getCookie(Context context, String url) {
    if (context == null) {
      return null;
    }
    String cookie = "";
    CookieSyncManager.createInstance(context);
    cookie = CookieManager.getInstance().getCookie(url);
    // cookie values are session credentials, so only their presence is logged
    LogUtils.debug("cookie present: " + !TextUtils.isEmpty(cookie));

    return cookie;
  }


  /**
   * Returns "" when the context is null or reading fails. It returns null when the key is absent
   * from the parsed cookies.
   */
  public static String getCookieByKey(Context context, String url, String key) {
    if (context == null) {
      return "";
    }
    try {
      CookieSyncManager.createInstance(context);
      String cookie = CookieManager.getInstance().getCookie(url);
      Map<String, String> map = convertCookieMap(cookie);

      return map.get(key);
    } catch (Exception e) {
      LogUtils.error("get cookie fails: " + e.getMessage());
    }
    return "";
  }

  /**
   * Empty cookies and null contexts are ignored. The URL is logged either way.
   */
  public static void setCookie(Context context, String url, String cookie) {
    LogUtils.debug("cookie--gd url: " + url);
    if (!TextUtils.isEmpty(cookie) && context != null) {
      CookieSyncManager.createInstance(context);
      CookieSyncManager.getInstance().startSync();
      CookieManager.getInstance().setCookie(url, cookie);
    }
  }

  public static void setCookieInConnection(Context context, String url, URLConnection connection) {
    if (context == null) {
      return;
    }
    CookieSyncManager.createInstance(context);
    String cookie = CookieManager.getInstance().getCookie(url);
    LogUtils.debug("cookie present: " + !TextUtils.isEmpty(cookie));
    // An empty store entry adds no Cookie header.
    if (!TextUtils.isEmpty(cookie)) {
      connection.setRequestProperty("Cookie", cookie);
    }
  }
}
