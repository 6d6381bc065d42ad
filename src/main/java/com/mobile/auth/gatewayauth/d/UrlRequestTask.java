/*
 * Runnable that keeps its AuthTaskExecutor and one string in final fields; run is native.
 */
package com.mobile.auth.gatewayauth.d;

/* Methods are implemented in the native library. */
final class UrlRequestTask implements Runnable {
   final String value;
   final AuthTaskExecutor owner;

   UrlRequestTask(AuthTaskExecutor owner, String value) {
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final native void run();

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
