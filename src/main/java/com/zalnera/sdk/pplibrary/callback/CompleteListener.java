/*
 * Callback reporting that initialization ended, with success flag and message.
 */
package com.zalnera.sdk.pplibrary.callback;

/**
 * 初始化结束回调
 */

public interface CompleteListener  {
    void initComplete(boolean success, String msg);
}
