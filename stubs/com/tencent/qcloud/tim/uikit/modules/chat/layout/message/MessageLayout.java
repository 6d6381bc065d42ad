/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): the message list: one row a message, own messages on the right. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class MessageLayout extends MessageLayoutUI {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private OnItemClickListener listener;

    public MessageLayout(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(android.R.string.copy);
        menu.show();
    }

    public void setMessages(List<MessageInfo> messages) {
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            final MessageInfo info = messages.get(i);
            final int position = i + 1;
            TextView row = new TextView(getContext());
            row.setText(info.getText());
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            row.setBackground(info.isSelf() ? rightBubble : leftBubble);
            row.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onMessageLongClick(v, position, info);
                }
                return true;
            });
            addView(row);
        }
    }
}
