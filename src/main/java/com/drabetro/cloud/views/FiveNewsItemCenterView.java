package com.drabetro.cloud.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.drabetro.cloud.entities.NewItem;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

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
}
