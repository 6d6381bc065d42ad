package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.IndividuationPlatformRecommendView;
import com.nortato.utils.ImageLoaderUtils;

import xunwu.jxtvcn.nortato.R;

/** The recommended official accounts as cards: avatar, name and description. */
public class PlatformCardAdapter extends CardAdapter<NewItem> {

    private CardItemClickListener listener;
    private IndividuationPlatformRecommendView.PlatformFollowClickListener followClickListener;

    public PlatformCardAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CardItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnFollowClickListener(IndividuationPlatformRecommendView.PlatformFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    @Override
    public BaseSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseSlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.platform_card_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BaseSlideViewHolder holder, int position) {
        NewItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.platform_name)).setText(item.getAccount_name());
        ((TextView) holder.itemView.findViewById(R.id.source)).setText(item.getAccount_description());
        ImageLoaderUtils.display(context, item.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.platform_img));
    }
}
