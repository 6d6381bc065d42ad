package com.mobile.auth.gatewayauth.d;

/* Methods are implemented in the native library. */
final class UrlRequestTask implements Runnable {
   final String value;
   final AuthTaskExecutor owner;

   UrlRequestTask(AuthTaskExecutor owner, String s) {
      this.owner = owner;
      this.value = s;
   }

   @Override
   public final native void run();

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
