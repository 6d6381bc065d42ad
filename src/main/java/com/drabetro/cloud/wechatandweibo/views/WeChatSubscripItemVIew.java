/*
 * Compound view for one row of a subscription list: it inflates its own layout and caches the
 * title, image and divider views. bind fills those views from an item and loads the thumbnail
 * through the shared ImageLoader. It hides the divider only at position 1 and sets a click
 * listener that opens WeChatActivity with the item's content id.
 */
package com.drabetro.cloud.wechatandweibo.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.entities.WeChatEntity;
import com.drabetro.cloud.wechatandweibo.activity.WeChatActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import xunwu.jxtvcn.nortato.R;

/**
 * 公众号链接view
 */
public class WeChatSubscripItemVIew extends LinearLayout {

    /**
     * Kept for inflating the layout and for starting the activity on click.
     */
    private Context context;
    private TextView titleView;
    private ImageView imageView;
    private View line;

    /**
     * Constructors chain down to the three-argument one, so every creation path runs initView.
     */
    public WeChatSubscripItemVIew(Context context) {
        this(context, null);
    }

    public WeChatSubscripItemVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatSubscripItemVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.wechat_subscrip_item_view, this);
        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_img);
        line = findViewById(R.id.line);

    }

    /**
     * Each call replaces the previous click listener, so a reused view opens the item it was last
     * bound to.
     */
    public void bind(WeChatEntity.ListBean item, int position) {
        titleView.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(
                item.getThumb(), imageView,
                ImageLoaderUtils.optionsForType(7));
        // Visibility is set in both branches so a reused view does not keep the divider state from
        // an earlier position.
        if (position == 1) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, WeChatActivity.class);
                intent.putExtra("contentid", item.getContentid());
                context.startActivity(intent);
            }
        });
    }
}
