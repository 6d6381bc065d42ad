/* Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit; not served): the conversation screen: a title bar over the list of the member's conversations,
 * read from com.tencent.imsdk.TIMManager (those the member has sent messages in). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        titleBar = new TitleBarLayout(getContext());
        conversationList = new ConversationListLayout(getContext());
        addView(titleBar);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setTitle(conversation.getName());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            int count = conversation.getMessages().size();
            info.setLastMessage(count == 0 ? "" : conversation.getMessages().get(count - 1).getText());
            conversationList.items.add(info);
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setConversationTop(int position, ConversationInfo info) {
        info.setTop(!info.isTop());
        conversationList.items.remove(info);
        conversationList.items.add(info.isTop() ? 0 : conversationList.items.size(), info);
        conversationList.getAdapter().notifyDataSetChanged();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        conversationList.items.remove(info);
        conversationList.getAdapter().notifyDataSetChanged();
    }
}
