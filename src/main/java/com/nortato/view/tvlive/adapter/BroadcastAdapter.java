/*
 * Binds TV broadcast channel rows. Each row shows a thumbnail, name and alias, plus a favourite
 * toggle backed by CollectBroadcastManager; when a current program exists it also shows that
 * program's name and start–end time. Favourite state is read from that manager on every bind and
 * again on each tap, so the manager, not the row view, holds the real state. Tapping a row opens
 * the broadcast detail screen with the whole data list and the tapped position.
 */
package com.nortato.view.tvlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.cmstopcloud.librarys.utils.CalendarUtils;
import com.nortato.db.tvlive.CollectBroadcastManager;
import com.nortato.utils.ImageLoaderUtils;
import com.zt.player.CTUtils;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class BroadcastAdapter extends BaseQuickAdapter<TvBroadcastItemEntity, BaseViewHolder> {
    /**
     * When true, unfavouriting a row takes its item out of the backing list instead of only
     * greying the icon.
     */
    private boolean removeOnUnfavorite;

    public BroadcastAdapter( boolean removeOnUnfavorite) {
        super(R.layout.view_broadcast_item);
        this.removeOnUnfavorite = removeOnUnfavorite;
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBroadcastItemEntity item) {
        ImageLoaderUtils.displayNoCache(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_broadcast_thumb), ImageLoaderUtils.optionsForType(4));
        TextView mName = helper.getView(R.id.tv_broadcast_name);
        mName.setText(item.getName());
        mName.setTextSize(TextSizeUtil.getLargeTextSize(mContext));

        helper.setText(R.id.tv_audience_alias, item.getAlias());
        TextView mCollect = helper.getView(R.id.tv_collect);
        CollectBroadcastManager collectBroadcastManager = CollectBroadcastManager.getInstance();
        // The icon is set on every bind because recycled rows keep whatever icon the previous item
        // left.
        if (collectBroadcastManager.isCollected(item.getId())) {
            CTUtils.setTextColorAndIcon(mContext, mCollect, R.string.text_icon_five_collected, R.color.selected_text);
        } else {
            CTUtils.setTextColorAndIcon(mContext, mCollect, R.string.text_icon_five_uncollected, R.color.color_666666);
        }
        TextView mShow = helper.getView(R.id.tv_broadcast_show);
        // A program counts as live only when the playbill exists and has a non-empty name.
        // Otherwise the placeholder text is shown and the time line is cleared, so a recycled row
        // shows no stale time.
        if (item.getPlaybill() != null && !TextUtils.isEmpty(item.getPlaybill().getName())){
            mShow.setVisibility(View.VISIBLE);
            mShow.setText("正在直播：" + item.getPlaybill().getName());
            helper.setText(R.id.tv_audience, CalendarUtils.getStartEndTimeStr(item.getPlaybill().getStarttime(), item.getPlaybill().getEndtime()));
        }else {
            mShow.setText(R.string.excellent_bill);
            helper.setText(R.id.tv_audience, "");
        }
        mCollect.setOnClickListener(view -> {
            // Re-checks the manager at tap time rather than reusing the state from bind, so
            // repeated taps alternate between remove and add.
            if (collectBroadcastManager.isCollected(item.getId())) {
                collectBroadcastManager.remove(item.getId());
                if (removeOnUnfavorite){
                    getData().remove(item);
                }else {
                    CTUtils.setTextColorAndIcon(mContext, mCollect, R.string.text_icon_five_uncollected, R.color.color_666666);
                }
            } else {
                collectBroadcastManager.add(item.getId());
                CTUtils.setTextColorAndIcon(mContext, mCollect, R.string.text_icon_five_collected, R.color.selected_text);
            }
            // Posts a new, empty entity purely as a change signal; subscribers get no id, only
            // notice that favourites changed.
            EventBus.getDefault().post(new TvBroadcastItemEntity());
        });
        // Reads the layout position at click time, so the detail screen opens at the row's current
        // index.
        helper.itemView.setOnClickListener(view -> ActivityUtils.startBroadcastDetailActivity(mContext, getData(), helper.getLayoutPosition()));
    }
}
