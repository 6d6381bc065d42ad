/*
 * Shows the header of a feed item for one official account (avatar, name, time, description) with
 * a follow control that tracks the server state. bindItem fills the views and wires the taps.
 * subscribe and unsubscribe send the requests; only on success do they update the item's
 * is_attention, redraw the control through setAttention and post an AttentionStateEntity on the
 * default EventBus. A single requesting flag is shared by both calls, so while either request is
 * in flight any further follow or unfollow call is dropped.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.DialogUtils2;
import com.nortato.utils.analytics.ClickTracker;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class NewPublicPlatformItemTopView extends LinearLayout {

    private ImageView accountImage;
    private ImageView powerView;
    private TextView nameView;
    private TextView timeView;
    private TextView descView;
    private TextView attentionView;
    private String accountId;
    private NewItem item;
    private LinearLayout closeView;
    private RelativeLayout accountLayout;
    private final Context context;
    private boolean requesting;

    public NewPublicPlatformItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPublicPlatformItemTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);

    }

    private void initViews(Context context) {
        // Inflated with this view as parent, so the layout's children are attached directly and
        // can be found on this.
        LayoutInflater.from(context).inflate(R.layout.public_platform_item_top, this);
        accountImage = findViewById(R.id.platform_account_img);
        powerView = findViewById(R.id.paltform_account_power);
        nameView = findViewById(R.id.platform_account_name);
        timeView = findViewById(R.id.platform_time);
        descView = findViewById(R.id.platform_desc);
        attentionView = findViewById(R.id.platform_attention_state);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
        closeView = findViewById(R.id.platform_close);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setAttention(int isAttention) {
        int attentionNmormalBg = context.getResources().getColor(R.color.color_F5964F);
        int attentionStateLeftPadding = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        int attentionStateHeight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
        if (isAttention == 1) {
            attentionView.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            attentionView.setText(R.string.attentioned_label);
            attentionView.setTextColor(getResources().getColor(R.color.color_cccccc));
            closeView.setVisibility(VISIBLE);
            attentionView.setVisibility(GONE);
        } else {
            // The unfollowed background is built from the 25dp height, the orange colour, white
            // and the 1dp size, and the label uses the same orange.
            attentionView.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(attentionStateHeight,
                    attentionNmormalBg, Color.WHITE, attentionStateLeftPadding));
            attentionView.setText(R.string.attention_label);
            attentionView.setTextColor(attentionNmormalBg);
            closeView.setVisibility(GONE);
            attentionView.setVisibility(VISIBLE);
        }
    }

    public void bindItem(NewItem item) {
        // Stores the item and its account id, which the listeners and both request methods read
        // later; each call replaces both.
        this.item = item;
        ImageLoaderUtils.displayWithCache(getContext(), item.getAvatar(), accountImage,
                ImageLoaderUtils.headIconOptions());
        this.accountId = item.getAccountId();
        this.nameView.setText(item.getAccount_name());
        this.timeView.setText(item.getCreatedStr());
        this.descView.setText(item.getAccount_description());
        if (item.is_verify() == 0) {
            powerView.setVisibility(GONE);
        } else {
            powerView.setVisibility(GONE);
        }
        setAttention(item.getIs_attention());
        // The toggle reads this.item at tap time, and the success callbacks update is_attention,
        // so after a follow succeeds the next tap sends an unfollow. A user who must log in first
        // is stopped before any request.
        this.attentionView.setOnClickListener(view -> {
            if (ActivityUtils.isNeedToLogin()) return;
            if (this.item.getIs_attention() == 1) {
                this.unsubscribe();
            } else
                this.subscribe();
        });
        closeView.setOnClickListener(view -> {
            // The close control opens a confirmation dialog, and unsubscribe runs only from the
            // dialog's callback.
            DialogUtils2.showUnsubscribeDialog(getContext(), item.getAccount_name(), closeView, () -> unsubscribe());
        });
        accountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
                intent.putExtra("accountid", NewPublicPlatformItemTopView.this.item.getAccountId());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }
        });
    }

    protected void showToast(int resId) {
        ToastUtils.show(getContext(), getContext().getString(resId));
    }


    public void subscribe() {
        // Calls made while requesting is set are dropped, so repeated taps send one request; each
        // callback clears the flag so the control works again.
        if (requesting) return;
        requesting = true;
        CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(getContext()),
                this.accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        // On failure is_attention and the control stay unchanged, and the follow
                        // is reported to ClickTracker as failed; the success path reports it as
                        // true.
                        showToast(R.string.attention_fail);
                        requesting = false;
                        ClickTracker.getInstance().trackAttention(item, false);
                    }

                    @Override
                    public void onSuccess(PlatformCommon entity) {

                        // The item is updated before the redraw and the event, so the next tap and
                        // any EventBus listener see the followed state; the event carries true and
                        // the account id.
                        item.setIs_attention(1);
                        setAttention(1);
                        EventBus.getDefault().post(new AttentionStateEntity(true, accountId));

                        requesting = false;
                        ClickTracker.getInstance().trackAttention(item, true);
                    }
                });
    }

    public void unsubscribe() {
        if (requesting) return;
        requesting = true;
        CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(getContext()), accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
            @Override
            public void onFailure(String msg) {
                showToast(R.string.attention_cancel_fail);
                requesting = false;
            }

            @Override
            public void onSuccess(PlatformCommon entity) {
                // A success with a null body still clears requesting but leaves the item, the
                // control and the listeners unchanged; neither path of unsubscribe reports to
                // ClickTracker.
                if (entity != null) {
                    item.setIs_attention(0);
                    setAttention(0);
                    EventBus.getDefault().post(new AttentionStateEntity(false, accountId));
                }
                requesting = false;
            }
        });
    }

    public void setVisibleAttention(boolean b) {
        // Overrides the button visibility chosen by setAttention; the next setAttention call sets
        // it again.
        this.attentionView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}
