/*
 * ListView adapter for live-room chat, rendering each message as one styled text row of
 * "sender：content" with colors chosen by message type. The message list belongs to the caller, who
 * mutates it and then calls notifyDataSetChanged. That override refreshes the rows, grows the
 * ListView's height to fit the newest messages up to a 540 cap, and scrolls to the last row.
 * getView serves both the ListView and the height measurement in adjustListViewHeight.
 */
package com.nortato.view.liveshopping.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nortato.utils.StringUtils2;
import com.nortato.view.liveshopping.live.entity.TCChatEntity;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ChatListAdapter extends BaseAdapter {
    private static String TAG = ChatListAdapter.class.getSimpleName();
    private Context context;
    private ListView listView;
    private List<TCChatEntity> messages;
    private boolean scrolling = false;
    /**
     * Height from the last adjustment; once it reaches 540, adjustListViewHeight stops measuring,
     * so the list never shrinks back.
     */
    private int totalHeight;    //这里累计的listview的高度

    public ChatListAdapter(Context context, ListView listView, List<TCChatEntity> arrayList) {
        this.context = context;
        this.listView = listView;
        this.messages = arrayList;
    }


    /**
     * Picks a sender color by XORing the name's bytes in the default charset and keeping the low 3
     * bits; e.g. "AB" gives 0x41 ^ 0x42 = 0x03, index 3, colorSendName3. Index 0 uses
     * colorSendName, and a null name returns 0.
     */
    private int getNameColor(String name) {
        if (name == null) return 0;

        int sum = 0;
        for(byte b:  name.getBytes()) {
            sum = sum ^ b;
        }
        int index = sum & 0x07;
        switch (index) {
            case 1:
                return context.getResources().getColor(R.color.colorSendName1);
            case 2:
                return context.getResources().getColor(R.color.colorSendName2);
            case 3:
                return context.getResources().getColor(R.color.colorSendName3);
            case 4:
                return context.getResources().getColor(R.color.colorSendName4);
            case 5:
                return context.getResources().getColor(R.color.colorSendName5);
            case 6:
                return context.getResources().getColor(R.color.colorSendName6);
            case 7:
                return context.getResources().getColor(R.color.colorSendName7);
            default:
                return  context.getResources().getColor(R.color.colorSendName);
        }
    }

    /**
     * 调整ListView高度
     */
    private void adjustListViewHeight() {
        // An empty message list leaves the current height untouched.
        if (messages.size() <= 0) return;
        if (totalHeight >= 540) {
            return;
        }

        int maxHeight = 540;  //显示大约高度

        // 定义个最多显示条数
        int maxMsgShowLines = 7;
        View view;
        // This local shadows the field and is copied back into it once the loop ends.
        int totalHeight = 0;    //这里累计的listview的高度
        int lineCount = 0;      //这里是显示的行数
        // Measurement walks backward from the newest message, since those are the rows left
        // visible after the scroll to the end.
        int maxShowOffset = messages.size() - 1; // 从最后一项往前取几项来显示
        // At most 7 rows are measured, whatever their heights.
        while (maxShowOffset >= 0 && lineCount < maxMsgShowLines) {
            view = getView(maxShowOffset, null, listView);
            // Each row is measured with a dimension bound of at most 540 and an unconstrained
            // height, using a fresh view from getView.
            view.measure(View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += view.getMeasuredHeight();

            //如果超过了最大高度，按最大高度计，不再累计
            if (totalHeight > maxHeight) {
                totalHeight = maxHeight;
                break;
            }

            maxShowOffset -= 1;
            lineCount += 1;
        }

        this.totalHeight = totalHeight;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Final height is the row sum plus one divider between each pair of counted rows; e.g.
        // three 60px rows with a 2px divider give 180 + 2 * 2 = 184.
        params.height = totalHeight + listView.getDividerHeight() * (lineCount - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent; the ListView supplies layout params when it adds the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_msg_item, null);
            holder.textView = convertView.findViewById(R.id.sendcontext);
            // The holder is stored under a keyed tag, so the view's plain tag stays free.
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        TCChatEntity entity = messages.get(position);

        String name = entity.getSenderName();
        SpannableString message;
        // Without a sender name the row shows only the content and no "：" separator.
        if (StringUtils2.isEmpty(name)) {
            message = new SpannableString(entity.getContent());
        } else {
            message = new SpannableString(entity.getSenderName() + "：" + entity.getContent());
        }

        // Types 0 and 3 color just the sender name prefix and draw white text on the
        // semi-transparent background.
        switch (entity.getType()) {
            case 0:
            case 3:
                message.setSpan(new ForegroundColorSpan(getNameColor(entity.getSenderName())),
                        0, StringUtils2.isEmpty(name) ? 0 : name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorTextWhite));
                holder.textView.getHelper_2().g(ContextCompat.getColor(context, R.color.color_6f000000));
                holder.textView.setText(message);
                break;
            // Types 1 and 2 add no span and draw white text on the accent background.
            case 1:
            case 2:
                holder.textView.setTextColor(ContextCompat.getColor(context, com.zt.player.R.color.color_ffffff));
                holder.textView.getHelper_2().g(ContextCompat.getColor(context, R.color.color_D62746));
                holder.textView.setText(message);
                break;
            // Every other type styles the sender name in bold italic and colors the whole text
            // with colorSendName1.
            default:
                //发送者名字设为粗斜体
                if (!StringUtils2.isEmpty(name)) {
                    message.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorSendName1));
                holder.textView.getHelper_2().g(ContextCompat.getColor(context, R.color.color_6f000000));
                holder.textView.setText(message);
                break;
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        Log.v(TAG, "notifyDataSetChanged->scroll: " + scrolling);
        super.notifyDataSetChanged();

        // Resizing runs after super so the measured rows reflect the new data.
        adjustListViewHeight();

        //跳到最后一项
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getCount() - 1);
            }
        });
    }

    static class ViewHolder {
        public RTextView textView;
    }
}
