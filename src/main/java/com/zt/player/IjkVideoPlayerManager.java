/*
 * Keeps one shared list video player and moves it into the item container of a ListView or
 * RecyclerView row. The player and the lists are held through WeakReferences, so each getter can
 * return null once a view has been collected. videoPlayer and videoPlayerBlack find the row's
 * container, then reset or create the player and attach it; release and destory tear it down.
 * newsItemString and pageSource describe the tracked item. When a non-empty item is replaced,
 * paused or cleared, PlayChangeListener.onRelease receives it with the current play position.
 */
package com.zt.player;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.dlna.utils.GlideUtils;

import java.lang.ref.WeakReference;

public class IjkVideoPlayerManager {
    /**
     * Adapter position of the row holding the player, or -1 after release or clearNewItem.
     */
    public int currPos = -1;

    private static IjkVideoPlayerManager instance;
    private WeakReference<ListIjkVideoView> videoViewWeakReference;
    private WeakReference<ListIjkVideoView> videoVerticalViewWeakReference;
    private WeakReference<ListView> listViewWeakReference;
    private WeakReference<RecyclerView> recyclerViewWeakReference;
    private int containerId;

    private String newsItemString;
    private String pageSource;
    private PlayChangeListener listener;

    /**
     * Starts true. Once isRotateWithSystem sets it to false, videoPlayer stops choosing the
     * player's rotation for each item.
     */
    private boolean isNeedResetRotateWithSystem = true;

    public static IjkVideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new IjkVideoPlayerManager();
        }
        return instance;
    }

    public int getCurrentPosition() {
        IjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            return ijkVideoView.getCurrentPosition();
        }
        return 0;
    }

    public boolean isFullScreen() {
        BaseIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            return ijkVideoView.isFullScreen;
        }
        return false;
    }

    public boolean isPlaying() {
        IjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            return ijkVideoView.isPlaying();
        }
        return false;
    }

    /**
     * The flag is updated only while a player exists. With no player the whole call is ignored.
     */
    public void isRotateWithSystem(boolean isRotate) {
        BaseIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            isNeedResetRotateWithSystem = isRotate;
            ijkVideoView.isRotateWithSystem(isRotate);
        }
    }

    public void listVideoPlayer(ListView listView, int containerId, int currPos, String videoUrl, String listMode, String thumbUrl, ImageLoader imageLoader,
                                boolean isRotateWithSystem) {
        videoPlayer(listView, null, containerId, currPos, videoUrl, listMode, thumbUrl, imageLoader, isRotateWithSystem, false, false, -1);
    }

    /**
     * Besides releasing, this drops the player reference, so the next videoPlayer call builds a
     * new ListIjkVideoView.
     */
    public void destory() {
        release();

        videoViewWeakReference = null;
    }

    public void onPause() {
        IjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            ijkVideoView.pause();

            // Reports the pause as a release, with the current position, when an item is tracked
            // and a listener is set. onResume reports the matching onStart with isAuto false.
            if (newsItemString != null && newsItemString.length() > 0 && listener != null) {
                listener.onRelease(newsItemString, pageSource, getCurrentPosition());
            }
        }
    }

    public void onPlay() {
        BaseIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            ijkVideoView.handleStartBtnClick();
        }
    }

    public void onResume() {
        IjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            ijkVideoView.start();

            if (newsItemString != null && newsItemString.length() > 0 && listener != null) {
                listener.onStart(newsItemString, pageSource, false);
            }
        }
    }

    public boolean onBackKeyPressed() {
        BaseIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        // Returns true only when it took the player out of full screen, telling the caller the
        // back press was handled.
        if (ijkVideoView != null && ijkVideoView.isFullScreen) {
            ijkVideoView.handleFullScreenBtnClick();
            return true;
        }
        return false;
    }

    public ListIjkVideoView getCurrentVideoPlayer() {
        return videoViewWeakReference == null ? null : videoViewWeakReference.get();
    }

    public ListView getListView() {
        return listViewWeakReference == null ? null : listViewWeakReference.get();
    }

    public RecyclerView getRecyclerView() {
        return recyclerViewWeakReference == null ? null : recyclerViewWeakReference.get();
    }

    public void release() {
        // The player is torn down first, then the position is reset and the listener told. The
        // item strings are cleared only when the listener was notified.
        releaseNormal();

        currPos = -1;

        if (newsItemString != null && newsItemString.length() > 0 && listener != null) {
            listener.onRelease(newsItemString, pageSource, getCurrentPosition());
            newsItemString = "";
            pageSource = "";
        }
    }

    public int getCurrPos() {
        return currPos;
    }

    public String getPlayNewItemJson() {
        return newsItemString;
    }

    /**
     * Unlike release, this resets the item strings and the position even when no listener is set.
     */
    public void clearNewItem() {
        if (newsItemString != null && newsItemString.length() > 0 && listener != null) {
            listener.onRelease(newsItemString, pageSource, getCurrentPosition());
        }

        newsItemString = "";
        pageSource = "";
        currPos = -1;
    }

    private void releaseNormal() {
        ListIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView != null) {
            // Rotation is turned off and full screen is left before onDestroy(true), so the
            // destroyed player is not left in full screen.
            ijkVideoView.isRotateWithSystem(false);
            if (ijkVideoView.isFullScreen()) {
                ijkVideoView.handleFullScreenBtnClick();
            }
            ijkVideoView.onDestroy(true);
        }
        removePlayerFromParent();
    }

    public void removePlayerFromParent() {
        FrameLayout parent = getCurrentVideoPlayer();
        if (parent != null && parent.getParent() != null) {
            ((ViewGroup) parent.getParent()).removeView(parent);
        }
    }

    public void recyclerViewVideoPlayer(RecyclerView recycleView, int containerId, int position, String videoUrl, String listMode, String thumbUrl,
                                        ImageLoader imageLoader, boolean isRotateWithSystem, boolean isVertical, boolean isVideo, String newsItemString,
                                        int loadingBgVideo, String pageSource) {
        // The previous item is reported as released before the new one overwrites it.
        if (this.newsItemString != null && this.newsItemString.length() > 0 && listener != null) {
            listener.onRelease(this.newsItemString, this.pageSource, getCurrentPosition());
        }

        this.newsItemString = newsItemString;
        this.pageSource = pageSource;

        videoPlayer(null, recycleView, containerId, position, videoUrl, listMode, thumbUrl, imageLoader, isRotateWithSystem, isVertical, isVideo, loadingBgVideo);
    }

    public void videoPlayer(ListView listView, RecyclerView recyclerView, int containerId, int position, String videoUrl, String listMode, String thumbUrl, ImageLoader imageLoader,
                            boolean isRotateWithSystem, boolean isVertical, boolean isVideo, int loadingBgVideo) {
        // At least one list is required. getContext and getChildViewAt read whichever list is
        // non-null.
        if (listView == null && recyclerView == null) {
            return;
        }

        ListIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        // If the weak reference has been cleared, a new player is built from the list's context.
        // An existing player is reset with onDestroy before it is reused.
        if (ijkVideoView == null) {
            ijkVideoView = new ListIjkVideoView(getContext(listView, recyclerView));

            videoViewWeakReference = new WeakReference<>(ijkVideoView);
        } else {
            ijkVideoView.onDestroy();
        }

        if (thumbUrl != null && thumbUrl.length() > 0) {
            GlideUtils.loadImg(getContext(listView, recyclerView), thumbUrl, ijkVideoView.loadingBgView);
            GlideUtils.loadImg(getContext(listView, recyclerView), thumbUrl, ijkVideoView.thumbView);
        }

        // When isVideo is true the player uses listMode. Otherwise the vertical mode takes
        // isVertical and loadingBgVideo.
        if (isVideo) {
            ijkVideoView.setVideoListMode(listMode);
        } else {
            ijkVideoView.setVerticalVideoMode(isVertical, loadingBgVideo);
        }

        // Unless turned off through isRotateWithSystem, rotation follows the system only for a
        // horizontal video, that is isVideo true and isVertical false.
        if (isNeedResetRotateWithSystem) {
            if (isVertical || !isVideo) {
                ijkVideoView.isRotateWithSystem(false);
            } else {
                ijkVideoView.isRotateWithSystem(true);
            }
        }

        ijkVideoView.resetProgressbar();

        ijkVideoView.setKeepThumbShow(isRotateWithSystem);

        // If the row is off screen or has no view with containerId, no path is set and nothing is
        // attached. The list references and containerId are still updated.
        View itemView = getChildViewAt(listView, recyclerView, position);
        ViewGroup container = null;

        if (itemView != null) {
            container = (ViewGroup) itemView.findViewById(containerId);
        }

        if (container != null) {
            ijkVideoView.setVideoPath(videoUrl);
            setVideoView(ijkVideoView, container, position);
        }

        listViewWeakReference = new WeakReference<>(listView);
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
        this.containerId = containerId;
    }

    public void videoPlayerBlack(ListView listView, RecyclerView recyclerView, int containerId, int position, String videoUrl, String listMode, String thumbUrl,
                                 ImageLoader imageLoader, boolean isRotateWithSystem) {
        if (listView == null && recyclerView == null) {
            return;
        }

        ListIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView == null) {
            ijkVideoView = new ListIjkVideoView(getContext(listView, recyclerView));

            videoViewWeakReference = new WeakReference<>(ijkVideoView);
        } else {
            ijkVideoView.onDestroy();
        }

        // Same flow as videoPlayer, except that the player is attached and started at once without
        // the 100 ms delay. It also sets currPos itself and loads the thumbnail through the given
        // ImageLoader.
        ijkVideoView.setKeepThumbShow(isRotateWithSystem);

        View itemView = getChildViewAt(listView, recyclerView, position);
        ViewGroup container = null;

        if (itemView != null) {
            container = (ViewGroup) itemView.findViewById(containerId);
        }

        if (container != null) {
            currPos = position;
            removePlayerFromParent();
            container.addView(ijkVideoView);

            ijkVideoView.setVideoPath(videoUrl);

            ijkVideoView.invalidate();

            if (thumbUrl != null && thumbUrl.length() > 0) {
                imageLoader.displayImage(thumbUrl, ijkVideoView.thumbView);
            }

            ijkVideoView.handleStartBtnClick();
        }

        listViewWeakReference = new WeakReference<>(listView);
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
        this.containerId = containerId;
    }

    public void recyclerViewVideoPlayerBlackVideo(RecyclerView recyclerView, int containerId, int position, String videoUrl, String listMode, String thumbUrl,
                                 ImageLoader imageLoader, boolean isRotateWithSystem) {
        videoPlayerBlack(null, recyclerView, containerId, position, videoUrl, listMode, thumbUrl, imageLoader, isRotateWithSystem);
    }

    private boolean isSetting;
    private Handler settingHandler;

    /**
     * A new call cancels an attach still pending from an earlier call, so only the latest
     * container gets the player. The player is detached and the container emptied now. The player
     * is attached, recorded as currPos and started 100 ms later on a Handler for the calling
     * thread, which must have a Looper.
     */
    public void setVideoView(final ListIjkVideoView videoView, final ViewGroup container, final int currPos) {
        if (isSetting && settingHandler != null) {
            settingHandler.removeCallbacksAndMessages(null);
        }

        isSetting = true;

        removePlayerFromParent();

        container.removeAllViews();

        settingHandler = new Handler();
        settingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    IjkVideoPlayerManager.this.currPos = currPos;

                    container.addView(videoView);

                    videoView.invalidate();

                    videoView.handleStartBtnClick();
                }

                isSetting = false;
            }
        }, 100);
    }

    private View getChildViewAt(ListView listView, RecyclerView recyclerView, int position) {
        // A RecyclerView row comes from its layout manager, which returns null for a position that
        // is not laid out. A ListView has children only for visible rows, so the index is position
        // plus header count minus the first visible position. For example, position 5 with 1
        // header and first visible 3 gives child 3. With both lists or neither, the result is
        // null.
        if (listView == null && recyclerView != null) {
            return recyclerView.getLayoutManager().findViewByPosition(position);
        } else if (listView != null && recyclerView == null) {
            return listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        }

        return null;
    }

    private Context getContext(ListView listView, RecyclerView recyclerView) {
        // With no ListView the RecyclerView must be non-null, which videoPlayer and
        // videoPlayerBlack check before calling.
        return listView == null ? recyclerView.getContext() : listView.getContext();
    }

    public void setPlayChangeListener(PlayChangeListener l) {
        listener = l;
    }

    /**
     * onStart and onRelease bracket the tracked item. playTime is the value of getCurrentPosition
     * at the moment of the call.
     */
    public interface PlayChangeListener {
        void onStart(String newsItemString, String pageSource, boolean isAuto);

        void onRelease(String newsItemString, String pageSource, int playTime);
    }
}
