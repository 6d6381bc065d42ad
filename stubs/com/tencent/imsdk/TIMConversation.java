/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served): a conversation with a peer; its messages are held in memory. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private String name;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getName() {
        return name == null ? peer : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TIMMessage> getMessages() {
        return messages;
    }

    /** A message sent by this member: stored. */
    public void sendMessage(TIMMessage message) {
        messages.add(message);
    }

    public long getUnreadMessageNum() {
        return 0;
    }
}
