/*
 * Declares five static native methods, each taking a Context and an AuthUIControlClickListener;
 * the variants add a boolean flag or two strings.
 */
package com.mobile.auth.gatewayauth.c;

import android.content.Context;

import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

/* Methods are implemented in the native library. */
public final class AuthUiBridge {

   public static native void a(Context context, AuthUIControlClickListener listener);

   public static native void a(String tag, String detail, Context context, AuthUIControlClickListener listener);

   public static native void a(boolean enabled, Context context, AuthUIControlClickListener listener);

   public static native void b(Context context, AuthUIControlClickListener listener);

   public static native void b(boolean enabled, Context context, AuthUIControlClickListener listener);

   static {
      // Runs once at class initialization, so the library is loaded before any native method here
      // is first called.
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
