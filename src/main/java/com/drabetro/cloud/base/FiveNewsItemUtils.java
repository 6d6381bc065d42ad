package com.drabetro.cloud.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.ContentTypeNameUtil;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;

import xunwu.jxtvcn.nortato.R;

/** The news list's item styles: a gallery (0), a right picture (1) or a big picture (2, auto-play videos). */
public class FiveNewsItemUtils {

    public static int getNewsItemStyle(NewItem item) {
        if (item.getAppid() == 2) {
            return 0;
        }
        return ActivityUtils.isAutoPlayVideo(item) ? 2 : 1;
    }

    public static RecyclerViewWithHeaderFooter.ItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 2 ? R.layout.five_news_item_big_pic : R.layout.five_news_item_right_pic;
        return new RecyclerViewWithHeaderFooter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.ItemViewHolder holder, NewItem item,
                                int position, boolean compact, String channelId) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.news_item_title)).setText(item.getTitle());
        TextView tag = view.findViewById(R.id.news_item_tag);
        tag.setText(ContentTypeNameUtil.getContentTypeName(view.getContext(), item.getAppid()));
        tag.setVisibility(tag.length() == 0 ? View.GONE : View.VISIBLE);
        view.setSelected(item.getIsReaded() == 1);
        ImageView thumb = view.findViewById(R.id.news_item_thumb);
        thumb.setVisibility(compact || item.getThumb() == null || item.getThumb().isEmpty() ? View.GONE : View.VISIBLE);
        if (thumb.getVisibility() == View.VISIBLE) {
            ImageLoader.getInstance().displayImage(item.getThumb(), thumb);
        }
    }

    public static void bindTwoColumnsItem(RecyclerViewWithHeaderFooter.ItemViewHolder holder, NewItem item, int position, boolean compact) {
        bindItem(null, holder, item, position, compact, null);
    }

    public static void bindPlatformVideoList(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.ItemViewHolder holder,
                                             NewItem item, String channelId) {
        bindItem(recyclerView, holder, item, 0, false, channelId);
    }
}
