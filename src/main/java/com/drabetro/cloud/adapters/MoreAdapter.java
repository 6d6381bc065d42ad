/*
 * Shows a growing list of content items whose layout depends on the category passed in, and opens
 * the player screen when an item is tapped. Every position gets the same view type, so a movie
 * category renders every row with the movie holder and any other category with the TV holder. Both
 * holders size the poster from the screen width. A click builds an Intent carrying the item's
 * numeric content id plus the category, menu id, site id and an optional flag, all taken from
 * adapter fields. The adapter registers for text-size events on construction and rebinds all rows
 * when one arrives.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.PlayActivity;
import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.utils.ImageLoaderUtil2;

import com.nortato.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class MoreAdapter extends RecyclerView.Adapter<MoreViewHolder> {

    private Context context;
    private List<NewItem> items;
    /**
     * The four-argument constructor leaves this at false, so adapters made that way never add the
     * isChaiSang extra.
     */
    private boolean hasChaiSang = false;
    private String category;
    private int menuId;
    private int siteId;

    /**
     * The two constructors set fields in a different order, but both register for text-size events
     * and start with an empty list.
     */
    public MoreAdapter(Context context, String category, int menuId, boolean hasChaiSang, int siteId) {
        this.hasChaiSang = hasChaiSang;
        TextSizeUtil.registerTextSizeEvent(this);
        this.context = context;
        this.category = category;
        this.menuId = menuId;
        this.siteId = siteId;
        items = new ArrayList<>();
    }

    public MoreAdapter(Context context, String category, int menuId, int siteId) {
        TextSizeUtil.registerTextSizeEvent(this);
        this.context = context;
        this.category = category;
        this.menuId = menuId;
        this.siteId = siteId;
        items = new ArrayList<>();
    }

    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(context));
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity entity) {
        this.notifyDataSetChanged();
    }

    /**
     * This appends rather than replaces, so repeated calls add to what is shown; clearItems is the
     * only reset. A null list is ignored.
     */
    public void addItems(List<NewItem> items) {
        if (items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both checks are the same, so the result is items.size(), which is zero when the list is
        // empty.
        return (items.size() > 0 && items.size() > 0) ? items.size() : 0;
    }

    // Movie categories use the movie layout, everything else the TV layout
    @Override
    public int getItemViewType(int position) {
        // category must be non-null because equals is called on it. The choice ignores position,
        // so one adapter never mixes the two layouts.
        if (category.equals("电影") || category.equals("movie")) {
            return 1000;
        } else {
            return 1001;
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new MovieItemViewHolder(R.layout.more_movie_item_layout, parent, viewType);
            case 1001:
                return new TvItemViewHolder(R.layout.more_tv_item_layout, parent, viewType);
            default:
                // Not reached, since getItemViewType only returns 1000 or 1001.
                return null;
        }
    }

    public class MovieItemViewHolder extends MoreViewHolder<List<NewItem>> {

        private ImageView imageView;
        private TextView titleView;
        private TextView scoreView;

        public MovieItemViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup, int i) {
            super(layoutId, viewGroup, i);

            imageView = (ImageView) itemView.findViewById(R.id.ivItem);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            scoreView = (TextView) itemView.findViewById(R.id.tvPingFen);
            // Poster is a third of the screen width at a 3:4 ratio
            int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 6)) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            params.height = itemWidth * 4 / 3;
            imageView.setLayoutParams(params);
        }

        @Override
        public void bind(final List<NewItem> data, final int index) {
            super.bind(data, index);
            // Title and thumbnail are set only when present; otherwise the recycled view keeps
            // what it showed before.
            if (data.get(index).getTitle() != null) {
                titleView.setText(data.get(index).getTitle());
            }
            applyTextSize(titleView);
            if (data.get(index).getThumb() != null)
                ImageLoaderUtil2.displayImage2(data.get(index).getThumb(), imageView, ImageLoaderUtils.optionsForType(14));
            // The listener captures the list and the bind-time index, and reads the item at that
            // index when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    // getContentid must hold a decimal integer; otherwise parseInt throws
                    // NumberFormatException on tap.
                    intent.putExtra("contentid", Integer.parseInt(data.get(index).getContentid()));
                    // The flag is a string extra whose value repeats its key.
                    if (hasChaiSang) intent.putExtra("isChaiSang", "isChaiSang");
                    intent.putExtra("category", category);
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_menu_site_id", siteId);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class TvItemViewHolder extends MoreViewHolder<List<NewItem>> {

        private ImageView imageView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView newUpdateView;

        public TvItemViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup, int i) {
            super(layoutId, viewGroup, i);
            imageView = (ImageView) itemView.findViewById(R.id.ivItem);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
            newUpdateView = (TextView) itemView.findViewById(R.id.tvNewUpdate);
            // Poster is a third of the screen width at a 3:4 ratio
            int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 6)) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            params.height = itemWidth * 4 / 3;
            imageView.setLayoutParams(params);
        }

        @Override
        public void bind(final List<NewItem> data, final int index) {
            super.bind(data, index);
            if (data.get(index).getTitle() != null) {
                titleView.setText(data.get(index).getTitle());
            }
            applyTextSize(titleView);
            // The description is filled and made visible when the item has a little title, else emptied.
            if (data.get(index).getLittleTitle() != null) {
                descriptionView.setText(data.get(index).getLittleTitle());
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setText("");
            }
            if (data.get(index).getThumb() != null)
                ImageLoaderUtil2.displayImage2(data.get(index).getThumb(), imageView, ImageLoaderUtils.optionsForType(14));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These are the same extras as in the movie holder, so both layouts send
                    // PlayActivity one shape of Intent.
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("contentid", Integer.parseInt(data.get(index).getContentid()));
                    if (hasChaiSang) intent.putExtra("isChaiSang", "isChaiSang");
                    intent.putExtra("category", category);
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_menu_site_id", siteId);
                    context.startActivity(intent);
                }
            });
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
