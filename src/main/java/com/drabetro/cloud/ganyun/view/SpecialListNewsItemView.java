/*
 * Item view for the list style of a special-topic page, showing a thumbnail and a title. On
 * creation it inflates its layout and sets its own wrap-content layout params with 4dp side
 * margins. bindData fills the image and the title and sets a click that opens the item's news
 * detail page.
 */
package com.drabetro.cloud.ganyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.nortato.utils.ImageLoaderUtils;

import xunwu.jxtvcn.nortato.R;

/**
 * 专题页列表样式的自定义view
 */
public class SpecialListNewsItemView extends RelativeLayout {

    /**
     * Kept for the image loader call in bindData.
     */
    private Context context;

    private ImageView thumbView;

    private TextView titleView;

    public SpecialListNewsItemView(Context context) {
        this(context, null);
    }

    public SpecialListNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialListNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, R.layout.five_news_item_special_list_news_item_view, this);

        int margin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        LayoutParams parentLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Horizontal 4dp margins only, with no top or bottom margin.
        parentLayoutParams.setMargins(margin, 0, margin, 0);
        setLayoutParams(parentLayoutParams);

        thumbView = findViewById(R.id.thumb_view);
        titleView = findViewById(R.id.news_item_title);
    }

    public void bindData(final NewItem item) {

        // A null item is ignored, so the view keeps any content and click listener from an earlier
        // bind.
        if (item == null) {
            return;
        }
        // The thumbnail goes through the cached image loader with load option type 15.
        ImageLoaderUtils.displayWithCache(context, item.getThumb(), thumbView, ImageLoaderUtils.optionsForType(15));
        titleView.setText(item.getTitle());

        // Each bind replaces the listener, so a click always opens the most recently bound item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startNewsDetailActivity(getContext(), item);
            }
        });

    }
}
