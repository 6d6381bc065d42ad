/*
 * Holds one executor per process behind a volatile instance, a private constructor and a native
 * factory a(Context). Each instance keeps a Context and a fixed pool of five threads. The four a
 * overloads take the same values as the constructors of TokenRequestTask, TokenVerifyTask,
 * ResultReportTask and UrlRequestTask, and each task keeps this executor as owner.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import com.mobile.auth.gatewayauth.ResultRecord;
import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/* Methods are implemented in the native library. */
public class AuthTaskExecutor {
   private Context context;
   /**
    * A fixed pool runs at most five tasks at once, and any further tasks submitted to it wait in
    * its queue.
    */
   private ExecutorService executor = Executors.newFixedThreadPool(5);
   /**
    * Volatile, so an instance published by one thread is seen fully by other threads.
    */
   private static volatile AuthTaskExecutor instance;

   private AuthTaskExecutor(Context context) {
      this.context = context;
   }

   // Accessor used by the task classes of this package.
   static Context access$9200(AuthTaskExecutor owner) {
      return owner.context;
   }

   public static native AuthTaskExecutor a(Context context);

   public final native void a(ResultRecord result, String key);

   public final native void a(ResultRecord result);

   public final native void a(UStruct info, String type, String sign);

   public final native void a(UStruct info);

   public final native void a(String sessionID);

   static {
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
   }
}
