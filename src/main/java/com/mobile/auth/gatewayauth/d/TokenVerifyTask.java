/*
 * Runnable that keeps its AuthTaskExecutor and one ResultRecord in final fields; run is native.
 */
package com.mobile.auth.gatewayauth.d;

import com.mobile.auth.gatewayauth.ResultRecord;

/* Methods are implemented in the native library. */
final class TokenVerifyTask implements Runnable {
   final ResultRecord result;
   final AuthTaskExecutor owner;

   TokenVerifyTask(AuthTaskExecutor owner, ResultRecord record) {
      this.owner = owner;
      this.result = record;
   }

   @Override
   public final native void run();

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
