/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): a conversation's kind. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
