package com.drabetro.cloud.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.drabetro.cloud.entities.NewItem;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The big picture of a news item; an auto-play video item plays its video in place over the picture. */
public class FiveNewsItemCenterView extends FrameLayout {

    private VideoView videoView;

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPlay(int position, RecyclerViewWithHeaderFooter recyclerView, NewItem item, View itemView, String channelId) {
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        videoView.setVideoURI(Uri.parse(item.getVideo()));
        videoView.start();
    }

    /** Shows the item's picture (its first child image, made when the layout has none); no picture, no view. */
    public void setNewsData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerView.ViewHolder holder, String sourceTag) {
        ImageView image = getChildAt(0) instanceof ImageView ? (ImageView) getChildAt(0) : null;
        if (image == null) {
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        boolean hasThumb = item.getThumb() != null && !item.getThumb().isEmpty();
        setVisibility(hasThumb ? VISIBLE : GONE);
        if (hasThumb) {
            ImageLoader.getInstance().displayImage(item.getThumb(), image);
        }
    }

    public void startAutoPlay(int position, RecyclerViewWithHeaderFooter recyclerView, NewItem item, View itemView, int playType, String channelId) {
        startAutoPlay(position, recyclerView, item, itemView, channelId);
    }

    public void startPlatformAutoPlay(int position, RecyclerViewWithHeaderFooter recyclerView, NewItem item, View itemView, String sourceTag) {
        startAutoPlay(position, recyclerView, item, itemView, sourceTag);
    }
}
