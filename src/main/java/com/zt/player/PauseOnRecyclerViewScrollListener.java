package com.zt.player;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Pauses image loading while a RecyclerView scrolls or flings, resumes it when idle. */
public class PauseOnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnRecyclerViewScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (imageLoader == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            imageLoader.resume();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING ? pauseOnScroll : pauseOnFling) {
            imageLoader.pause();
        }
    }
}
