/*
 * Implements the gateway library's callback interface o for one CtccAuthSession held in owner,
 * with two native methods that each receive a string.
 */
package com.mobile.auth.gatewayauth.ctcc;

import cn.com.chinatelecom.gateway.lib.o;

/* Methods are implemented in the native library. */
final class CtccTokenCallback implements o {
   final CtccAuthSession owner;

   CtccTokenCallback(CtccAuthSession session) {
      this.owner = session;
   }

   @Override
   public final native void a(String s);

   @Override
   public final native void b(String s);

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
