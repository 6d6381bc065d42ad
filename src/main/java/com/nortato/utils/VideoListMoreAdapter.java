package com.nortato.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;

import java.util.Arrays;
import java.util.List;

import app.jssdk.ShareSender;

import xunwu.jxtvcn.nortato.R;

/** The video list's "more" sheet: a row of share platforms and a row of actions (copy the link, report) on one item. */
public class VideoListMoreAdapter {

    private static final int COPY_LINK = 1, REPORT = 2;

    public static class Entry {
        final int id;
        final int name;

        Entry(int id, int name) {
            this.id = id;
            this.name = name;
        }
    }

    /** Platform ids as ShareSender.share takes them: 1 Weibo, 2 QQ, 3 WeChat, 4 QZone, 5 Moments. */
    public ShareAdapter newShareAdapter(NewItem item) {
        return new ShareAdapter(item, Arrays.asList(new Entry(3, R.string.share_wechat), new Entry(5, R.string.share_moments),
                new Entry(2, R.string.share_qq), new Entry(4, R.string.share_qzone), new Entry(1, R.string.share_weibo)));
    }

    public MoreAdapter newMoreAdapter(NewItem item) {
        return new MoreAdapter(item, Arrays.asList(new Entry(COPY_LINK, R.string.copy_link), new Entry(REPORT, R.string.report)));
    }

    static class EntryAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
        final NewItem item;

        EntryAdapter(NewItem item, List<Entry> entries) {
            super(R.layout.item_video_list_more, entries);
            this.item = item;
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry entry) {
            helper.setText(R.id.more_item_text, mContext.getString(entry.name));
        }
    }

    public static class ShareAdapter extends EntryAdapter {
        ShareAdapter(NewItem item, List<Entry> entries) {
            super(item, entries);
        }

        public void onItemClick(Entry entry) {
            new ShareSender(mContext).share(entry.id, item.getShareurl(), item.getThumb(), item.getTitle(), item.getSummary(),
                    item.getAppid(), item.getContentid(), item.getAccount_name());
        }
    }

    public static class MoreAdapter extends EntryAdapter {
        MoreAdapter(NewItem item, List<Entry> entries) {
            super(item, entries);
        }

        public void onActionClick(Entry entry) {
            if (entry.id == COPY_LINK) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", item.getShareurl()));
                ToastUtils2.show(R.string.copy_link_success);
            } else {
                DialogUtils2.showReportOptionDialog(mContext, item).show();
            }
        }
    }
}
