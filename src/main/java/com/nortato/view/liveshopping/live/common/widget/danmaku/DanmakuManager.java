package com.nortato.view.liveshopping.live.common.widget.danmaku;

import android.content.Context;

import master.flame.danmaku.a.f_2;

/** Feeds room messages to the danmaku view as "name：text". */
public class DanmakuManager {
    private f_2 view;

    public DanmakuManager(Context context) {
    }

    public void attach(f_2 view) {
        this.view = view;
    }

    public void addDanmaku(String avatar, String name, String text) {
        if (view != null) {
            view.addDanmaku(name == null || name.isEmpty() ? text : name + "：" + text);
        }
    }

    public void pause() {
        if (view != null) {
            view.pause();
        }
    }

    public void resume() {
        if (view != null) {
            view.resume();
        }
    }

    public void release() {
        if (view != null) {
            view.release();
            view = null;
        }
    }
}
