/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served): one text message, who sent it and when. */
package com.tencent.imsdk;

public class TIMMessage {
    private final String sender;
    private final String text;
    private final long timestamp;

    public TIMMessage(String sender, String text) {
        this.sender = sender;
        this.text = text;
        this.timestamp = System.currentTimeMillis() / 1000L;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public long timestamp() {
        return timestamp;
    }
}
