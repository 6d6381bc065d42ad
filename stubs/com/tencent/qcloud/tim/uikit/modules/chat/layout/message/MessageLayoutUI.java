/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): the message list's look. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class MessageLayoutUI extends LinearLayout {
    protected Drawable leftBubble;
    protected Drawable rightBubble;
    protected int avatarRadius;

    public MessageLayoutUI(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }
}
