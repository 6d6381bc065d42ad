/*
 * Lists the videos of a collection and marks the one whose content id equals selectedContentId
 * with a running play animation and a red title. Tapping a row, or calling selectNext, converts
 * the entry into a NewItem and posts it on the default EventBus as a VideoCollectionMessageEvent
 * with the flag false. A tap alone does not move the highlight; only selectByContentId and
 * selectNext change it, and both rebind all rows.
 */
package com.nortato.view.tvlive.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.view.tvlive.entity.VideoCollectionMessageEvent;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class VideoCollectionListAdapter extends BaseQuickAdapter<NewsDetailEntity,BaseViewHolder> {
    /**
     * Empty until a selection is made. Comparison goes through equals on this string, so an item
     * with a null content id simply never matches.
     */
    private String selectedContentId = "";

    public VideoCollectionListAdapter() {
        super(R.layout.view_video_collection_item);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, NewsDetailEntity item) {
        ImageView img=helper.getView(R.id.iv_select_bg);
        int textColor;
        if (selectedContentId.equals(item.getContentid())) {
            // The selection image's drawable is cast to AnimationDrawable, so this fails if the
            // layout gives it any other drawable.
            AnimationDrawable playingAnim = (AnimationDrawable) img.getDrawable();
            playingAnim.start();
            img.setVisibility(View.VISIBLE);
            textColor = ContextCompat.getColor(mContext, R.color.color_E12735);
        } else {
            img.clearAnimation();
            // GONE means unselected rows reserve no space for the indicator.
            img.setVisibility(View.GONE);
            textColor = ContextCompat.getColor(mContext, com.zt.player.R.color.color_000000);
        }
        helper.setText(R.id.tv_video_title,item.getTitle());
        helper.setTextColor(R.id.tv_video_title, textColor);
        ImageLoaderUtils.displayWithCache(mContext, item.getThumb(), helper.getView(R.id.iv_video_thumb), ImageLoaderUtils.optionsForType(1));

        helper.itemView.setOnClickListener(view -> {
            sendSelectEvent(item);
        });
    }

    private void sendSelectEvent(NewsDetailEntity newsDetailEntity) {
        // Tapping the video that is already selected posts nothing.
        if (selectedContentId.equals(newsDetailEntity.getContentid())) {
            return;
        }
        NewItem newItem = new NewItem();
        newItem.setAppid(newsDetailEntity.getAppId());
        // An app id of 0 is replaced with 4 before the item is posted.
        if (newItem.getAppid() == 0) {
            newItem.setAppid(4);
        }
        newItem.setTitle(newsDetailEntity.getTitle());
        newItem.setShareurl(newsDetailEntity.getShare_url());
        newItem.setContentid(newsDetailEntity.getContentid());
        newItem.setThumb(newsDetailEntity.getThumb());
        // The share site id arrives as a string and is parsed only when it is non-empty. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if(!StringUtils2.isEmpty(newsDetailEntity.getSharesiteId())){
            newItem.setSharesiteid(Integer.parseInt(newsDetailEntity.getSharesiteId()));
        }
        EventBus.getDefault().post(new VideoCollectionMessageEvent(newItem, false));
    }
    public int selectByContentId(String contentId) {
        // Returns the first index whose content id matches, or 0 if none matches, and stores
        // contentId as the selection in either case. contentId must not be null, because equals is
        // called on it.
        int position = 0;
        for (int index = 0; index < mData.size(); index++) {
            if (contentId.equals(mData.get(index).getContentid())) {
                position = index;
                break;
            }
        }
        selectedContentId = contentId;
        notifyDataSetChanged();
        return position;
    }
    public void selectNext() {
        // Starting at -1 means that if the current selection is not in the list, the increment
        // lands on 0 and the first video is picked. Example: with the selection at index 2 of 5,
        // index 3 is picked; at index 4 the incremented 5 is out of range and nothing happens.
        int position = -1;
        for (int index = 0; index < mData.size(); index++) {
            if (selectedContentId.equals(mData.get(index).getContentid())) {
                position = index;
                break;
            }
        }
        position++;
        if (position < mData.size()) {
            // The event is posted before selectedContentId changes. In the reverse order, the
            // guard in sendSelectEvent would see the new id as already selected and post nothing.
            sendSelectEvent(mData.get(position));
            selectedContentId = mData.get(position).getContentid();
            notifyDataSetChanged();
        }
    }
}
