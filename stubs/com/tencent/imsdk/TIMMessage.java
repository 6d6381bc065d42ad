/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served): one text message. */
package com.tencent.imsdk;

public class TIMMessage {
    private final String text;

    public TIMMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
