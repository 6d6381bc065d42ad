/*
 * Runnable that captures its AuthTaskExecutor, a UStruct and two strings at construction, with a
 * native run.
 */
package com.mobile.auth.gatewayauth.d;

import com.mobile.auth.gatewayauth.model.UStruct;

/* Methods are implemented in the native library. */
final class ResultReportTask implements Runnable {
   final String sessionId;
   final String sign;
   final UStruct info;
   final AuthTaskExecutor owner;

   /**
    * Takes sessionId before sign, and the fields are final, so a task's inputs are fixed once it
    * is built.
    */
   ResultReportTask(AuthTaskExecutor owner, UStruct struct, String sessionId, String sign) {
      this.owner = owner;
      this.info = struct;
      this.sessionId = sessionId;
      this.sign = sign;
   }

   @Override
   public final native void run();

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
