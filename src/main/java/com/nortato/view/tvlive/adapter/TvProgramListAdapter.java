/*
 * Binds a channel's programme schedule, one row per programme, showing its time, its name and a
 * status label. Each item's status is worked out on its first bind and stored on the item; that
 * status then drives both the status label and the text colours. Reservation state comes from
 * ReserveProgramManager, keyed by the constructor's channel id plus the programme's start time and
 * name.
 */
package com.nortato.view.tvlive.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.cmstopcloud.librarys.utils.CalendarUtils;
import com.nortato.db.tvlive.ReserveProgramManager;

import xunwu.jxtvcn.nortato.R;

public class TvProgramListAdapter extends BaseQuickAdapter<TvLivesDetailEntity.ContentItem, BaseViewHolder> {
    /**
     * The channel id is used only as part of the reservation lookup key.
     */
    private int         tvId;

    public TvProgramListAdapter(int tvId) {
        super(R.layout.tv_program_list_item);
        this.tvId = tvId;
    }

    private boolean isReserved(TvLivesDetailEntity.ContentItem contentItem) {
        return ReserveProgramManager.getInstance().isReserved(tvId, contentItem.getStarttime(), contentItem.getName());
    }

    private void updateProgramStatus(TvLivesDetailEntity.ContentItem contentItem, int position) {
        // NULL marks a status that has not been computed yet. Any other value is kept as it is, so
        // rebinding alone does not pick up a later change in reservation.
        if (contentItem.getProgramStatus() != TvLivesDetailEntity.TvLivesProgramStatus.NULL) {
            return;
        }
        // The checks run in priority order: replay beats playing, playing beats a future end, and
        // whatever is left has already ended. Example: an item that is neither replay nor playing,
        // with an end time one hour ahead, becomes RESERVED or RESERVE depending on the
        // reservation lookup.
        if (contentItem.isReplay()) {
            contentItem.setProgramStatus(TvLivesDetailEntity.TvLivesProgramStatus.ENABLE_LOOK_BACK);
        } else if (contentItem.isPlaying()) {
            contentItem.setProgramStatus(TvLivesDetailEntity.TvLivesProgramStatus.LIVE_IN);
        } else if (contentItem.getEndtime() * 1000L > System.currentTimeMillis()) {
            if (isReserved(contentItem)) {
                contentItem.setProgramStatus(TvLivesDetailEntity.TvLivesProgramStatus.RESERVED);
            } else {
                contentItem.setProgramStatus(TvLivesDetailEntity.TvLivesProgramStatus.RESERVE);
            }
        } else {
            contentItem.setProgramStatus(TvLivesDetailEntity.TvLivesProgramStatus.DISABLE_LOOK_BACK);
        }
    }

    private void applyStatusColors(TvLivesDetailEntity.ContentItem item, TextView timeTxt, TextView titleTxt) {
        // LIVE_IN and BACK_LIVE rows get a red time and title; every other status gets grey.
        if (item.getProgramStatus() == TvLivesDetailEntity.TvLivesProgramStatus.LIVE_IN ||
                item.getProgramStatus() == TvLivesDetailEntity.TvLivesProgramStatus.BACK_LIVE) {
            timeTxt.setTextColor(mContext.getResources().getColor(R.color.color_E12735));
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_E12735));
        } else {
            timeTxt.setTextColor(mContext.getResources().getColor(com.zt.player.R.color.color_999999));
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }

    private void bindStatusView(TextView statusText, TvLivesDetailEntity.ContentItem item) {
        // The defaults are reset on every bind because a recycled row may still carry a previous
        // item's disabled state, colour or visibility.
        String text = mContext.getString(R.string.look_back);
        statusText.setEnabled(true);
        statusText.setVisibility(View.VISIBLE);
        statusText.setTextColor(ContextCompat.getColor(mContext, com.zt.player.R.color.color_000000));
        // Only LIVE_IN and LIVE produce a visible label. Every other status, including RESERVE,
        // RESERVED and the look-back ones, hides the view, so the initial look-back text is never
        // shown.
        switch (item.getProgramStatus()) {
            case LIVE_IN:
                statusText.setEnabled(false);
                statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_E12735));
                text = mContext.getString(R.string.live_now);
                break;
            case LIVE:
                text = mContext.getString(R.string.live);
                break;
            default:
                statusText.setVisibility(View.GONE);
                break;
        }
        statusText.setText(text);
    }


    @Override
    protected void convert(BaseViewHolder helper, final TvLivesDetailEntity.ContentItem item) {
        TextView timeTxt        = (TextView) helper.getView(R.id.program_start_end_time);
        TextView titleTxt       = (TextView) helper.getView(R.id.program_name);
        TextView statusTxt      = (TextView) helper.getView(R.id.program_status);
        timeTxt.setText(CalendarUtils.getStartEndTimeStr(item.getStarttime()));
        titleTxt.setText(item.getName());
        // The status must be resolved before the next two calls, because both of them read it.
        updateProgramStatus(item, helper.getLayoutPosition());
        bindStatusView(statusTxt, item);
        applyStatusColors(item, timeTxt, titleTxt);
        statusTxt.setOnClickListener(v -> {});
    }

}
