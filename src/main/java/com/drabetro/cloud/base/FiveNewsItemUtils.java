package com.drabetro.cloud.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.ContentTypeNameUtil;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.FiveNewsItemVideoListBottomView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;

import xunwu.jxtvcn.nortato.R;

/** The news list's item styles: a gallery (0), a right picture (1) or a big picture (2, auto-play videos);
 * the video list (11) shows a video's picture over its account, comment and more bar. */
public class FiveNewsItemUtils {

    public static int getNewsItemStyle(NewItem item) {
        if (item.getAppid() == 2) {
            return 0;
        }
        return ActivityUtils.isAutoPlayVideo(item) ? 2 : 1;
    }

    public static RecyclerViewWithHeaderFooter.ItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 11 ? R.layout.five_news_item_video_list : viewType == 2 ? R.layout.five_news_item_big_pic : R.layout.five_news_item_right_pic;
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
        ((FiveNewsItemVideoListBottomView) holder.itemView.findViewById(R.id.news_item_video_list_bottom))
                .bindItem(recyclerView, item, holder.itemView.findViewById(R.id.news_item_big_pic));
    }

    /** The style layouts' item: its title on top, its pictures, its bottom line and its read mark. */
    public static class StyleViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        protected FiveNewsItemTopView topView;
        protected FiveNewsItemBottomView bottomView;
        protected NewsItemReadedMarkView readedMark;
        private final int[] pictureIds;

        StyleViewHolder(View view, int... pictureIds) {
            super(view);
            topView = view.findViewById(R.id.news_item_top);
            bottomView = view.findViewById(R.id.news_item_bottom);
            readedMark = view.findViewById(R.id.news_item_mark);
            this.pictureIds = pictureIds;
        }

        /** compact: the item shows no picture; channelId: the list's source for statistics. */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean compact, String channelId, boolean isListPlay) {
            topView.setNewsData(item);
            bottomView.bindItem(item);
            readedMark.updateReadMark(item);
            for (int id : pictureIds) {
                FiveNewsItemCenterView picture = itemView.findViewById(id);
                picture.setVisibility(compact ? View.GONE : View.VISIBLE);
                picture.setNewsData(recyclerView, item, this, channelId);
            }
        }
    }

    public static class GalleryViewHolder extends StyleViewHolder {

        public GalleryViewHolder(View view) {
            super(view, R.id.news_item_gallery1, R.id.news_item_gallery2, R.id.news_item_gallery3);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay) {
            bindData(recyclerView, item, false, null, isListPlay);
        }
    }

    public static class RightPicViewHolder extends StyleViewHolder {

        public RightPicViewHolder(View view) {
            super(view, R.id.news_item_right_pic);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay, String tag) {
            bindData(recyclerView, item, false, tag, isListPlay);
        }
    }

    public static class BigPicViewHolder extends StyleViewHolder {

        public BigPicViewHolder(Context context, View view) {
            super(view, R.id.news_item_big_pic);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean compact, String channelId, boolean isListPlay, String tag) {
            bindData(recyclerView, item, compact, tag, isListPlay);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay, String tag) {
            bindData(recyclerView, item, false, tag, isListPlay);
        }
    }
}
