/*
 * Binds user entries, each with nickname, avatar, fan count and a follow button. Clicks on the
 * button and on the whole row are registered as child clicks, so whoever owns the adapter handles
 * them through BaseQuickAdapter. The button's text and colours come from is_attention: 0 shows the
 * follow label in red, 1 the followed label in grey, 2 the mutual label in grey.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.flyco.roundview.RoundTextView;

import xunwu.jxtvcn.nortato.R;

public class FansAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    private Context context;

    public FansAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewItem item) {
        helper.addOnClickListener(R.id.txt_attention)
                .addOnClickListener(R.id.rl_item_layout);
        // A null or empty nickname writes an empty string, so a recycled row does not keep the
        // previous user's name.
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.txt_fans_name, item.getNickname());
        } else {
            helper.setText(R.id.txt_fans_name, "");
        }
        // Glide shows default_head until the avatar has loaded.
        Glide.with(context)
                .load(item.getThumb())
                .placeholder(R.drawable.default_head)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        // A fixed label prefix followed by the raw fan count.
        helper.setText(R.id.txt_fans_num, "粉丝数：" + item.getFans_count());
        if (item.getIs_attention() == 0) {
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attention));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().j(context.getResources().getColor(R.color.color_c70405));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(R.color.color_c70405));
        } else if (item.getIs_attention() == 1) {
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attentioned_label));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(com.zt.player.R.color.color_999999));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().j(context.getResources().getColor(R.color.color_cccccc));
        } else if (item.getIs_attention() == 2) {
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attentioned_each_other));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(com.zt.player.R.color.color_999999));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().j(context.getResources().getColor(R.color.color_cccccc));
        }
    }
}
