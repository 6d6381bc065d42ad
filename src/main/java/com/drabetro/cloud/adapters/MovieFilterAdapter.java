package com.drabetro.cloud.adapters;

import android.content.Intent;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * Binds filter results in a list backed by BaseQuickAdapter, which calls convert once per bound
 * row with its bean. Each row gets a poster loaded through Glide, a title in the large text size,
 * and a score for known content types. A tap opens the player with the bean itself and its numeric
 * content id. Text-size events trigger a full rebind.
 */
public class MovieFilterAdapter extends BaseQuickAdapter<FilterResultEntity.ListsBean, BaseViewHolder> {
    private boolean hasChaiSang;
    private int menuId;
    private int siteId;

    public MovieFilterAdapter(int layoutResId, List<FilterResultEntity.ListsBean> data, boolean hasChaiSang, int menuId, int siteId) {
        super(layoutResId, data);
        TextSizeUtil.registerTextSizeEvent(this);
        this.hasChaiSang = hasChaiSang;
        this.menuId = menuId;
        this.siteId = siteId;
    }

    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(mContext));
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity entity) {
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterResultEntity.ListsBean item) {
        // A null or empty thumbnail skips the load and shows the default image instead.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_2_1)
                    .error(R.drawable.default_2_1);
            Glide.with(mContext).load(item.getThumb()).apply(options).into((ImageView) helper.getView(R.id.ivPic));
        } else {
            Glide.with(mContext).clear((View) helper.getView(R.id.ivPic));
            helper.setImageResource(R.id.ivPic, R.drawable.default_2_1);
        }
        applyTextSize((TextView) helper.getView(R.id.tvName));
        if (item.getTitle() != null && item.getTitle().length() > 0) {
            helper.setText(R.id.tvName, item.getTitle());
        }
        // pptvtype must be non-null because equals is called on it. Any type other than tv,
        // cartoon, movie or show leaves tvTotalEpisode unchanged.
        String type = item.getPptvtype();
        if (type.equals("tv") || type.equals("cartoon")) {
            if (item.getScore() != null) {
                helper.setText(R.id.tvTotalEpisode, item.getScore());
            }
        } else if (type.equals("movie")) {
            if (item.getScore() != null)
                helper.setText(R.id.tvTotalEpisode, item.getScore());
        } else if (type.equals("show")) {
            if (item.getScore() != null)
                helper.setText(R.id.tvTotalEpisode, item.getScore());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PlayActivity.class);
                // The whole bean travels in the Intent, and the content type doubles as the
                // category extra.
                intent.putExtra("newItem", item);
                intent.putExtra("category", (item.getPptvtype()));
                // contentid must parse as an integer; otherwise Integer.valueOf throws
                // NumberFormatException when the row is tapped.
                intent.putExtra("contentid", Integer.valueOf(item.getContentid()));
                if (hasChaiSang) {
                    intent.putExtra("isChaiSang", "isChaiSang");
                }
                intent.putExtra("share_menu_site_id", siteId);
                intent.putExtra("menuid", menuId);
                mContext.startActivity(intent);
            }
        });
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
