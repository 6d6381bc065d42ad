/*
 * Feeds a list with two kinds of entries. Entries of type "circle" are shown by a
 * ReadmeScrollView; all others become a titled section with a "more" link and a two-column grid
 * driven by a new ReadmeVideoNewsAdapter. The read-id list and menu and site ids from setMenuInfo
 * go into every bind and every activity launched from a section. The constructor subscribes to
 * text size events, and afterTextSizeChange rebinds all rows; unregisterBus ends that
 * subscription.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.views.ReadmeScrollView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.SpaceItemDecoration;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

public class ReadmeAdapter extends BaseRecyclerViewAdapter<ReadmeNewsItemEntity> {

    /**
     * View type for entries whose type is "circle", rendered by a ReadmeScrollView.
     */
    private static final int ITEM_CIRCLE = 400;

    /**
     * View type for every other entry, rendered as a titled section with a two-column grid.
     */
    private static final int ITEM_NEWS = 401;

    /**
     * Set by setMenuInfo and passed into binds and intents. Binding before setMenuInfo passes null
     * and zeros.
     */
    private ArrayList<String> readIds;
    private int menuId;
    private int shareSiteId;
    private String pageSource;
    public ReadmeAdapter(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
        // Subscribes this adapter to text size events. The owner must call unregisterBus when
        // finished to remove the subscription.
        TextSizeUtil.registerTextSizeEvent(this);
    }

    public void setMenuInfo(ArrayList<String> readIds, int menuId, int shareSiteId) {
        this.readIds = readIds;
        this.menuId = menuId;
        this.shareSiteId = shareSiteId;
    }

    public void unregisterBus() {
        TextSizeUtil.unregisterTextSizeEvent(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        ReadmeNewsItemEntity entity = dataList.get(position);
        // The cast matches the holder created for the same position, since both decisions come
        // from getContentItemViewType.
        if (getContentItemViewType(position) != ITEM_CIRCLE) {
            ((NewsPartViewHolder) holder).bind(entity);
        } else {
            ((CircleViewHolder) holder).bind(entity);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CIRCLE) {
                // Each circle row gets a fresh ReadmeScrollView as its whole item view, carrying
                // pageSource.
                return new CircleViewHolder(new ReadmeScrollView(context, pageSource));
        } else {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.readme_video_news_layout, null);
            return new NewsPartViewHolder(itemView);
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        ReadmeNewsItemEntity entity = dataList.get(position);
        // Only the exact type "circle" selects the circle view; null or any other type becomes a
        // news section.
        if ("circle".equals(entity.getType())) {
            return ITEM_CIRCLE;
        } else {
            return ITEM_NEWS;
        }
    }

    private class CircleViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        ReadmeScrollView scrollView;

        CircleViewHolder(ReadmeScrollView itemView) {
            super(itemView);
            scrollView = itemView;
        }

        void bind(ReadmeNewsItemEntity entity) {
            // Hands the entity, the shared read ids and the menu and site ids to the scroll view,
            // which does the drawing.
            scrollView.bindData(entity, readIds, menuId, shareSiteId);
        }
    }

    private class NewsPartViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        View itemView;
        TextView titleView;
        View moreLayout;
        GridView gridView;
        View divider;
        RecyclerView recyclerView;

        NewsPartViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(com.vivo.push.R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            gridView = itemView.findViewById(R.id.gridview);
            divider = itemView.findViewById(R.id.line);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        /**
         * Rebuilds the section on each bind: divider in the theme color, title at the large text
         * size, a "more" click handler and a new inner adapter for the grid.
         */
        void bind(final ReadmeNewsItemEntity entity) {
            divider.setBackgroundColor(ActivityUtils.getThemeColor(context));
            titleView.setText(entity.getPart_name());
            titleView.setTextSize(TextSizeUtil.getLargeTextSize(context));
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // "More" opens LinkActivity with the link when status is "enable" and a link
                    // exists. Otherwise it opens ReadmeVideoNewsActvity with the menu, site and
                    // content ids and the read-id list.
                    if ("enable".equals(entity.getStatus()) && !TextUtils.isEmpty(entity.getLink())) {
                        intent.setClass(context, LinkActivity.class);
                        intent.putExtra("title", entity.getPart_name());
                        intent.putExtra("url", entity.getLink());
                        intent.putExtra("pageSource", pageSource);
                    } else {
                        intent.setClass(context, ReadmeVideoNewsActvity.class);
                        intent.putExtra("module_menu_id", entity.getMenu_id());
                        intent.putExtra("share_menu_site_id", shareSiteId);
                        intent.putExtra("menu_id", menuId);
                        intent.putExtra("content_id", entity.getContent_id());
                        intent.putExtra("title", entity.getPart_name());
                        intent.putStringArrayListExtra("readIdList", readIds);
                        intent.putExtra("pageSource", pageSource);
                    }
                    context.startActivity(intent);
                }
            });
            ReadmeVideoNewsAdapter adapter = new ReadmeVideoNewsAdapter(pageSource);
            adapter.setReadInfo(readIds, menuId, shareSiteId);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // A recycled holder still carries the decoration from its last bind, so it is removed
            // first to keep spacing from stacking.
            if (recyclerView.getItemDecorationCount() != 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(
                    new SpaceItemDecoration(2, 10.0F, true, entity.getLists().size() % 2 != 0));
            // Even counts fill the grid directly, and an empty list counts as even. Odd counts
            // move the first item into a full-width header: 5 items give a header plus a 2×2 grid
            // of items 1 to 4.
            if (entity.getLists().size() % 2 == 0) {
                adapter.setNewData(entity.getLists());
            }
            else {
                NewItem item = entity.getLists().get(0);
                adapter.addHeaderItem(recyclerView, item, context);
                adapter.setNewData(entity.getLists().subList(1, entity.getLists().size()));
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
