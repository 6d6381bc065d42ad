/*
 * Shows a horizontal set of news cards, each with a bold title, a tag row and a cached thumbnail.
 * The constructor registers the adapter for text-size events, afterTextSizeChange rebinds every
 * card, and each bind reapplies the large text size; unregister removes the adapter from the
 * default EventBus. Card size depends on the item count: a lone card spans the whole screen width
 * with no shadow, while several cards get elevation, compat padding and a width two 10dp margins
 * narrower than the screen.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.utils.TagStyleUtil;
import com.zt.player.R;

import de.greenrobot.event.EventBus;

public class CardSlideNewsPPTVAdapter extends CardAdapter<NewItem> {
    /**
     * Handed to each view holder when it is created, so setListener must run before holders are
     * made; holders created earlier keep the listener they were given.
     */
    protected CardItemClickListener listener;

    public CardSlideNewsPPTVAdapter(Context context) {
        this.context = context;
        TextSizeUtil.registerTextSizeEvent(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eventType) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseSlideViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CardSlideViewHolder instances.
        CardSlideNewsAdapter.CardSlideViewHolder cardHolder = (CardSlideNewsAdapter.CardSlideViewHolder) holder;
        NewItem item = items.get(position);
        cardHolder.titleView.getPaint().setFakeBoldText(true);
        cardHolder.titleView.setText(item.getTitle());
        applyTextSize(cardHolder.titleView);
        // Items with poster_id 0 take their tag from appid; other items get the fixed type -2 only
        // when has_ident is set, and otherwise the whole tag row is hidden.
        if (item.getPoster_id() == 0) {
            TagStyleUtil.updateTagWithFlag(context, cardHolder.tagContainer, cardHolder.tagView,
                    cardHolder.sourceView, item.getAppid(), R.color.color_ffffff, true);
        } else if (item.isHas_ident()) {
            TagStyleUtil.updateTagWithFlag(context, cardHolder.tagContainer, cardHolder.tagView,
                    cardHolder.sourceView, -2, R.color.color_ffffff, true);
        } else {
            cardHolder.tagContainer.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayWithCache(context, item.getThumb(),
                cardHolder.imageView, ImageLoaderUtils.optionsForType(10));
        int screenWidth = ScreenUtils.getScreenWidth(context);
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) cardHolder.cardView.getLayoutParams();
        if (getItemCount() == 1) {
            // a single card fills the screen width without shadow
            cardHolder.cardView.setCardElevation(0);
            cardHolder.cardView.setMaxCardElevation(0);
            cardHolder.cardView.setUseCompatPadding(false);
            layoutParams.width = screenWidth;
            layoutParams.setMargins(0, 0, 0, 0);
            // The 16:9 height divides first in integer arithmetic, so a 1080 px width gives 1080 /
            // 16 = 67, times 9 = 603 px rather than 607.
            layoutParams.height = layoutParams.width / 16 * 9;
        } else {
            cardHolder.cardView.setUseCompatPadding(true);
            cardHolder.cardView.setMaxCardElevation(context.getResources()
                    .getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_4DP));
            cardHolder.cardView.setCardElevation(context.getResources()
                    .getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_4DP));
            // With several cards the height is the truncated 16:9 height plus twice the 4dp
            // elevation; for a 1020 px width that is 1020 / 16 * 9 = 567 px plus 8dp.
            layoutParams.width = (int) (screenWidth -
                    context.getResources().getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_10DP) * 2);
            layoutParams.setMargins(
                    (int) context.getResources().getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_1DP),
                    0, (int) context.getResources().getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_1DP), 0);
            layoutParams.height = (int) (layoutParams.width / 16 * 9 +
                    context.getResources().getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_4DP) * 2);
        }
        // Setting the params back requests a new layout so the changed width, height and margins
        // take effect.
        cardHolder.cardView.setLayoutParams(layoutParams);
    }

    @Override
    public CardSlideNewsAdapter.CardSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(xunwu.jxtvcn.nortato.R.layout.card_slide_view_item, parent,
                false);
        return new CardSlideNewsAdapter.CardSlideViewHolder(view, listener);
    }

    public void setListener(CardItemClickListener listener) {
        this.listener = listener;
    }

    private void applyTextSize(TextView titleView) {
        titleView.setTextSize(TextSizeUtil.getLargeTextSize(context));
    }

    /**
     * Call when the adapter is discarded so the default EventBus stops holding and notifying it.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
