/*
 * Implements the gateway library's PreCodeListener for a CtccAuthSession, keeping that session in
 * owner; onResult receives a single string.
 */
package com.mobile.auth.gatewayauth.ctcc;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;

/* Methods are implemented in the native library. */
final class CtccPreCodeListener implements PreCodeListener {
   /**
    * Session the native onResult can reach, for example through its package-private access$
    * methods.
    */
   final CtccAuthSession owner;

   CtccPreCodeListener(CtccAuthSession session) {
      this.owner = session;
   }

   @Override
   public final native void onResult(String s);

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
