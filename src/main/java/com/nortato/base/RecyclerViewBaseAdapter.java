/*
 * An adapter base that applies one shared click throttle across all items.
 */
package com.nortato.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class RecyclerViewBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private long lastClickTime  = 0;

    public RecyclerViewBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    // Ignores item clicks that follow the previous one within 500 ms
    @Override
    public void setOnItemClick(View view, int position) {
        // The first click always passes because lastClickTime starts at 0. With the last accepted
        // click at 1000 ms, a click at 1400 (gap 400) or at 1500 (gap exactly 500) is dropped and
        // the timestamp stays at 1000. A click at 1501 is accepted.
        if(System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            super.setOnItemClick(view, position);
        }
    }
}
