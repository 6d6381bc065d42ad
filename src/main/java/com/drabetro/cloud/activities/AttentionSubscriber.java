/*
 * Handles the reply to a follow or unfollow request made from FansActivity's list, updating one
 * row's button and the matching entry in fansList. The activity's attentionAction tells which
 * request was sent, and on failure its attentionStatus decides which earlier label to restore. The
 * is_attention value written is 0 for not followed, 1 for followed and 2 for the mutual state,
 * kept in step with the button text.
 */
package com.drabetro.cloud.activities;

import android.content.Context;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PersonalHomePageAttentionEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.flyco.roundview.RoundTextView;
import com.nortato.utils.ToastUtils2;

import xunwu.jxtvcn.nortato.R;

class AttentionSubscriber extends CmsSubscriber<PersonalHomePageAttentionEntity> {
    /**
     * Index into activity.fansList of the row whose button this reply updates; it must still be
     * valid when the reply arrives.
     */
    final int position;
    final RoundTextView attentionButton;
    final FansActivity activity;

    AttentionSubscriber(FansActivity activity, Context context, RoundTextView attentionButton, int position) {
        super(context);
        this.activity = activity;
        this.attentionButton = attentionButton;
        this.position = position;
    }

    @Override
    public void onSuccess(PersonalHomePageAttentionEntity entity) {
        // A null body changes neither the button nor fansList.
        if (entity == null)
            return;
        // Only 1 counts as a follow request; any other value is handled as an unfollow.
        if (activity.attentionAction == 1) {
            ToastUtils2.showToast("关注成功");
            attentionButton.getDelegate().j(activity.getResources().getColor(R.color.color_cccccc));
            attentionButton.setTextColor(activity.getResources().getColor(com.zt.player.R.color.color_999999));
            attentionButton.setText("已关注");
            activity.fansList.get(position).setIs_attention(1);
        } else {
            ToastUtils2.showToast("取消关注");
            attentionButton.getDelegate().j(ActivityUtils.getThemeColor(activity));
            attentionButton.setTextColor(ActivityUtils.getThemeColor(activity));
            attentionButton.setText("关注");
            activity.fansList.get(position).setIs_attention(0);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (activity.attentionAction == 1) {
            attentionButton.getDelegate().j(ActivityUtils.getThemeColor(activity));
            attentionButton.setTextColor(ActivityUtils.getThemeColor(activity));
            attentionButton.setText("关注");
            ToastUtils2.showToast("关注失败");
            activity.fansList.get(position).setIs_attention(0);
        } else {
            // A failed unfollow puts back the label the row had before: attentionStatus 1 restores
            // the followed state, any other value restores the mutual state with is_attention 2.
            if (activity.attentionStatus == 1) {
                attentionButton.getDelegate().j(activity.getResources().getColor(R.color.color_cccccc));
                attentionButton.setTextColor(activity.getResources().getColor(com.zt.player.R.color.color_999999));
                attentionButton.setText("已关注");
                activity.fansList.get(position).setIs_attention(1);
            } else {
                attentionButton.getDelegate().j(activity.getResources().getColor(R.color.color_cccccc));
                attentionButton.setTextColor(activity.getResources().getColor(com.zt.player.R.color.color_999999));
                attentionButton.setText("相互关注");
                activity.fansList.get(position).setIs_attention(2);
            }
            ToastUtils2.showToast("取消关注失败");
        }
    }
}
