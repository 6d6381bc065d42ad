/*
 * Shows one official-account card with an avatar, name, follower count, verification badge and
 * follow button, inflated as a single child of this LinearLayout. bindData fills the card from a
 * PlatformDetailEntity and wires the clicks: the avatar opens the account's detail screen, and the
 * follow button calls subscribe or unsubscribe depending on the entity's current attention flag.
 * Both requests share the requesting flag, so taps made while a request is pending are dropped. On
 * success each request flips the entity's flag and restyles the button, so the next tap takes the
 * opposite path. bindData must run before any tap, because both requests read accountId and
 * platformDetail.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.analytics.ClickTracker;

import xunwu.jxtvcn.nortato.R;

public class NewPublicPlatformTopView extends LinearLayout {

    private final Context context;
    private ImageView avatarImage;

    private TextView nameText, fansText;
    private TextView attentionText;
    private String accountId;
    private PlatformDetailEntity platformDetail;
    /**
     * Set true just before a follow or unfollow request and cleared in both the success and
     * failure callbacks of each, so only one request runs at a time.
     */
    private boolean requesting;
    private ImageView verifyImage;

    public NewPublicPlatformTopView(Context context) {
        this(context, null);
    }

    public NewPublicPlatformTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPublicPlatformTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateItemView();
    }

    private void inflateItemView() {
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied;
        // the params built below give it a width of DIMEN_126DP, wrap-content height, centre
        // gravity and DIMEN_3DP margins on the left and right.
        LinearLayout topItemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.platform_new_top_item, null);
        LinearLayout.LayoutParams ll= new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.DIMEN_126DP), LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.gravity= Gravity.CENTER;
        ll.setMargins((int) context.getResources().getDimension(R.dimen.DIMEN_3DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_3DP), 0);
        topItemView.setLayoutParams(ll);
        avatarImage = topItemView.findViewById(R.id.platform_img);
        nameText = topItemView.findViewById(R.id.platform_name);
        fansText = topItemView.findViewById(R.id.platform_fans);
        verifyImage = topItemView.findViewById(R.id.iv_verify);
        attentionText = topItemView.findViewById(R.id.platform_attention_state);
        addView(topItemView);
    }

    /**
     * setBackground needs API 16, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateAttentionStyle(int is_attention, TextView attentionText) {
        // Only 1 counts as followed and gets the grey subscribed style; 0 or any other value gets
        // the unfollowed background with white text.
        if (is_attention == 1) {
            attentionText.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            attentionText.setText(R.string.attentioned_label);
            attentionText.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            attentionText.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_unsubscribe_bg));
            attentionText.setText(R.string.platform_attention_label);
            attentionText.setTextColor(Color.WHITE);
        }
    }

    public void bindData(PlatformDetailEntity platformDetail, String contentId) {
        this.platformDetail = platformDetail;
        this.accountId = platformDetail.getAccountId();
        // The subscriber count is turned into a string and passed as the single argument to the
        // platform_fans format string.
        String fansNumText = String.format(getResources().getString(R.string.platform_fans), "" + this.platformDetail.getSubscribeNum());
        fansText.setText(fansNumText);
        updateAttentionStyle(this.platformDetail.getIs_attention(), attentionText);
        // An is_verify of 0 hides the badge. Any other value shows it, and account_type then picks
        // the image: 0 gives the uncertified icon and any other value the certified one.
        if(platformDetail.is_verify()==0){
            verifyImage.setVisibility(View.GONE);
        }else {
            verifyImage.setVisibility(View.VISIBLE);
            if (platformDetail.getAccount_type()==0){
                verifyImage.setImageResource(R.drawable.platform_uncertified);
            }else {
                verifyImage.setImageResource(R.drawable.platform_certified);
            }
        }
        ImageLoaderUtils.displayWithCache(context, this.platformDetail.getAvatar(), avatarImage, ImageLoaderUtils.optionsForType(16));
        nameText.setText(this.platformDetail.getAccountName());
        avatarImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id is passed under the extra key "accountid", and the detail
                // activity is expected to read it under that key.
                Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
                intent.putExtra("accountid", platformDetail.getAccountId());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }
        });
        attentionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If ActivityUtils.isNeedToLogin() returns true the tap stops here. Otherwise the
                // entity's current flag decides the action: 1 unfollows and anything else follows,
                // which matches the style chosen in updateAttentionStyle.
                if (ActivityUtils.isNeedToLogin()) {
                    //不再执行
                } else if (platformDetail.getIs_attention() == 1)
                    unsubscribe();
                else subscribe();
            }
        });
    }

    protected void showToast(int resId) {
        ToastUtils.show(getContext(), getContext().getString(resId));
    }

    /**
     * 订阅
     */
    public void subscribe() {
        // A tap during a pending request is ignored rather than queued.
        if (requesting)
            return;
        requesting = true;
        CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId (getContext()), accountId,
                PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String message) {
                        showToast(R.string.attention_fail);
                        requesting = false;
                        ClickTracker.getInstance().trackAttention(platformDetail, false);
                    }

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        // A server value of 1 means the follow took effect: the entity flag is set
                        // so the next tap unfollows, and the button is restyled. Any other value
                        // only shows the attentioned_label toast and leaves the state unchanged.
                        if (data.getData() == 1) {
                            platformDetail.setIs_attention(1);
                            updateAttentionStyle(1, attentionText);
                            showToast(R.string.attention_success);
                        } else showToast(R.string.attentioned_label);

                        requesting = false;
                        // Reported as a success whatever the server value was; failures are
                        // reported with false in onFailure.
                        ClickTracker.getInstance().trackAttention(platformDetail, true);
                    }
                });
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Same guard as subscribe, and it shares the same flag, so a follow and an unfollow can't
        // overlap.
        if (requesting)
            return;
        requesting = true;
        CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(getContext()), accountId,
                PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String message) {
                        showToast(R.string.attention_cancel_fail);
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        // A null payload shows nothing and changes no state, but requesting is
                        // still cleared below, so later taps keep working.
                        if (data != null) {
                            if (data.getData() == 1) {
                                // Setting the flag to 0 makes the next tap on the button call
                                // subscribe.
                                platformDetail.setIs_attention(0);
                                updateAttentionStyle(0, attentionText);
                                showToast(R.string.attention_cancel_success);
                            } else {
                                showToast(R.string.attention_cancel_fail);
                            }
                        }
                        requesting = false;
                    }
                });
    }
}
