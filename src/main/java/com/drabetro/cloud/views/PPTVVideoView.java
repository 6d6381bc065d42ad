/*
 * Wraps a player layout: each constructor inflates pptv_player_view, adds it as a child of this
 * frame, and keeps the view with id player so callers can reach it through getPlayerView.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import xunwu.jxtvcn.nortato.R;

public class PPTVVideoView extends FrameLayout
{
    private View contentView, playerView;

    
    public PPTVVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }
    
    public PPTVVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Searches only inside the inflated content. The cast is unchecked, so a wrong T fails where
     * the result is assigned.
     */
    private <T extends View> T findView(int id)
    {
        if (null == contentView)
        {
            return null;
        }
        return (T) contentView.findViewById(id);

    }
    
    private void initView()
    {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.pptv_player_view, null);
        addView(contentView);
        playerView = findView(R.id.player);
    }
    
    public View getPlayerView() {
        return playerView;
    }
    

}
