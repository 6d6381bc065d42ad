/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served): the IM entry. There is no IM server: the signed-in member's conversations are held in memory;
 * no message arrives from anyone else, so listeners are only kept and nothing is unread. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final List<TIMConversation> conversations = new ArrayList<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String user) {
        loginUser = user == null ? "" : user;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }


    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        for (TIMConversation conversation : conversations) {
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                return conversation;
            }
        }
        TIMConversation conversation = new TIMConversation(type, peer);
        conversations.add(conversation);
        return conversation;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        for (TIMConversation conversation : conversations) {
            if (conversation.getType() == type && conversation.getPeer().equals(peer)) {
                return conversations.remove(conversation);
            }
        }
        return false;
    }
}
