/* Stand-in for the China Unicom gateway login SDK (com.unicom.xiaowo.login, not served):  its login callback. */
package com.unicom.xiaowo.login;

public interface a_2 {
    void a(String result);
}
