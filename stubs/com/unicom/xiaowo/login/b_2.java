/* Stand-in for the China Unicom gateway login SDK (com.unicom.xiaowo.login, not served):  its log callback. */
package com.unicom.xiaowo.login;

public interface b_2 {
    void a(String message, Throwable throwable);

    void a(String message);
}
