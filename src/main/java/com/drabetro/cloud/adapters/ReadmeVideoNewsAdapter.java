/*
 * Shows one section's NewItem list as grid cells with a title at the small text size and a
 * thumbnail; tapping a cell opens the news detail. addHeaderItem can put one item above the grid
 * in a second layout. setReadInfo supplies the menu and site ids that openDetail writes onto the
 * clicked item before launching.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.nortato.utils.ImageLoaderUtils;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

public class ReadmeVideoNewsAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    private ArrayList<String> readIds;
    private int menuId;
    private int siteId;
    private String pageSource;

    public ReadmeVideoNewsAdapter(String pageSource) {
        super(R.layout.readme_video_news_item);
        this.pageSource = pageSource;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewItem item) {
        TextView title = helper.getView(R.id.read_me_title);
        title.setText(item.getTitle());
        title.setTextSize(TextSizeUtil.getSmallTextSize(mContext));
        ImageLoaderUtils.displayWithCache(mContext, item.getThumb(), (ImageView) helper.getView(R.id.news_thumb), ImageLoaderUtils.optionsForType(8));
        // Subtracting the header count turns the layout position into an index into getData().
        // With one header, the first cell at position 1 becomes index 0.
        helper.itemView.setOnClickListener(v -> openDetail(item, helper.getLayoutPosition() - getHeaderLayoutCount()));
    }

    public void openDetail(NewItem item, int layoutPosition) {
        // Menu id, site id and page source are set on the clicked item before the whole data list
        // and its index go to the detail screen.
        item.setMenuId(menuId);
        item.setSharesiteid(siteId);
        item.setPageSource(pageSource);
        ActivityUtils.startNewsDetailActivity(mContext, layoutPosition, getData());
    }

    public void addHeaderItem(RecyclerView recyclerView, final NewItem item, Context context) {
        // Needs an Activity context for its inflater. The RecyclerView's parent only supplies
        // layout params, because attachToRoot is false.
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.readme_video_news_item2, (ViewGroup) recyclerView.getParent(), false);
        TextView title = itemView.findViewById(R.id.title);
        title.setText(item.getTitle());
        title.setTextSize(TextSizeUtil.getSmallTextSize(context));
        ImageLoaderUtils.displayWithCache(context, item.getThumb(), (ImageView) itemView.findViewById(R.id.news_thumb), ImageLoaderUtils.optionsForType(8));
        // The header opens its own item directly rather than an index into getData().
        itemView.setOnClickListener(v -> ActivityUtils.startNewsDetailActivity(context, item));
        addHeaderView(itemView);
    }

    public void  setReadIdsAndMenu(ArrayList<String> readIds, int menuId) {
        this.readIds = readIds;
        this.menuId = menuId;
    }

    public void setReadInfo(ArrayList<String> readIds, int menuId, int siteId) {
        this.readIds = readIds;
        this.menuId = menuId;
        this.siteId = siteId;
    }

}
