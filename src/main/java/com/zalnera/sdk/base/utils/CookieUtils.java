/*
 * Moves cookies between the WebView cookie store and URL connections, and parses cookie header
 * strings into key-value maps. Every store access calls CookieSyncManager.createInstance before
 * CookieManager.getInstance, so the sync manager exists before it is used. Read paths fetch the
 * stored cookie for a URL and attach it as a request header. The write path walks a response's
 * Set-Cookie headers and saves each one through the string overload, which syncs after every
 * write; getCookieByKey reads through convertCookieMap.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CookieUtils {
	
	/**
	 * Returns null for null or empty input; otherwise splits on ';' and then on the first '=',
	 * trimming the key but not the value, so "a=1; b=x=y" gives a→"1" and b→"x=y", and a piece
	 * with no '=' is dropped.
	 */
	public static Map<String, String> convertCookie(String cookie)
	{
		if(TextUtils.isEmpty(cookie))
		{
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		String[] tmp = cookie.split(";");
		
		if(tmp != null )
		{
			for (int i = 0; i < tmp.length; i++) {
				
				String[] tmp2 = tmp[i].split("=", 2);
				if(tmp2 != null && tmp2.length == 2)
				{
					map.put(tmp2[0].trim(), tmp2[1]);
				}
		}
		}
		
		return map;
	}

	/**
	 * 将cookie的字符串转换成MAP
	 */
	public static Map<String, String> convertCookieMap(String cookie) {
		Map<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(cookie)) {
			return map;
		}
		String[] tmp = cookie.split(";");
		
		for (int i = 0; i < tmp.length; i++) {
			String[] tmp2 = tmp[i].split("=", 2);
			
			if (tmp2.length == 2) {
				map.put(tmp2[0].trim(), tmp2[1].trim());
			}
		}
		return map;
	}
	
	/**
	 * http协议使用的
	 * 获取与url对应cookie的相关信息
	 */
	public static String getCookie(Context ctx, String url, HttpURLConnection conn) {
		CookieSyncManager.createInstance(ctx);
		CookieManager cm = CookieManager.getInstance();
		
		String cookieStr = cm.getCookie(url);
		LogUtils.debug("cookie present:" + !TextUtils.isEmpty(cookieStr));
		if (!TextUtils.isEmpty(cookieStr)) {
			conn.addRequestProperty("Cookie", cookieStr);
		}
		return cookieStr;
	}
	
	public static String getCookieByKey(Context ctx, String url, String key) {
		try {
			CookieSyncManager.createInstance(ctx);
	        CookieManager cm = CookieManager.getInstance();
	        
	        String cookieStr = cm.getCookie(url);
	        Map<String, String> map = CookieUtils.convertCookieMap(cookieStr);
	        // Gives null when the key is absent, and "" only when an exception is thrown.
	        return map.get(key);
		} catch (Exception e) {
			LogUtils.error("get cookie fails: " + e.getMessage());
		}
        return "";
	}
	
	public static void setCookie(Context ctx, String url, String cookie) {
		LogUtils.debug("set cookie, url:" + url);
		if (TextUtils.isEmpty(cookie)) {
			return;
		}
		CookieSyncManager.createInstance(ctx);
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
	}
	
	/**
	 * http协议使用的
	 * 保存cookie中的信息
	 */
	public static void setCookie(Context ctx, String url, HttpURLConnection conn) {
        Map<String, List<String>> headers = conn.getHeaderFields();
        Set<String> headerFieldsSet = headers.keySet();
        Iterator<String> hearerFieldsIter = headerFieldsSet.iterator();
        while(hearerFieldsIter.hasNext()){
            String headerFieldKey = hearerFieldsIter.next();
            // Header names are compared ignoring case, and a null header name never matches.
            if ("set-cookie".equalsIgnoreCase(headerFieldKey)) {
                List<String> headerFieldValue = headers.get(headerFieldKey);
                for (String headerValue : headerFieldValue) { 
                	setCookie(ctx, url, headerValue); 
                }
            }
        }
	}
	
	/**
	 * 将url对应的cookie设置到连接中
	 */
	public static void setCookieInConnection(Context ctx, String url, URLConnection conn) {
		CookieSyncManager.createInstance(ctx);
        CookieManager cm = CookieManager.getInstance();
        String cookie =cm.getCookie(url);
		LogUtils.debug("cookie present:" + !TextUtils.isEmpty(cookie));
		if (!TextUtils.isEmpty(cookie)) {
			// setRequestProperty replaces any Cookie header already set, whereas getCookie uses
			// addRequestProperty and appends; both must run before the connection is opened.
			conn.setRequestProperty("Cookie", cookie);
		}
	}
}
