/*
 * A single shared manager that keeps one VerticalFullscreenVideoView and moves it into the row
 * container of a ListView or RecyclerView to play there. It holds the player and the list views
 * only through weak references, so any of them can be collected. videoPlayerbyVertical finds the
 * row view at a position and the container inside it by id. It detaches the player from its old
 * parent, attaches it, sets the video path and thumbnail, then starts playback. The other public
 * methods pass through to the current player when it still exists, and return defaults when it
 * doesn't.
 */
package com.zt.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * 上下滑动的视频播放管理类
 *
 */
public class VerticalVideoPlayerManager {

    private static VerticalVideoPlayerManager instance;

    /**
     * If the player is collected, the getters return null, and the next play call builds a new
     * player.
     */
    private WeakReference<VerticalFullscreenVideoView> verticalVideoViewWeakReference;
    private WeakReference<ListView> listViewWeakReference;
    private WeakReference<RecyclerView> recyclerViewWeakReference;

    /**
     * 当前 View 的 ContainerId
     */
    private int containerId;
    /**
     * Stays -1 until a play call finds a container to attach to.
     */
    public int currPos = -1;

    /**
     * 获取点击的View
     */
    private View getChildViewAt(ListView listView, RecyclerView recyclerView, int position) {
        // Exactly one of the two must be non-null, or the result is null. ListView.getChildAt
        // indexes only visible children. For example, with position 5, one header and first
        // visible position 3, the child index is 5 + 1 - 3 = 3.
        if (listView == null && recyclerView != null) {//RecyclerView
            return recyclerView.getLayoutManager().findViewByPosition(position);
        } else if (listView != null && recyclerView == null) {//listView
            return listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        }
        return null;
    }

    /**
     * 获取Context
     */
    private Context getContext(ListView listView, RecyclerView recyclerView) {
        // Needs at least one non-null argument; videoPlayerbyVertical checks this before calling.
        return listView == null ? recyclerView.getContext() : listView.getContext();
    }

    /**
     * Created lazily on the first call and kept for the life of the process.
     */
    public static VerticalVideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VerticalVideoPlayerManager();
        }
        return instance;
    }

    /**
     * 播放
     */
    public void videoPlayerbyVertical(ListView listView, RecyclerView recyclerView, int containerId, int position, String videoUrl, String title, String thumbUrl, ImageLoader imageLoader, boolean keepShow) {

        if (listView == null && recyclerView == null) {
            return;
        }

        VerticalFullscreenVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer == null) {
            videoPlayer = new VerticalFullscreenVideoView(getContext(listView, recyclerView));
            verticalVideoViewWeakReference = new WeakReference<>(videoPlayer);

        } else {
            // An existing player is reused after onDestroy() resets it, instead of a new view
            // being built for each row.
            videoPlayer.onDestroy();
        }

        videoPlayer.setKeepThumbShow(keepShow);
        View view = getChildViewAt(listView, recyclerView, position);
        ViewGroup parent = null;
        if (view != null) {
            parent = (ViewGroup) view.findViewById(containerId);
        }


        // If the row isn't laid out or has no such container, nothing is attached and currPos is
        // left unchanged. The list references and containerId below are still updated.
        if (parent != null) {
            this.currPos = position;

            // A View can have only one parent, so the player must leave its old row before
            // addView, or addView throws.
            removePlayerFromParentV();

            parent.removeAllViews();
            parent.addView(videoPlayer);

            videoPlayer.setVideoPath(videoUrl);
            videoPlayer.invalidate();

            // The thumbnail loads only for a non-empty URL; in that case imageLoader must be
            // non-null.
            if (!TextUtils.isEmpty(thumbUrl)) {
                imageLoader.displayImage(thumbUrl, videoPlayer.thumbView);
            }
            videoPlayer.handleStartBtnClick();
        }

        listViewWeakReference = new WeakReference<>(listView);
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
        this.containerId = containerId;
    }

    public VerticalFullscreenVideoView getCurrentVerticalVideoPlayer() {
        return verticalVideoViewWeakReference == null ? null : verticalVideoViewWeakReference.get();
    }

    public ListView getListView() {
        return listViewWeakReference == null ? null : listViewWeakReference.get();
    }

    public RecyclerView getRecyclerView() {
        return recyclerViewWeakReference == null ? null : recyclerViewWeakReference.get();
    }

    /**
     * Returns the player's getCurrentPosition, or 0 when there's no player. This is not currPos.
     */
    public int getCurrentPosition() {
        VerticalFullscreenVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null) {
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void onPlay() {
        BaseIjkVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.handleStartBtnClick();
        }
    }

    public void onPause() {
        IjkVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * 移除控件
     */
    public void removePlayerFromParentV() {
        FrameLayout videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null && videoPlayer.getParent() != null) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
        }
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        BaseIjkVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null) {
            return videoPlayer.isFullScreen;
        }
        return false;
    }

    /**
     * 判断是否有视频在播放
     */
    public boolean isPlaying() {
        IjkVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        return videoPlayer != null && videoPlayer.isPlaying();
    }


    public int getCurrPos() {
        return this.currPos;
    }


    /**
     * 退出全屏
     */
    public boolean onBackKeyPressed() {
        BaseIjkVideoView videoPlayer = getCurrentVerticalVideoPlayer();
        if (videoPlayer != null && videoPlayer.isFullScreen) {
            videoPlayer.handleFullScreenBtnClick();
            return true;
        }
        return false;
    }


    private void releaseVerticalVideoView() {
        VerticalFullscreenVideoView verticalVideoView = getCurrentVerticalVideoPlayer();
        if (verticalVideoView != null) {
            // onDestroy(true) runs before the view is detached from its parent.
            verticalVideoView.onDestroy(true);
        }
        removePlayerFromParentV();
    }

    public void destory() {
        release();
        // Clearing the reference makes the next play call create a new player. release alone keeps
        // the reference.
        verticalVideoViewWeakReference = null;
    }


    /**
     * 退出播放器
     */
    public void release() {
        releaseVerticalVideoView();
    }

}
