/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): one text message of a conversation. */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private final String text;
    private final boolean self;

    public MessageInfo(String text, boolean self) {
        this.text = text;
        this.self = self;
    }

    public String getText() {
        return text;
    }

    public boolean isSelf() {
        return self;
    }
}
