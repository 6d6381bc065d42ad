/*
 * Collects static native string helpers and a mutable enabled flag that the static initializer
 * sets to true once the library has loaded.
 */
package com.mobile.auth.gatewayauth.d;

import java.net.URL;
import java.util.Map;

/* Methods are implemented in the native library. */
public final class SignatureUtils {
   /**
    * Public and not final, so any caller can change it after class initialization sets it to true.
    */
   public static boolean enabled;

   public static native String a(String data);

   public static native String b(String data);

   public static native String c(String data);

   private static native String a(URL url, Map<String, String> params);

   private static native String a(Map<String, String> params, String sessionId, String token);

   private static native Map<String, String> e(String query);

   private static native boolean f(String value);

   public static native String d(String data);

   private static native byte[] b(byte[] arg);

   private static native byte[] a(String data, String key);

   private static native String a(byte[] data);

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
      enabled = true;
   }
}
