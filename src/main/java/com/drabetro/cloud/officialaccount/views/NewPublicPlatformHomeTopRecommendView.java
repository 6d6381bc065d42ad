/*
 * Draws one card of the recommendation row, in one of two modes. An account card shows avatar,
 * name, description, verify badge and a follow button; a see-more card opens PlatformMoreActivity.
 * The layout is inflated once in the constructor and its child views are cached. bindData picks
 * the mode from its second argument and sets the visibility of each toggled view in both branches,
 * so a card rebound from one mode to the other shows the right views. Follow taps call subscribeOA
 * with a RecommendAttentionSubscriber that receives this view and the bound entity.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoaderUtil2;
import com.drabetro.cloud.views.RoundImageView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import xunwu.jxtvcn.nortato.R;

/**
 * @Describe 首页公众平台的头部
 */

public class NewPublicPlatformHomeTopRecommendView extends LinearLayout {

    Context context;
    private TextView nameView;
    private RoundImageView avatarView;
    private ImageView verifyView;
    private PlatformDetailEntity platformDetail;
    private View borderView;
    private LinearLayout recommendLayout;
    private RelativeLayout seeMoreLayout;
    private RoundImageView seeMoreView;
    private TextView sourceView;

    private ImageView closeView;
    TextView attentionView;

    public NewPublicPlatformHomeTopRecommendView(Context context) {
        this(context, null);
    }

    public NewPublicPlatformHomeTopRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPublicPlatformHomeTopRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }

    /**
     * Converts dp to pixels for the current display and truncates the result; at density 2.0,
     * 136dp gives 272px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initViews() {
        // The layout is inflated without a parent, so its size and gravity come from the params
        // set here: a fixed 136 by 185 dp card centred horizontally. The margins are passed as raw
        // pixels, not converted from dp.
        View view = LayoutInflater.from(context).inflate(R.layout.platform_new_home_top_recommend_item, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = dpToPx(136);
        layoutParams.height = dpToPx(185);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(5, 0, 15, 0);
        view.setLayoutParams(layoutParams);
        recommendLayout = view.findViewById(R.id.recommend_platform);
        seeMoreLayout = view.findViewById(R.id.rl_see_more);
        seeMoreView = view.findViewById(R.id.see_more);
        nameView = (TextView) view.findViewById(R.id.platform_name);
        sourceView = view.findViewById(R.id.source);
        attentionView = view.findViewById(R.id.attention);
        avatarView = (RoundImageView) view.findViewById(R.id.platform_img);
        verifyView = (ImageView) view.findViewById(R.id.iv_verify);
        closeView = (ImageView) view.findViewById(R.id.iv_x);
        borderView = view.findViewById(R.id.image_border);
        addView(view);
    }

    /**
     * 绑定数据
     ****/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(PlatformDetailEntity platformDetail, String more) {
        // more must not be null, since equals is called on it; platformDetail is read only in the
        // account branch and is merely stored in the see-more branch.
        this.platformDetail = platformDetail;
        // A match with the literal that the trailing comment marks as the see-more entry switches
        // the card to see-more mode and hides every account view.
        if (more.equals("\u67e5\u770b\u66f4\u591a")) {//查看更多入口
            verifyView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
            attentionView.setVisibility(View.GONE);
            sourceView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            seeMoreLayout.setVisibility(VISIBLE);
            // White background for the see-more card; the account branch does not set this
            // background again.
            recommendLayout.setBackgroundResource(com.zt.player.R.color.color_ffffff);

            seeMoreView.setImageResource(R.drawable.btn_add);
            // add_more_view is looked up through this view and hidden, although its image is still
            // set; nameView likewise gets text and colour while it stays hidden.
            ImageView content_ImageView = findViewById(R.id.add_more_view);
            content_ImageView.setVisibility(GONE);
            nameView.setText(R.string.platform_see_more);
            nameView.setTextColor(getResources().getColor(R.color.color_c70405));
            content_ImageView.setImageResource(R.drawable.btn_add);
            // Only seeMoreLayout reacts in this mode, starting PlatformMoreActivity and then
            // applying AnimationUtil's transition.
            seeMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), PlatformMoreActivity.class));
                    AnimationUtil.setActivityAnimation(getContext(), 0);
                }
            });

        } else {
            // Account mode shows again every view the see-more branch hid and hides seeMoreLayout,
            // then fills avatar, name and the follow label from platformDetail.
            verifyView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
            attentionView.setVisibility(VISIBLE);
            sourceView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            seeMoreLayout.setVisibility(View.GONE);
            ImageLoaderUtil2.displayImage2(this.platformDetail.getAvatar(), avatarView, ImageLoaderUtils.optionsForType(16));
            nameView.setText(this.platformDetail.getAccountName());
            attentionView.setVisibility(VISIBLE);
            attentionView.setText(getResources().getString(R.string.attention));
            attentionView.setOnClickListener(view -> {
                // No request is sent while ActivityUtils.isNeedToLogin() is true. Otherwise
                // subscribeOA goes out for the current member and account, and
                // RecommendAttentionSubscriber handles the reply using this view, the context and
                // the entity passed to this bind.
                if (ActivityUtils.isNeedToLogin()) return;
                CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(context),
                        platformDetail.getAccountId(), PlatformCommon.class,
                        new RecommendAttentionSubscriber(this, context, platformDetail));
            });
            closeView.setOnClickListener(view -> {
            });
            // The account description is shown in sourceView.
            sourceView.setText(platformDetail.getDesc());
            // The verify badge is hidden when is_verify is 0. For any other value, account_type 0
            // shows the uncertified icon and any other type the certified one.
            if (this.platformDetail.is_verify() == 0) {
                verifyView.setVisibility(View.GONE);
            } else {
                verifyView.setVisibility(View.VISIBLE);
                if (this.platformDetail.getAccount_type() == 0) {
                    verifyView.setImageResource(R.drawable.platform_uncertified);
                } else {
                    verifyView.setImageResource(R.drawable.platform_certified);
                }
            }

            // is_updated picks the ring colour: 0 gives light grey and any other value the orange
            // highlight. The ring is a 56dp circle with a 1dp stroke, set as borderView's
            // background.
            int isUpdate = platformDetail.getIs_updated();

            int roundSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_56DP);
            int borderNoUpdate = getResources().getColor(R.color.color_909090);
            int borderUpdate;
            if (isUpdate == 0) {//无更新
                borderUpdate = getResources().getColor(R.color.color_DADADA);
            } else {
                //有更新
                borderUpdate = getResources().getColor(R.color.color_F5954F);
            }
            int strokeWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
            borderView.setBackground(
                    ShapeUtils.createCircleGradientDrawableWidthBorder(roundSize, borderUpdate, strokeWidth));


            // The listener reads the field at tap time, so the detail page opens for the most
            // recently bound account, passed as the "accountid" extra.
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
                    intent.putExtra("accountid", NewPublicPlatformHomeTopRecommendView.this.platformDetail.getAccountId());
                    context.startActivity(intent);
                    AnimationUtil.setActivityAnimation(context, 0);
                }
            });
        }
    }

}
