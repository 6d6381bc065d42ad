package com.drabetro.cloud.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;

import java.util.ArrayList;
import java.util.List;

/** A "circle" part of the readme list: its items' titles, each opening the item's detail. */
public class ReadmeScrollView extends ScrollView {

    private final String pageSource;
    private final LinearLayout itemsLayout;

    public ReadmeScrollView(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    public void bindData(ReadmeNewsItemEntity entity, ArrayList<String> readIds, int menuId, int shareSiteId) {
        itemsLayout.removeAllViews();
        final List<NewItem> items = entity.getLists();
        for (int i = 0; items != null && i < items.size(); i++) {
            final NewItem item = items.get(i);
            item.setMenuId(menuId);
            item.setSharesiteid(shareSiteId);
            item.setPageSource(pageSource);
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TextSizeUtil.getSmallTextSize(getContext()));
            title.setPadding(20, 20, 20, 20);
            title.setOnClickListener(v -> ActivityUtils.startNewsDetailActivity(getContext(), item));
            itemsLayout.addView(title);
        }
    }
}
