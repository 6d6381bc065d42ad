/*
 * Shows the labels of one filter group as a row and highlights the selected one. Selection lives
 * in the flag field of filterEntity's values, read by adapter position: flag 1 gives orange text
 * on a grey background, anything else black on white. A click reports the choice to the
 * ClassifyListener, then sets flag 1 on the clicked index and 0 on all others and rebinds the row.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.listener.ClassifyListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ClassifyAdapter extends BaseQuickAdapter<NewFilterEntity.FilterTitle, BaseViewHolder> {

    private NewFilterEntity filterEntity;
    private ClassifyListener listener;

    public ClassifyAdapter(int layoutResId, List<NewFilterEntity.FilterTitle> data,
                           NewFilterEntity filterEntity, Context mContext) {
        super(layoutResId, data);
        this.filterEntity = filterEntity;
        TextSizeUtil.registerTextSizeEvent(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eventType) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewFilterEntity.FilterTitle item) {
        // Assumes filterEntity.getValues() has an entry at every adapter position of this list.
        if (filterEntity.getValues().get(helper.getAdapterPosition()).getFlag() == 1) {
            helper.setTextColor(R.id.tvLabel, Color.parseColor("#F67312"));
            helper.setBackgroundColor(R.id.rlLabel, Color.parseColor("#F5F6FA"));
        } else {
            helper.setTextColor(R.id.tvLabel, Color.parseColor("#000000"));
            helper.setBackgroundColor(R.id.rlLabel, Color.parseColor("#ffffff"));
        }
        // Text size is reapplied on every bind, so the rebind after afterTextSizeChange picks up
        // the new size.
        applyTextSize((TextView) helper.getView(R.id.tvLabel));
        helper.setText(R.id.tvLabel, item.getTitle());
        helper.getView(R.id.rlLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the old selection, since flags change only after this call,
                // and setListener must have been called before any click. The position is read at
                // click time, not at bind time.
                listener.onFilterClick(filterEntity.getType(), item.getCategory(), helper.getAdapterPosition(), item.getTitle());
                // mark only the clicked label as selected
                for (int i = 0; i < filterEntity.getValues().size(); i++) {
                    if (helper.getAdapterPosition() == i) {
                        filterEntity.getValues().get(i).setFlag(1);
                    } else {
                        filterEntity.getValues().get(i).setFlag(0);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(mContext));
    }

    public void setListener(ClassifyListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the adapter from the default EventBus; FilterAdapter.release calls this for every
     * row adapter it created.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
