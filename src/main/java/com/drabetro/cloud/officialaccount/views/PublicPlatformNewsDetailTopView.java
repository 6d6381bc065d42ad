package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.views.FiveNewsDetailTopView;

import xunwu.jxtvcn.nortato.R;

/** The top of an official account's content: the title, the account and its subscribe button. */
public class PublicPlatformNewsDetailTopView extends FiveNewsDetailTopView {

    public interface OnSubscribeClickListener {
        void onSubscribeClick(boolean isSubscribed);
    }

    private PlatformDetailEntity account;
    private boolean subscribed;

    public PublicPlatformNewsDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_public_platform_detail_top;
    }

    public void bindAccount(PlatformDetailEntity account, String title) {
        this.account = account;
        titleView.setText(title);
    }

    public void setTopCenterVisibility(int visibility) {
        findViewById(R.id.detail_top_account).setVisibility(visibility);
    }

    public void refreshAccountView() {
        ((TextView) findViewById(R.id.detail_top_account_name)).setText(account == null ? null : account.getAccountName());
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        findViewById(R.id.detail_top_subscribe).setOnClickListener(v -> listener.onSubscribeClick(subscribed));
    }

    public void updateSubscribeButton(boolean isSubscribed, int subscribedColor, int color) {
        subscribed = isSubscribed;
        TextView button = findViewById(R.id.detail_top_subscribe);
        button.setText(isSubscribed ? R.string.attentioned_label : R.string.attention_label);
        button.setTextColor(isSubscribed ? subscribedColor : color);
        button.setSelected(isSubscribed);
    }
}
