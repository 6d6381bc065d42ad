/*
 * Runnable holding its AuthTaskExecutor, a string key and a ResultRecord, all final; its run is
 * native.
 */
package com.mobile.auth.gatewayauth.d;

import com.mobile.auth.gatewayauth.ResultRecord;

/* Methods are implemented in the native library. */
final class TokenRequestTask implements Runnable {
   final String key;
   final ResultRecord result;
   final AuthTaskExecutor owner;

   /**
    * Takes the key before the record.
    */
   TokenRequestTask(AuthTaskExecutor owner, String key, ResultRecord record) {
      this.owner = owner;
      this.key = key;
      this.result = record;
   }

   @Override
   public final native void run();

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
