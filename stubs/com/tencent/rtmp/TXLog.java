/* Stand-in for Tencent LiteAV's log (com.tencent.rtmp.TXLog): writes to android.util.Log. */
package com.tencent.rtmp;

public class TXLog {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
