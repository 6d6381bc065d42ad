/*
 * Shows the IM conversation list, with a long-press popup for pinning and deleting conversations,
 * and opens ChatActivity on a tap. initView registers the fragment as a message listener, sets up
 * the conversation layout and the shared menuActions list, and shows the empty view when the
 * adapter has no items. showPopMenu relabels those shared actions for the pressed conversation
 * before showing them, and each action calls back into conversationLayout with the conversation's
 * list position. onDestroyView removes the listener.
 */
package com.drabetro.cloud.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drabetro.cloud.activities.ChatActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.views.LoadingView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class PrivateMessageFragment extends BaseFragment implements TIMMessageListener {
    private ConversationLayout conversationLayout;
    private PopDialogAdapter popDialogAdapter;
    private PopupWindow popupWindow;
    private ListView menuList;
    private List<PopMenuAction> menuActions = new ArrayList<>();
    private View anchorView;
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_private_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View parentView) {
        // Paired with removeMessageListener in onDestroyView, so the listener lives only as long
        // as the fragment's view.
        TIMManager.getInstance().addMessageListener(this);
        anchorView = parentView;
        loadingView = (LoadingView) parentView.findViewById(R.id.loading_view);
        conversationLayout = (ConversationLayout) findView(R.id.conversation_layout);
        conversationLayout.initDefault();
        //修改标题
        conversationLayout.getTitleBar().setVisibility(View.GONE);

        initMenuActions();

        // With no conversations, the loading view shows the empty image and tip; otherwise it is
        // hidden. The delete action repeats the same check.
        if (conversationLayout.getConversationList().getAdapter().getItemCount() <= 0) {
            loadingView.showEmptyWithTip(R.drawable.five_no_data, R.string.no_message);
        } else {
            loadingView.stopLoading();
        }

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                openChat(messageInfo);
            }
        });

        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                showPopMenuAt(view, position, messageInfo);
            }
        });
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the two actions in a fixed order, pin first and delete second. showPopMenu looks
     * actions up by the tapped menu row, so this order is also the order of the rows.
     */
    private void initMenuActions() {
        List<PopMenuAction> pops = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position is the conversation's row in the list, not the menu row, because
                // showPopMenu forwards the long-pressed position and conversation to the action.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        pops.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
                // Re-checks the count after deleting, so removing the last conversation brings
                // back the empty view.
                if (conversationLayout.getConversationList().getAdapter().getItemCount() <= 0) {
                    loadingView.showEmptyWithTip(R.drawable.five_no_data, R.string.no_message);
                } else {
                    loadingView.stopLoading();
                }
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        pops.add(action);

        menuActions.clear();
        menuActions.addAll(pops);
    }

    /**
     * Returns early when there are no actions. A new popup view and adapter are built on every
     * call, but the PopMenuAction objects are shared, so a label renamed here persists to the next
     * long press.
     */
    private void showPopMenu(int position, ConversationInfo messageInfo, float x, float y) {
        if (menuActions == null || menuActions.size() == 0) {
            return;
        }
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        menuList = (ListView) pop.findViewById(R.id.pop_menu_list);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int menuIndex, long id) {
                PopMenuAction menuAction = menuActions.get(menuIndex);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, messageInfo);
                }
                // The window closes after any row tap, including rows whose action has no
                // listener.
                popupWindow.dismiss();
            }
        });
        for (int i = 0; i < menuActions.size(); i++) {
            PopMenuAction action = menuActions.get(i);
            // Because labels persist between calls, both directions are handled. A pinned
            // conversation turns the pin label into the unpin label, and an unpinned one turns it
            // back, so an earlier press on a pinned row does not leave the wrong label.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        popDialogAdapter = new PopDialogAdapter();
        menuList.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(menuActions);
        popupWindow = PopWindowUtil.popupWindow(pop, anchorView, (int) x, (int) y);
        // Closes the popup automatically ten seconds after it is shown if no action was picked.
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000); //10s消失
    }

    private void openChat(ConversationInfo messageInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as group chats and all others as one-to-one (C2C) chats, keyed
        // by the conversation id.
        chatInfo.setType(messageInfo.isGroup() ? TIMConversationType.Group: TIMConversationType.C2C);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void showPopMenuAt(View view, int position, ConversationInfo messageInfo) {
        // Anchors the menu at the row's left edge and vertical middle, in coordinates relative to
        // the row's parent. For a row at y 300 with height 120, the menu is placed at y 360.
        int yOffset = view.getHeight()/2;
        float y = view.getY() + yOffset;
        showPopMenu(position, messageInfo, view.getX(), y);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Any non-empty batch of new messages hides the empty or loading view. False is returned
        // in every case.
        if (list != null && list.size() > 0) {
            loadingView.stopLoading();
        }
        return false;
    }
}
