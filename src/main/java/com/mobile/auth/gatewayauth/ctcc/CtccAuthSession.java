/*
 * Implements BaseAuthSession for the CTCC vendor. The static native factory a(...) takes the same
 * arguments as the private constructor, which fills inherited fields and then runs the native a().
 * The package-private static access$ methods let other classes of the package read or change
 * inherited state: context, responseMap, authCode, cachedResult, uStruct, vendorKey, requestId and
 * operatorType. They also forward results to handleResult and events to logEvent. These inherited
 * fields are the state those classes share with the session.
 */
package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.o;

import com.mobile.auth.gatewayauth.BaseAuthSession;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.HashMap;

/* Methods are implemented in the native library. */
public class CtccAuthSession extends BaseAuthSession {
   /**
    * Callback type from the gateway library; no shown code assigns it.
    */
   private PreCodeListener preCodeListener;
   private o tokenCallback;
   /**
    * Static slot for a session; the static initializer sets it to null.
    */
   private static CtccAuthSession instance;

   /**
    * Private, so sessions are created only from inside this class, for example by the static
    * factory a(...).
    */
   private CtccAuthSession(Context context, TokenResultListener listener, String key, String secret, int timeout) {
      this.context = context;
      this.tokenResultListener = listener;
      this.appKey = key;
      this.appSecret = secret;
      this.timeout = timeout;
      // Both vendor fields are set before a() runs below, so a() sees them already filled.
      vendorKey = "ct_sjl";
      vendorName = "CTCC";
      // Must stay last: moved earlier, it would run before this constructor has assigned the
      // fields above.
      a();
   }

   // Accessors used by the listener classes of this package.
   static String access$9200(CtccAuthSession session) {
      return session.cachedResult;
   }

   static HashMap access$9300(CtccAuthSession session) {
      return session.responseMap;
   }

   static HashMap access$9400(CtccAuthSession session) {
      return session.responseMap;
   }

   static Context access$9500(CtccAuthSession session) {
      return session.context;
   }

   static HashMap access$9600(CtccAuthSession session) {
      return session.responseMap;
   }

   static Context access$9700(CtccAuthSession session) {
      return session.context;
   }

   static HashMap access$9800(CtccAuthSession session) {
      return session.responseMap;
   }

   static Context access$9900(CtccAuthSession session) {
      return session.context;
   }

   static HashMap access$10000(CtccAuthSession session) {
      return session.responseMap;
   }

   static String access$10100(CtccAuthSession session) {
      return session.vendorKey;
   }

   static PreLoginResultListener access$10200(CtccAuthSession session) {
      return session.preLoginResultListener;
   }

   /**
    * Lets package classes trigger the inherited onPreLoginDone step, which they could not call
    * directly.
    */
   static void access$10300(CtccAuthSession session) {
      session.onPreLoginDone();
   }

   /**
    * Clears responseMap and always returns null, not the old map, so callers cannot get the
    * previous value back through this call.
    */
   static HashMap access$10400(CtccAuthSession session) {
      session.responseMap = null;
      return null;
   }

   static String access$10500(CtccAuthSession session) {
      return session.authCode;
   }

   static UStruct access$10600(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$10700(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$10800(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$10900(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$11000(CtccAuthSession session) {
      return session.uStruct;
   }

   static String access$11100(CtccAuthSession session) {
      return session.authCode;
   }

   static String access$11200(CtccAuthSession session) {
      return session.vendorKey;
   }

   static Context access$11300(CtccAuthSession session) {
      return session.context;
   }

   static String access$11400(CtccAuthSession session) {
      return session.authCode;
   }

   static String access$11500(CtccAuthSession session) {
      return session.requestId;
   }

   static String access$11600(CtccAuthSession session) {
      return session.vendorKey;
   }

   static Context access$11700(CtccAuthSession session) {
      return session.context;
   }

   static TokenResultListener access$11800(CtccAuthSession session) {
      return session.tokenResultListener;
   }

   static int access$11900(CtccAuthSession session) {
      return session.operatorType;
   }

   static String access$12000(CtccAuthSession session) {
      return session.authCode;
   }

   static UStruct access$12100(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$12200(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$12300(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$12400(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$12500(CtccAuthSession session) {
      return session.uStruct;
   }

   static String access$12600(CtccAuthSession session) {
      return session.authCode;
   }

   static String access$12700(CtccAuthSession session) {
      return session.vendorKey;
   }

   static Context access$12800(CtccAuthSession session) {
      return session.context;
   }

   static String access$12900(CtccAuthSession session) {
      return session.authCode;
   }

   static String access$13000(CtccAuthSession session) {
      return session.requestId;
   }

   static String access$13100(CtccAuthSession session) {
      return session.vendorKey;
   }

   static Context access$13200(CtccAuthSession session) {
      return session.context;
   }

   static String access$13300(CtccAuthSession session) {
      return session.cachedResult;
   }

   static UStruct access$13400(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$13500(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$13600(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$13700(CtccAuthSession session) {
      return session.uStruct;
   }

   static UStruct access$13800(CtccAuthSession session) {
      return session.uStruct;
   }

   static String access$13900(CtccAuthSession session) {
      return session.authCode;
   }

   static String access$14000(CtccAuthSession session) {
      return session.vendorKey;
   }

   static Context access$14100(CtccAuthSession session) {
      return session.context;
   }

   static int access$14200(CtccAuthSession session) {
      return session.operatorType;
   }

   static HashMap access$14300(CtccAuthSession session) {
      return session.responseMap;
   }

   /**
    * Assigns authCode and returns the same string, so a caller can store and use the code in one
    * expression; access$14700 does the same.
    */
   static String access$14400(CtccAuthSession session, String code) {
      session.authCode = code;
      return code;
   }

   /**
    * Sends a result string to the inherited handleResult; access$14800 is an identical second
    * entry point.
    */
   static void access$14500(CtccAuthSession session, String result) {
      session.handleResult(result);
   }

   /**
    * Stores cachedResult, which access$9200 and access$13300 later read back.
    */
   static String access$14600(CtccAuthSession session, String result) {
      session.cachedResult = result;
      return result;
   }

   static String access$14700(CtccAuthSession session, String code) {
      session.authCode = code;
      return code;
   }

   static void access$14800(CtccAuthSession session, String result) {
      session.handleResult(result);
   }

   /**
    * Forwards the three strings to logEvent unchanged; access$15000 and access$15200 through
    * access$15600 do exactly the same.
    */
   static void access$14900(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   static void access$15000(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   /**
    * Sets responseMap and returns the map passed in; the readers access$9300 and the like then see
    * it until access$10400 clears it.
    */
   static HashMap access$15100(CtccAuthSession session, HashMap map) {
      session.responseMap = map;
      return map;
   }

   static void access$15200(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   static void access$15300(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   static void access$15400(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   static void access$15500(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   static void access$15600(CtccAuthSession session, String event, String code, String message) {
      session.logEvent(event, code, message);
   }

   /**
    * Static factory with the constructor's parameters; the constructor itself is private.
    */
   public static native CtccAuthSession a(Context context, TokenResultListener listener, String key, String secret, int timeout);

   @Override
   public final native void a(Context context, String value);

   @Override
   public final native void a();

   @Override
   public final native void a(String msg);

   @Override
   public final native void b(String msg);

   @Override
   public final native void c();

   /**
    * Takes a PreLoginResultListener; the session's preLoginResultListener field is exposed through
    * access$10200, and onPreLoginDone is exposed through access$10300.
    */
   @Override
   public final native void a(String token, int type, PreLoginResultListener listener);

   static {
      // Loads the library first, so the native methods resolve, then resets the static instance
      // slot.
      System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
      instance = null;
   }
}
