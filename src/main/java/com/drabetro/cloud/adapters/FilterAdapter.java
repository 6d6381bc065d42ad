/*
 * Builds a filter screen as one list: each NewFilterEntity becomes a horizontal row of labels
 * driven by its own ClassifyAdapter, and one extra last row holds a three-column grid of results
 * driven by MovieFilterAdapter. Rows share the recyclerView and filterContainer fields, which
 * convert overwrites on every bind. Results live in items, which appendItems and clearItems change
 * before refreshing the grid adapter; both need the grid row bound first, since movieAdapter is
 * only created there. release unregisters every label adapter made so far and the current grid
 * adapter.
 */
package com.drabetro.cloud.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.listener.ClassifyListener;

import com.cmstopcloud.librarys.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class FilterAdapter extends BaseQuickAdapter<NewFilterEntity, BaseViewHolder> {

    private ClassifyListener listener;
    private boolean hasHeader = false;

    /**
     * Result entries for the grid; the field is never reassigned, so appendItems and clearItems
     * change this one list in place.
     */
    private List<FilterResultEntity.ListsBean> items =new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout filterContainer;
    private MovieFilterAdapter movieAdapter;
    private int filterMode;
    private int filterStyle;
    private ClassifyAdapter classifyAdapter;
    /**
     * Every ClassifyAdapter created by setupHorizontalList, kept so release can unregister them; a
     * row that is bound again adds another entry.
     */
    private List<ClassifyAdapter> classifyAdapters = new ArrayList<>();
    private GridItemDecoration itemDecoration;

    public FilterAdapter(int filterMode, boolean hasHeader, int filterStyle) {
        super(R.layout.filter_view);
        this.filterMode = filterMode;
        this.hasHeader = hasHeader;
        this.filterStyle = filterStyle;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewFilterEntity item) {
        // These fields point at the views of the row being bound, and the next bind overwrites
        // them.
        recyclerView = holder.getView(R.id.rvFilter);
        filterContainer = holder.getView(R.id.llRvFilter);
        recyclerView.setNestedScrollingEnabled(false);
        // The type comes from getItemViewType: 1000 for filter rows, 1001 for the trailing results
        // row.
        switch (holder.getItemViewType()) {
            case 1000:
                setupHorizontalList(holder);
                break;
            case 1001:
                setupGrid();
                break;
        }

    }

    private void setupHorizontalList(BaseViewHolder holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Indents the label row by 10dp.
        params.leftMargin = DensityUtil.dip2px(mContext, 10);
        filterContainer.setLayoutParams(params);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The label adapter gets the group's values as its rows and the whole group as the holder
        // of the selection flags.
        classifyAdapter = new ClassifyAdapter(R.layout.horizontal_item_view,
                getData().get(holder.getAdapterPosition()).getValues(), getData().get(holder.getAdapterPosition()), mContext);
        classifyAdapters.add(classifyAdapter);
        recyclerView.setAdapter(classifyAdapter);
        classifyAdapter.setListener(listener);
    }

    private void setupGrid() {
        GridLayoutManager mlayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mlayoutManager);

        // The decoration is created and added on the first grid bind only; later binds keep the
        // same instance without adding it again.
        if (itemDecoration == null) {
            itemDecoration = new GridItemDecoration() {
                @Override
                public DecorationSpec getDecorationSpec(int itemPosition) {
                    setIncludeEdge(true);
                    GridItemDecoration.DecorationStyle style = new GridItemDecoration.DecorationStyle();
                    // Spacing and edge spacing of 1 between and around cells, drawn in the white
                    // colour resource.
                    style.spacing = 1;
                    style.edgeSpacing = 1;
                    style.color = mContext.getResources().getColor(com.zt.player.R.color.color_ffffff);
                    return style;
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
        }

        // Each grid bind builds a fresh grid adapter, so the previous one is unregistered first.
        if (movieAdapter != null) {
            movieAdapter.unregister();
        }
        movieAdapter = new MovieFilterAdapter(R.layout.vertical_item_view,
                items, hasHeader, filterMode,filterStyle);
        movieAdapter.bindToRecyclerView(recyclerView);

        // The empty view is set only when there are no results at the moment the grid is bound.
        if (items == null || items.size() == 0) {
            movieAdapter.setEmptyView(R.layout.pptv_no_data);
        }

    }

    /**
     * A null list is ignored; otherwise entries go to the end and the whole grid is rebound.
     */
    public void appendItems(List<FilterResultEntity.ListsBean> entity) {
        if (entity == null) {
            return;
        }
        items.addAll(entity);
        movieAdapter.notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        movieAdapter.notifyDataSetChanged();
    }

    public void setListener(ClassifyListener listener) {
        this.listener = listener;
    }

    // one row per filter entity plus a trailing grid of results
    @Override
    public int getItemCount() {
        // For example 3 groups give 4 rows; with no groups the count is 0, so the results row is
        // not shown either.
        return getData() != null && getData().size() > 0 ? getData().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size - 1 are label rows; position size is the results grid.
        if (position < getData().size()) {
            return 1000;
        } else {
            return 1001;
        }
    }

    /**
     * Label adapters are unregistered and forgotten, while the grid adapter is unregistered but
     * kept in its field.
     */
    public void release() {
        for (ClassifyAdapter adapter : classifyAdapters) {
            adapter.unregister();
        }
        classifyAdapters.clear();
        if (movieAdapter != null) {
            movieAdapter.unregister();
        }
    }

}
