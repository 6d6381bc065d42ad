package com.drabetro.cloud.officialaccount.views;

import android.content.Context;

import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

/** The answer to subscribing from a recommended account's card: the card shows it subscribed, the lists hear of it. */
public class RecommendAttentionSubscriber extends CmsSubscriber<PlatformCommon> {

    private final NewPublicPlatformHomeTopRecommendView view;
    private final PlatformDetailEntity platformDetail;

    public RecommendAttentionSubscriber(NewPublicPlatformHomeTopRecommendView view, Context context, PlatformDetailEntity platformDetail) {
        super(context);
        this.view = view;
        this.platformDetail = platformDetail;
    }

    @Override
    public void onSuccess(PlatformCommon common) {
        if (common != null && common.getData() == 1) {
            platformDetail.setIs_attention(1);
            view.attentionView.setText(R.string.attentioned_label);
            view.attentionView.setEnabled(false);
            ToastUtils.show(context, R.string.attention_success);
            EventBus.getDefault().post(new AttentionStateEntity(true, platformDetail.getAccountId()));
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(context, R.string.attention_fail);
    }
}
