package com.drabetro.cloud.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

/** The card of a slide: picture, title and tag. */
public class CardSlideNewsAdapter {

    public static class CardSlideViewHolder extends CardAdapter.BaseSlideViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public TextView titleView;
        public LinearLayout tagContainer;
        public TextView tagView;
        public TextView sourceView;

        public CardSlideViewHolder(View itemView, CardAdapter.CardItemClickListener listener) {
            super(itemView, listener);
            cardView = (CardView) itemView.findViewById(R.id.card_slide_card);
            imageView = (ImageView) itemView.findViewById(R.id.card_slide_image);
            titleView = (TextView) itemView.findViewById(R.id.card_slide_title);
            tagContainer = (LinearLayout) itemView.findViewById(R.id.card_slide_tag_bg);
            tagView = (TextView) itemView.findViewById(R.id.card_slide_tag);
            sourceView = (TextView) itemView.findViewById(R.id.card_slide_tag_icon);
        }
    }
}
