/*
 * Groups static natives that read or write settings keyed by a Context and, mostly, a prefs
 * string. All of them are static synchronized except the two generic helpers at the end, so those
 * synchronized calls lock on the AuthConfigStore class and run one at a time across threads. The
 * int getters e, g, i, k, m, o, q each take a prefs name, and the void methods f, h, j, l, n, p
 * take the same pair of arguments.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.ConfigRule;

import java.util.HashMap;

/* Methods are implemented in the native library. */
public final class AuthConfigStore {

   /**
    * Takes a whole map for a prefs name; the two-argument overload below returns a HashMap for a
    * prefs name.
    */
   public static synchronized native void a(Context context, HashMap<String, Object> data, String prefs);

   public static synchronized native HashMap<String, Object> a(Context context, String prefs);

   public static synchronized native void a(Context context);

   public static synchronized native void b(Context context);

   /**
    * Returns a ConfigRule model built from the Context alone.
    */
   public static synchronized native ConfigRule c(Context context);

   /**
    * Private int reader that, unlike the public int getters, also takes a suffix.
    */
   private static synchronized native int b(Context context, String suffix, String prefs);

   public static synchronized native int e(Context context, String prefs);

   public static synchronized native int g(Context context, String prefs);

   public static synchronized native int i(Context context, String prefs);

   public static synchronized native int k(Context context, String prefs);

   public static synchronized native int m(Context context, String prefs);

   public static synchronized native int o(Context context, String prefs);

   public static synchronized native int q(Context context, String prefs);

   /**
    * Private writer that takes a suffix and a prefs name, the same shape as the private int reader
    * b(Context, String, String).
    */
   private static synchronized native void a(Context context, String suffix, String prefs);

   private static synchronized native HashMap<String, Object> e(Context context);

   public static synchronized native void d(Context context);

   public static synchronized native void b(Context context, String key);

   public static synchronized native void c(Context context, String key);

   public static synchronized native void d(Context context, String key);

   public static synchronized native void f(Context context, String prefs);

   public static synchronized native void h(Context context, String prefs);

   public static synchronized native void j(Context context, String prefs);

   public static synchronized native void l(Context context, String prefs);

   public static synchronized native void n(Context context, String prefs);

   public static synchronized native void p(Context context, String prefs);

   /**
    * Generic read that returns a T and takes a default of the same type. It is not synchronized,
    * so it does not take the class lock itself.
    */
   private static native <T> T a(Context context, String suffix, String prefs, T defaultValue);

   /**
    * Generic write of a T value, also without the class lock.
    */
   private static native <T> void b(Context context, String suffix, String prefs, T value);

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
