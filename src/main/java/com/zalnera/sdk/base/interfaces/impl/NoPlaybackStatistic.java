/*
 * Implements IPlaybackStatistics with empty bodies, so a player can call every statistics hook
 * without collecting anything. It holds no fields, so init need not run first, and repeated or
 * out-of-order calls have no effect.
 */
package com.zalnera.sdk.base.interfaces.impl;

import android.content.Context;

import com.zalnera.sdk.base.interfaces.IPlaybackStatistics;
import com.zalnera.sdk.base.model.PPTVContext;

/**
 * Empty statistic component
 */
public class NoPlaybackStatistic implements IPlaybackStatistics  {

    /**
     * No session is opened here and collectFinish below closes none, so no statistics are ever
     * gathered or sent.
     */
    @Override
    public void collectStart() {
        
    }

    @Override
    public void collectFinish() {
        
    }

    @Override
    public void init(final Context context, final PPTVContext pptvContext) {
        
    }

    @Override
    public void onSeek(boolean isJump) {
        
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onStop() {
        
    }

    @Override
    public void unit() {
        
    }

    @Override
    public void onBuffer(boolean isDemand) {
        
    }

    @Override
    public void onError(String errorMsg) {
        
    }

    @Override
    public void onPrepared() {
        
    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onPlay() {
        
    }

    @Override
    public void onSetDataSource() {
        
    }

    @Override
    public void onEnterBackground() {
        
    }
}
