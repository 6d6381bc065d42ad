/*
 * Builds a FrameLayout that inflates a player layout, finds its player container and hands that
 * container to PlayerInitialize to get a PlayerBridgeH5. setWenView then links a WebView to that
 * bridge. Every constructor runs the same initViews.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalnera.sdk.pplibrary.R;
import com.zalnera.sdk.pplibrary.mobile.player.PlayerInitialize;

public class PlayVideoView extends FrameLayout {
    private View mParentView;
    private View mPlayerView;
    private PlayerBridgeH5 mBridge;

    public PlayVideoView(Context context) {
        super(context);
        initViews();
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private <T extends View> T findView(int id) {
        return mParentView == null ? null : (T) mParentView.findViewById(id);
    }


    private void initViews() {
        // Inflating with a null root drops the layout root's own params, so addView gives it
        // FrameLayout defaults, which fill this view.
        mParentView = LayoutInflater.from(getContext()).inflate(R.layout.common_player_view, null);
        addView(mParentView);
        mPlayerView = findView(R.id.player);
        // The view with id player must be a ViewGroup, or this cast fails during construction.
        mBridge = PlayerInitialize.initialize((ViewGroup) getPlayerView());
    }


    public View getPlayerView() {
        return mPlayerView;
    }


    public PlayerBridgeH5 getmBridge() {
        return mBridge;
    }

    public void setWenView(WebView wenView) {
        mBridge.setWebViewSetting(wenView);
    }
}
