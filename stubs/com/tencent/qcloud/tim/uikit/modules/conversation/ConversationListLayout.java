/* Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit; not served): the list of conversations, one row of text each (title and last message). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    final List<ConversationInfo> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                final ConversationInfo info = items.get(position);
                ((TextView) holder.itemView).setText(info.getTitle() + ": " + info.getLastMessage());
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                    }
                });
                holder.itemView.setOnLongClickListener(v -> {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
}
