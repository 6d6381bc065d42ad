/*
 * Draws one tile of the home row of followed accounts: an avatar inside a coloured ring, the
 * account name, and a tap on the avatar that opens the account's detail page. bindData fills the
 * tile from a PlatformDetailEntity, while showMoreItem turns the same tile into an entry that
 * opens PlatformMoreActivity. The layout is inflated once in the constructor, and both methods
 * work on the cached child views.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortato.utils.ImageLoaderUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoaderUtil2;
import com.drabetro.cloud.views.RoundImageView;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import xunwu.jxtvcn.nortato.R;

/**
 * @Describe 首页公众平台的头部
 */

public class NewPublicPlatformHomeTopView extends LinearLayout {

    private RelativeLayout moreLayout;
    private RelativeLayout seeMoreLayout;


    private TextView nameView;
    private RoundImageView avatarView;
    private ImageView verifyView;
    private PlatformDetailEntity platformDetail;
    private View borderView;
    private Context context;

    public NewPublicPlatformHomeTopView(Context context) {
        this(context, null);
    }

    public NewPublicPlatformHomeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPublicPlatformHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }

    private void initViews() {
        // The layout is inflated without a parent and given wrap-content params, horizontal
        // centring and raw-pixel margins, so the tile is sized by its content rather than fixed
        // like the recommendation card.
        View view = LayoutInflater.from(context).inflate(R.layout.platform_new_home_top_item, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(5, 0, 15, 0);
        view.setLayoutParams(layoutParams);
        nameView = (TextView) view.findViewById(R.id.platform_name);
        avatarView = (RoundImageView) view.findViewById(R.id.platform_img);
        verifyView = (ImageView) view.findViewById(R.id.iv_verify);
        borderView = view.findViewById(R.id.image_border);
        moreLayout = (RelativeLayout) view.findViewById(R.id.rl_more_layout);
        seeMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_see_more);
        addView(view);
    }

    /**
     * 绑定数据
     ****/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(PlatformDetailEntity platformDetail, String more) {
        // Sets avatar, name and ring but no visibility on the avatar, border or name views, so a
        // tile already changed by showMoreItem keeps those views hidden.
        this.platformDetail = platformDetail;

        ImageLoaderUtil2.displayImage2(this.platformDetail.getAvatar(), avatarView, ImageLoaderUtils.optionsForType(16));
        nameView.setText(this.platformDetail.getAccountName());
        if (this.platformDetail.is_verify() == 0) {
            verifyView.setVisibility(View.GONE);
        } else {
            verifyView.setVisibility(View.GONE);
        }

        // Ring colour: is_updated 0 selects light grey and any other value the orange; it is drawn
        // as a 56dp circle with a 1dp stroke behind the avatar.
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


        // The listener reads the field when tapped, so after a rebind the tap opens the newly
        // bound account, sent as the "accountid" extra.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
                intent.putExtra("accountid", NewPublicPlatformHomeTopView.this.platformDetail.getAccountId());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }
        });
    }

    /**
     * Turns the tile into the follow-more entry: the account views are hidden, add_more_view is
     * shown with the add drawable, and the name shows the follow-more string in dark grey. The
     * listener is set on the whole view rather than the avatar, so a tap anywhere on the tile
     * opens PlatformMoreActivity.
     */
    public void showMoreItem() {
        verifyView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        borderView.setVisibility(View.GONE);
        ImageView content_ImageView = findViewById(R.id.add_more_view);
        content_ImageView.setVisibility(VISIBLE);
        nameView.setText(R.string.attention_more);
        nameView.setTextColor(getResources().getColor(R.color.color_333333));
        content_ImageView.setImageResource(R.drawable.btn_bg_add);

        setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), PlatformMoreActivity.class));
            AnimationUtil.setActivityAnimation(getContext(), 0);
        });
    }
}
