/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served): hears messages that reach this member. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> list);
}
