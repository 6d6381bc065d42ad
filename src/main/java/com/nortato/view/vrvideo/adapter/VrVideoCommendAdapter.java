/*
 * Binds each comment into a row with the author's nickname, the formatted creation time, the text,
 * and an avatar that the image loader fetches into iv_icon using the comment icon options.
 */
package com.nortato.view.vrvideo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.entities.comment.Comment;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import xunwu.jxtvcn.nortato.R;

public class VrVideoCommendAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public VrVideoCommendAdapter() {
        super(R.layout.view_item_vr_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment item) {
        // Each item needs a non-null passport; a null one makes this line throw
        // NullPointerException.
        holder.setText(R.id.tv_name, item.passport.nickname)
                .setText(R.id.tv_recommend_time, TimerUtils.formatDateTime(item.getCreate_time()))
                .setText(R.id.tv_content, item.content);

        ImageLoader.getInstance().displayImage(item.passport.img_url, (ImageView) holder.getView(R.id.iv_icon), ImageLoaderUtils.commentIconOptions());
    }
}
