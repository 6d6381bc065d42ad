/*
 * Shows one row per live entity, labelled only by its one-based position, and gives the row at
 * selectedPosition a different color; setSelectedPosition moves that mark and rebinds every row.
 */
package com.nortato.view.vrvideo.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.a.d_2;

import xunwu.jxtvcn.nortato.R;

public class LiveSelectAdapter extends BaseQuickAdapter<LiveCommonEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any selection; a value outside the list marks
     * no row.
     */
    private int selectedPosition = 0;

    public LiveSelectAdapter() {
        super(R.layout.view_item_vr_live_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveCommonEntity item) {

        RTextView title = holder.getView(R.id.live_line_title);
        // The label is a fixed prefix plus the position counted from one, so position 0 gets 1 and
        // position 2 gets 3.
        title.setText("线路" + (holder.getLayoutPosition() + 1));

        if (holder.getLayoutPosition() == selectedPosition) {
            int selectColor = ContextCompat.getColor(mContext, R.color.color_f03935);
            d_2 helper = title.getHelper_2();
            // The marked row passes one color value into every argument of both helper calls.
            helper.B(selectColor, selectColor, selectColor);
            helper.j(selectColor, selectColor, selectColor, 1);
        } else {
            int normalColor = ContextCompat.getColor(mContext, com.zt.player.R.color.color_ffffff);
            d_2 helper = title.getHelper_2();
            helper.B(normalColor, normalColor, normalColor);
            helper.j(normalColor, normalColor, normalColor, 1);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, because both the old and the new marked row must change color.
        notifyDataSetChanged();
    }
}
