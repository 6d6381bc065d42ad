package com.mivaro.oneplayer.control.control.own.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.view.LogoView;
import com.mivaro.oneplayer.control.control.own.view.PNoView;
import com.mivaro.oneplayer.utils.ImageUtils;

/** Puts the player, ad player, watermark and program number views into the app's container. */
public class ViewHelper {

    public static class ContainerInfo {
        public boolean hasWatermark;
        public View playerView;
        public View subView;
        public LogoView logoView;
        public TextView pnoView;
        public TextView mUrlView;
    }

    /** Adds playerView to container under the overlays (the ad player above the main one). */
    public static void attachPlayer(final ViewGroup container, final View playerView, final ControlCore core, final boolean isAd) {
        if (container == null || playerView == null) {
            return;
        }
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ContainerInfo info = core.getContainerInfo();
                if (playerView.getParent() != container) {
                    if (playerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) playerView.getParent()).removeView(playerView);
                    }
                    int index = isAd && info.playerView != null && info.playerView.getParent() == container
                            ? container.indexOfChild(info.playerView) + 1 : 0;
                    container.addView(playerView, index, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (isAd) {
                    info.subView = playerView;
                } else {
                    info.playerView = playerView;
                }
                container.setTag(info);
            }
        });
    }

    public static void setViewVisibleAsync(final boolean visible, final View view, ControlCore core) {
        if (view == null) {
            return;
        }
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void removeWatermark(ControlCore core) {
        final ContainerInfo info = core.getContainerInfo();
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                remove(info.logoView);
                info.logoView = null;
                info.hasWatermark = false;
            }
        });
    }

    /** Shows the downloaded logo at the place and width share the play info gives. */
    public static void addWatermark(final ControlCore core, final String filePath, final BoxPlayInfo boxPlayInfo) {
        final ViewGroup container = core.getContainer();
        if (container == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ContainerInfo info = core.getContainerInfo();
                remove(info.logoView);
                LogoView logoView = new LogoView(container.getContext());
                BoxPlayInfo.DataBean.ProgramBean.LogoBean logo = boxPlayInfo == null ? null : boxPlayInfo.getLogo();
                double widthScale = logo == null ? 0 : ParseUtil.parseInt(logo.getWidth()) / 100.0;
                logoView.setFilePath(filePath);
                logoView.setBoxPlay(boxPlayInfo);
                logoView.setWidthScale(widthScale);
                int[] size = ImageUtils.getBitmapSize(filePath);
                int width = widthScale > 0 ? (int) (container.getWidth() * widthScale) : size[0];
                int height = size[0] == 0 ? 0 : width * size[1] / size[0];
                logoView.setImageBitmap(ImageUtils.getSmallBitmap(filePath, width, height));
                container.addView(logoView, createLayoutParams(container, width, height,
                        container.getWidth(), container.getHeight(), boxPlayInfo));
                info.logoView = logoView;
                info.hasWatermark = true;
                container.setTag(info);
            }
        });
    }

    /** Layout params placing a logo of width x height by the logo's align and offsets (per mille of the parent). */
    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup parent, int width, int height,
                                                           int parentWidth, int parentHeight, BoxPlayInfo boxPlayInfo) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        BoxPlayInfo.DataBean.ProgramBean.LogoBean logo = boxPlayInfo == null ? null : boxPlayInfo.getLogo();
        String align = logo == null ? null : logo.getAlign();
        int ax = logo == null ? 0 : ParseUtil.parseInt(logo.getAx()) * parentWidth / 1000;
        int ay = logo == null ? 0 : ParseUtil.parseInt(logo.getAy()) * parentHeight / 1000;
        if (BoxPlayInfo.DataBean.ProgramBean.LogoBean.ALIGN_RIGHTTOP.equals(align)) {
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.rightMargin = ax;
            params.topMargin = ay;
        } else if (BoxPlayInfo.DataBean.ProgramBean.LogoBean.ALIGN_RIGHTBOTTOM.equals(align)) {
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params.rightMargin = ax;
            params.bottomMargin = ay;
        } else if (BoxPlayInfo.DataBean.ProgramBean.LogoBean.ALIGN_LEFTBOTTOM.equals(align)) {
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            params.leftMargin = ax;
            params.bottomMargin = ay;
        } else {
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = ax;
            params.topMargin = ay;
        }
        return params;
    }

    /** Shows the program number of the play info over the picture. */
    public static void showProgramNo(final ControlCore core, BoxPlayInfo boxPlayInfo) {
        final ViewGroup container = core.getContainer();
        final String pn = boxPlayInfo == null || boxPlayInfo.getData() == null || boxPlayInfo.getData().getProgram() == null
                ? null : boxPlayInfo.getData().getProgram().getPn();
        if (container == null) {
            return;
        }
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ContainerInfo info = core.getContainerInfo();
                remove(info.pnoView);
                info.pnoView = null;
                if (TextUtils.isEmpty(pn)) {
                    return;
                }
                PNoView view = new PNoView(container.getContext());
                view.setText(pn);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
                container.addView(view, params);
                info.pnoView = view;
            }
        });
    }

    /** The play info of this version carries no mobile-station address: a stale one is taken down. */
    public static void showMStationUrl(BoxPlayInfo boxPlayInfo, final ControlCore core) {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ContainerInfo info = core.getContainerInfo();
                remove(info.mUrlView);
                info.mUrlView = null;
            }
        });
    }

    /** Keeps the address line just under (or over) the logo. */
    public static void updateMStationUrlPosition(ViewGroup parent, boolean hasLogo, View logoView, TextView mUrlView) {
        if (parent == null || mUrlView == null || !(mUrlView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUrlView.getLayoutParams();
        if (hasLogo && logoView != null && logoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams logo = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            params.gravity = logo.gravity;
            params.leftMargin = logo.leftMargin;
            params.rightMargin = logo.rightMargin;
            params.topMargin = logo.topMargin + Math.max(0, logo.height);
        }
        mUrlView.setLayoutParams(params);
    }
}
