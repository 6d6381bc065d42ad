/*
 * Keeps one ListIjkVideoView, created lazily and held only by weak reference, and moves it into
 * the container view of whichever ListView or RecyclerView item is to be played.
 * videoPlayerByBlack finds the item's container, detaches the player from any previous parent and
 * attaches it. It then sets the path and thumbnail, starts playback, and records the position and
 * owning list. release destroys and detaches the player but keeps the reference for reuse; destory
 * also drops the reference, so the next play builds a new view. The mute choice is held here so it
 * survives player recreation.
 */
package com.zt.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

public class ShortVideoPlayerManager {

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static ShortVideoPlayerManager instance;

    /**
     * The position of the item the player was last attached to; it is -1 until the first
     * successful attach and stays unchanged when an attach finds no container.
     */
    public int currPos = -1;
    private WeakReference<RecyclerView> recyclerViewWeakReference;
    private WeakReference<ListView> listViewWeakReference;
    private boolean isMute;               // 视屏是否静音
    /**
     * Because the reference is weak, the player stays alive only while something else, such as the
     * parent it was added to, holds it.
     */
    private WeakReference<ListIjkVideoView> videoViewWeakReference; //正在播放的视频播放的view，用弱应用保护，避免内存泄漏
    private int containerId; //surfaceview 父布局的ID

    public static ShortVideoPlayerManager getInstance() {

        if (instance == null) {
            instance = new ShortVideoPlayerManager();
        }
        return instance;
    }
    private View getChildViewAt(ListView listView, RecyclerView recyclerView, int pos) {
        View childView = null;
        // Exactly one source must be given; if both are null or both are non-null, this returns
        // null. findViewByPosition returns null for a position that is not laid out.
        if (listView == null && recyclerView != null) {
            childView = recyclerView.getLayoutManager().findViewByPosition(pos);
        } else if (listView != null && recyclerView == null) {
            // ListView children are indexed among visible rows, headers included. For example,
            // adapter position 5 with one header and first visible position 3 gives child index 3;
            // an off-screen position yields null.
            childView = listView.getChildAt(pos + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        }
        return childView;
    }

    private Context getContext(ListView listView, RecyclerView recyclerView) {
        Context context = null;
        // When both are null this throws NullPointerException; videoPlayerByBlack returns before
        // that case can occur.
        if (listView == null) {
            context = recyclerView.getContext();
        } else {
            context = listView.getContext();
        }
        return context;
    }

    private void releaseNormal() {
        ListIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            // The player is destroyed before it is detached, and the weak reference is kept so
            // videoPlayerByBlack can reuse the same view.
            videoPlayer.onDestroy(true);
        }
        removePlayerFromParent();
    }

    public void destory() {
        release();
        // Clearing the reference makes getCurrentVideoPlayer return null, so the next play creates
        // a fresh view.
        videoViewWeakReference = null;
    }

    public int getCurrPos() {
        return currPos;
    }

    public int getCurrentPosition() {
        IjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            // Returns 0 when no player exists.
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public ListIjkVideoView getCurrentVideoPlayer() {
        if (videoViewWeakReference == null) {
            return null;
        } else {
            return videoViewWeakReference.get();
        }
    }

    public ListView getListView() {
        return listViewWeakReference == null ? null : listViewWeakReference.get();
    }

    public RecyclerView getRecyclerView() {
        return recyclerViewWeakReference == null ? null : recyclerViewWeakReference.get();
    }

    public boolean isFullScreen() {
        ListIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            return videoPlayer.isFullScreen;
        }
        return false;
    }

    // 是否正在播放
    public boolean isPlaying() {
        ListIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            return videoPlayer.isPlaying();
        }
        return false;
    }

    // 处理返回键的逻辑
    public boolean onBackKeyPressed() {
        BaseIjkVideoView videoPlayer = getCurrentVideoPlayer();
        // In fullscreen, the fullscreen button handler is used to leave it and the key is reported
        // as consumed; otherwise false lets the caller handle back.
        if (videoPlayer != null && videoPlayer.isFullScreen) {
            videoPlayer.handleFullScreenBtnClick();
            return true;
        }
        return false;
    }

    // 暂停播放
    public void onPause() {
        ListIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    // 播放
    public void onPlay() {
        BaseIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.handleStartBtnClick();
        }
    }

    public void release() {
        releaseNormal();
    }

    // 从父控件移除播放界面
    public void removePlayerFromParent() {
        FrameLayout videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(videoPlayer);
            }
        }
    }

    // 设置是否静音
    public void setMute(boolean isMute) {
        // Stored even when there is no player, so videoPlayerByBlack applies it to a player
        // created later.
        this.isMute = isMute;
        ListIjkVideoView videoPlayer = getCurrentVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.setMute(isMute);
        }
    }

    public void videoPlayerByBlack(ListView listView, RecyclerView uOwnerRecyclerview, int containerId, int currPos, String videoPath, String videoTitle, String thumurl, ImageLoader imageLoader, boolean isKeepThumbShow) {
        // With no list there is nothing to attach to, so no state changes.
        if (listView == null && uOwnerRecyclerview == null) {
            return;        }
        ListIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
        if (ijkVideoPlayer == null) {
            ijkVideoPlayer = new ListIjkVideoView(getContext(listView, uOwnerRecyclerview));
            videoViewWeakReference = new WeakReference<>(ijkVideoPlayer);
        } else {
            // A reused player is reset with the no-argument onDestroy before the new settings are
            // applied.
            ijkVideoPlayer.onDestroy();
        }
        ijkVideoPlayer.setKeepThumbShow(isKeepThumbShow);
        ijkVideoPlayer.setMute(isMute);
        ijkVideoPlayer.setTitle(videoTitle);
        View itemview = getChildViewAt(listView, uOwnerRecyclerview, currPos);
        ViewGroup view = null;
        if (itemview != null) {
            view = (ViewGroup) itemview.findViewById(containerId);
        }
        // If the item is off-screen or has no such container, nothing is attached and playback
        // does not start, yet the list references and containerId below are still overwritten.
        if (view != null) {
            this.currPos = currPos;
            // Detaching first is required, because a View that already has a parent cannot be
            // added to another ViewGroup; addView would throw IllegalStateException.
            removePlayerFromParent();
            view.addView(ijkVideoPlayer);
            ijkVideoPlayer.setVideoPath(videoPath);
            ijkVideoPlayer.invalidate();
            // imageLoader must be non-null only when thumurl is non-empty.
            if (thumurl != null && thumurl.length() > 0) imageLoader.displayImage(thumurl, ijkVideoPlayer.thumbView);
            // Playback starts through the same handler as the start button, after the path is set.
            ijkVideoPlayer.handleStartBtnClick();
        }
        listViewWeakReference = new WeakReference<>(listView);
        recyclerViewWeakReference = new WeakReference<>(uOwnerRecyclerview);
        this.containerId = containerId;
    }
}
