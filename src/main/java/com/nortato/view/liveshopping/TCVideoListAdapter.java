/*
 * Binds one TCVideoInfo to a grid cell showing its cover, host avatar and name, location, title,
 * viewer and like counts, and a badge for live versus playback. Empty fields fall back to local
 * placeholders or to the userId so that no cell is left blank.
 */
package com.nortato.view.liveshopping;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.view.liveshopping.display.BitmapHelper;
import com.nortato.view.liveshopping.live.entity.TCVideoInfo;

import xunwu.jxtvcn.nortato.R;

public class TCVideoListAdapter extends BaseQuickAdapter<TCVideoInfo, BaseViewHolder> {

    public TCVideoListAdapter() {
        // Every item uses this single cell layout.
        super(R.layout.listview_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TCVideoInfo item) {
        ImageView coverImage = (ImageView) helper.getView(R.id.anchor_btn_cover);
        TextView titleText = (TextView) helper.getView(R.id.anchor_tv_title);
        TextView hostNameText = (TextView)helper.getView(R.id.host_name);
        TextView memberText = (TextView)helper.getView(R.id.live_members);
        TextView heatText = (TextView)helper.getView(R.id.praises);
        TextView lbsText = (TextView)helper.getView(R.id.live_lbs);

        ImageView hostAvatarImage = (ImageView) helper.getView(R.id.avatar);
        ImageView logoImage = (ImageView) helper.getView(R.id.live_logo);

        String coverUrl = item.frontCover;
        // An empty cover url shows the bundled background; otherwise the image is loaded without
        // caching.
        if (TextUtils.isEmpty(coverUrl)) {
            coverImage.setImageResource(R.drawable.bg);
        } else {
            ImageLoaderUtils.displayNoCache(mContext, coverUrl, coverImage, ImageLoaderUtils.optionsForType(1));
        }
        // 加载头像
        BitmapHelper.loadCircleImage(mContext, hostAvatarImage, item.avatar, R.drawable.icon_head);
        // With no nickname the userId is shown instead; either is cut to 10 characters and
        // prefixed with "@".
        if (TextUtils.isEmpty(item.nickname)) {
            hostNameText.setText("@"+BitmapHelper.ellipsize(item.userId, 10));
        } else {
            hostNameText.setText("@"+BitmapHelper.ellipsize(item.nickname, 10));
        }

        // A missing location shows the localized "unknown" text; otherwise it is cut to 9
        // characters.
        if (TextUtils.isEmpty(item.location)){
            lbsText.setText(mContext.getString(R.string.unknown));
        } else {
            lbsText.setText(BitmapHelper.ellipsize(item.location, 9));
        }

        titleText.setText(BitmapHelper.ellipsize(item.title, 10));
        memberText.setText(item.viewerCount + "");
        heatText.setText(item.likeCount + "");
        // Cells are recycled, so both branches set visibility and the image, and the badge always
        // reflects the current item.
        if (item.livePlay) {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.live);
        }else {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.playback);
        }

    }


}
