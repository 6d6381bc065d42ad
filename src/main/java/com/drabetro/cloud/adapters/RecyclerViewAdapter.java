/*
 * Builds a vertically stacked home feed for a RecyclerView from the first MovieListEntity in the
 * list it is given. Row 0 is a card carousel built from that entity's slide data. Each following
 * row is one module from its lists, drawn as a titled three-column grid or as a hidden
 * placeholder, chosen by the category of the module's first item. Every module row hosts its own
 * nested RecyclerView, which gets a fresh GridLayoutManager and inner adapter on each bind; item
 * cells size their images from the screen width. Tapping a module title opens MoreActivity and
 * tapping a cell opens PlayActivity; both intents carry the menu id, the site id and an optional
 * isChaiSang flag held by the outer adapter. The constructor registers for text-size events
 * through TextSizeUtil, any such event rebinds every row, and unregisterEvents removes the adapter
 * from the default EventBus.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortato.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.cloud.activities.MoreActivity;
import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.MovieListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.views.CardSlideNewsPPTVView;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.cloud.views.IndividuationMovieView;
import com.nortato.utils.ImageLoaderUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    private Context context;
    /**
     * Only element 0 of this list is ever read: its slide feeds the carousel and its lists are the
     * module rows. The constructor replaces this empty default with the caller's own list
     * reference, so changes to that list show up on the next notify call.
     */
    private List<MovieListEntity> movies = new ArrayList<>();
    /**
     * Read only when a carousel holder is created, to choose the two-argument
     * CardSlideNewsPPTVView constructor with true over the one-argument one.
     */
    private boolean autoPlay = false;
    /**
     * Both ids are passed unchanged into every MoreActivity and PlayActivity intent. The site id
     * goes under "share_site_id" for MoreActivity and under "share_menu_site_id" for PlayActivity.
     */
    private int siteId, menuId;
    /**
     * Cached once in the constructor from DensityUtils. The ad banner, the title bars and the
     * movie cells all derive their sizes from it, so existing holders keep the width that was
     * measured when this adapter was built.
     */
    private int screenWidth;
    /**
     * SlideViewHolder reads this in its own constructor. setListener must therefore run before the
     * carousel holder is created for the carousel view to receive the listener.
     */
    private SingleTouchListener listener;

    /**
     * Reads the current large size from TextSizeUtil on every call, which is why a rebind after a
     * text-size event picks up the new value.
     */
    private void applyTextSize(TextView tv) {
        tv.setTextSize(TextSizeUtil.getLargeTextSize(context));
    }

    // Invoked by name through the event bus registration, so it must survive shrinking
    @Keep
    public void afterTextSizeChange(EBTextSizeEntity event) {
        // Rebinding every row runs each holder's bindData again, and those methods call
        // applyTextSize on their title views with the new size.
        notifyDataSetChanged();
    }

    public void setListener(SingleTouchListener listener) {
        this.listener = listener;
    }

    public void unregisterEvents() {
        // After this call, text-size events posted on the default bus no longer reach
        // afterTextSizeChange, so rows stop being rebound on size changes.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the six-argument constructor sets this flag. The click listeners read it at click time
     * and then add the "isChaiSang" extra to both the MoreActivity and the PlayActivity intents.
     */
    private boolean chaiSangEnabled = false;

    /**
     * DensityUtils is initialised before getScreenWidth is read. Registration for text-size events
     * happens last, once all fields are in place.
     */
    public RecyclerViewAdapter(Context context, List<MovieListEntity> movies, int menuid, boolean autoplay, int siteId) {
        this.context = context;
        this.movies = movies;
        this.menuId = menuid;
        this.siteId = siteId;
        this.autoPlay = autoplay;

        DensityUtils.init(context);
        screenWidth = DensityUtils.getScreenWidth(context);

        TextSizeUtil.registerTextSizeEvent(this);
    }

    /**
     * Does the same setup as the five-argument constructor and also stores chaiSangEnabled. Note
     * that the flag sits between autoplay and siteId in the parameter order.
     */
    public RecyclerViewAdapter(Context context, List<MovieListEntity> movies, int menuid, boolean autoplay, boolean chaiSangEnabled, int siteId) {
        this.context = context;
        this.movies = movies;
        this.menuId = menuid;
        this.siteId = siteId;
        this.autoPlay = autoplay;
        this.chaiSangEnabled = chaiSangEnabled;

        DensityUtils.init(context);
        screenWidth = DensityUtils.getScreenWidth(context);

        TextSizeUtil.registerTextSizeEvent(this);
    }

    @Override
    public int getItemCount() {
        // Gives one row per module plus one for the carousel, so 4 modules yield 5 rows. A null or
        // empty module list yields 0, and then even the carousel is not shown. The movies list
        // must hold at least one entity for this call to succeed.
        return movies.get(0).getLists() != null && movies.get(0).getLists().size() > 0 ? movies.get(0).getLists().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the carousel. Any other position maps to module index position - 1,
        // so position 3 reads module 2. The row type depends only on the category of that module's
        // first item, and a module whose item list is empty falls through to 1008.
        if (position == 0) {
            return 1003;//轮播图
        } else if (movies.get(0).getLists().get(position - 1).getLists().size() > 0 &&
                movies.get(0).getLists().get(position - 1).getLists().get(0).getCategory().equals("电影")) {
            // Type 1006 is built as a ModuleListViewHolder. The first and the fifth category
            // checks both return it.
            return 1006;//三列图片
        } else if (movies.get(0).getLists().get(position - 1).getLists().size() > 0 &&
                movies.get(0).getLists().get(position - 1).getLists().get(0).getCategory().equals("电视剧")) {
            // Type 1002 is built as a ModuleGridViewHolder. Three of the category checks return
            // it.
            return 1002;
        } else if (movies.get(0).getLists().get(position - 1).getLists().size() > 0 &&
                movies.get(0).getLists().get(position - 1).getLists().get(0).getCategory().equals("动漫")) {
            return 1002;
        } else if (movies.get(0).getLists().get(position - 1).getLists().size() > 0 &&
                movies.get(0).getLists().get(position - 1).getLists().get(0).getCategory().equals("综艺")) {
            return 1002;
        } else if (movies.get(0).getLists().get(position - 1).getLists().size() > 0 &&
                movies.get(0).getLists().get(position - 1).getLists().get(0).getCategory().equals("短视频")) {
            Log.d("RecyclerViewAdapter", "getItemViewType: else if");
            return 1006;
        } else {
            Log.d("RecyclerViewAdapter", "getItemViewType: else");
            // Any category not matched above, or any module with no items, becomes type 1008. Its
            // holder's view is GONE, so the row takes up no visible space.
            return 1008;//个性化
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // Dispatch here goes by holder class rather than view type. Module holders receive the
        // whole module list with position - 1, which skips the carousel row. The carousel holder
        // receives the raw entity list and position 0.
        if (holder instanceof HorizontalListViewHolder) {

        } else if (holder instanceof ModuleGridViewHolder) {
            // The format argument passed here is ignored: ModuleGridViewHolder always hands 2 to
            // its superclass.
            holder.bindData(movies.get(0).getLists(), position - 1, 2);
        } else if (holder instanceof SlideViewHolder) {
            ((SlideViewHolder) holder).bindData(movies, position, 1);
        } else if (holder instanceof UpdateItemViewHolder) {

        } else if (holder instanceof ModuleListViewHolder) {
            ((ModuleListViewHolder) holder).bindData(movies.get(0).getLists(), position - 1, 1);
        } else if (holder instanceof DoubleListViewHolder) {

        } else if (holder instanceof IndividuationViewHolder) {

        }

    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case number must match a value returned by getItemViewType, which yields 1002,
        // 1003, 1006 and 1008. Types 1002 and 1006 share the item_recyclerview layout but bind
        // different inner adapters.
        switch (viewType) {
            case 1000:
                return new HorizontalListViewHolder(R.layout.item_recyclerview, parent, viewType);
            case 1001:
                return new UpdateItemViewHolder(R.layout.item_hor, parent, viewType);
            case 1002:
                return new ModuleGridViewHolder(R.layout.item_recyclerview, parent, viewType);
            case 1003:
                CardSlideNewsPPTVView slideNewsView;
                if (autoPlay) {
                    slideNewsView = new CardSlideNewsPPTVView(context, true);
                } else {
                    slideNewsView = new CardSlideNewsPPTVView(context);
                }
                // The carousel holder wraps a view built in code rather than inflated from a
                // layout id, so it uses the BaseViewHolder2 constructor that takes a view.
                return new SlideViewHolder(slideNewsView);
            case 1004:
                return new ModuleGridViewHolder(R.layout.item_recyclerview2, parent, viewType);
            case 1005:
                return new AdViewHolder(R.layout.item_ad, parent, viewType);
            case 1006:
                return new ModuleListViewHolder(R.layout.item_recyclerview, parent, viewType);
            case 1007:
                return new DoubleListViewHolder(R.layout.item_recyclerview3, parent, viewType);
            case 1008:
                return new IndividuationViewHolder(new IndividuationMovieView(context));
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder2 holder) {
        // Logging only: neither attach nor detach changes any state.
        Log.i("viewtrace", "onViewAttachedToWindow:" + holder.getClass().toString());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder2 holder) {
        Log.i("viewtrace", "onViewDetachedFromWindow:" + holder.getClass().toString());
    }

    //轮播图
    private class SlideViewHolder extends BaseViewHolder2<List<MovieListEntity>> {
        private CardSlideNewsPPTVView slideView;

        public SlideViewHolder(CardSlideNewsPPTVView itemView) {
            super(itemView);
            // The view is kept typed as CardSlideNewsPPTVView so that bindData can call setData on
            // it without a cast.
            slideView = itemView;
            slideView.setSingleTouchListener(listener);
        }

        @Override
        public void bindData(List<MovieListEntity> item, int position, int format) {
            super.bindData(item, position, format);
            // Slide data is read from entity 0 only. When it is null, setData is skipped and the
            // view keeps whatever it already showed.
            if (item.get(0).getSlide() != null)
                slideView.setData(item.get(0).getSlide());
        }
    }

    //个性化
    private class IndividuationViewHolder extends BaseViewHolder2<List<Integer>> {
        private IndividuationMovieView individuationView;

        IndividuationViewHolder(IndividuationMovieView itemView) {
            super(itemView);
            individuationView = itemView;
            // Hidden at construction and never given data by onBindViewHolder, so rows routed here
            // collapse to zero height.
            individuationView.setVisibility(View.GONE);
        }
    }

    //广告位
    private class AdViewHolder extends BaseViewHolder2<List<Integer>> {
        private ImageView adImageView;

        public AdViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            adImageView = itemView.findViewById(R.id.ivAd);

            // The banner is as wide as the screen and one third as tall, so a 1080 px screen gives
            // 360 px. It is centred in its RelativeLayout parent.
            int mHeight = screenWidth / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            layoutParams.height = mHeight;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adImageView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(List<Integer> item, int position, int format) {
            // Forces format 1, whatever value the caller passed.
            super.bindData(item, position, 1);
        }
    }

    //模块标题加三列显示
    private class ModuleListViewHolder extends BaseViewHolder2<List<MovieListEntity.ModuleList>> {
        private RecyclerView recyclerView;
        private TextView titleView;
        private RelativeLayout titleBar;

        public ModuleListViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);
            titleView = itemView.findViewById(R.id.tvTitle);
            titleBar = itemView.findViewById(R.id.rlTitle);

            //设置title的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            // The title bar height is the screen width divided by 7.13 and truncated: 1080 px
            // gives 1080 / 7.13 ≈ 151.5, which becomes 151 px.
            layoutParams.height = (int) (((double) screenWidth / 7.13));
            titleBar.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(List<MovieListEntity.ModuleList> items, int position, int format) {
            // items is the full module list and position is already the module index, since
            // onBindViewHolder subtracted the carousel row.
            super.bindData(items, position, format);

            // The fake bold flag is set on the TextView's paint at each bind, so it also holds on
            // recycled holders.
            titleView.getPaint().setFakeBoldText(true);

            if (items.get(position).getTitle() != null) {
                // The " >" suffix is appended only when the module has a title.
                titleView.setText(items.get(position).getTitle() + " >");
            }

            applyTextSize(titleView);

            // A new listener replaces the old one at each bind and captures this bind's items and
            // position, so a recycled holder always opens the module it currently shows.
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreActivity.class);
                    intent.putExtra("title", items.get(position).getTitle());
                    intent.putExtra("listid", items.get(position).getListid());
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_site_id", siteId);
                    if (chaiSangEnabled)
                        intent.putExtra("isChaiSang", "isChaiSang");
                    // The category comes from the module's first item. getItemViewType assigns
                    // this holder only to modules with a non-empty item list, so get(0) succeeds
                    // for every row routed here.
                    intent.putExtra("category", items.get(position).getLists().get(0).getCategory());
                    context.startActivity(intent);
                }
            });

            // A new layout manager and a new inner adapter are created at each bind, so a recycled
            // holder drops its previous inner items and scroll position.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new ModuleItemAdapter(items.get(position).getLists()));
        }

        private class ModuleItemAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            /**
             * The constructor replaces this default. A null list is accepted and yields zero
             * cells.
             */
            private List<NewItem> items = new ArrayList<NewItem>();

            public ModuleItemAdapter(List<NewItem> newItems) {
                items = newItems;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                // Guards against a null or empty list, although getItemCount already returns 0 in
                // that case, so binding does not occur.
                if (items != null && items.size() > 0) {
                    holder.bindData(items.get(position), position, 2);
                }
            }

            @Override
            public int getItemCount() {
                return items != null && items.size() > 0 ? items.size() : 0;
            }

            @Override
            public int getItemViewType(int position) {
                // Every cell uses 10002, so this adapter only ever runs the MovieItemViewHolder
                // branch of onCreateViewHolder, which inflates item_ver2.
                return 10002;
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 10000:
                        return new UpdateItemViewHolder(R.layout.item_hor, parent, viewType);
                    case 10001:
                        return new GlideImageViewHolder(R.layout.item_ver1, parent, viewType);
                    case 10002:
                        return new MovieItemViewHolder(R.layout.item_ver2, parent, viewType);
                }
                return null;
            }
        }
    }

    //三列显示
    private class ModuleGridViewHolder extends BaseViewHolder2<List<MovieListEntity.ModuleList>> {
        private RecyclerView recyclerView;
        private RelativeLayout titleBar;
        private TextView titleView;
        /**
         * Reset to 3 at every bind before the layout manager is built, so each grid row shows
         * three columns.
         */
        private int spanCount = 3;

        public ModuleGridViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);
            titleBar = itemView.findViewById(R.id.rlTitle);
            titleView = itemView.findViewById(R.id.tvTitle);

            //设置title的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (((double) screenWidth / 7.13));
            titleBar.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(List<MovieListEntity.ModuleList> items, int position, int format) {
            // Always passes format 2 to the superclass, whatever value the caller supplied.
            super.bindData(items, position, 2);

            titleView.getPaint().setFakeBoldText(true);

            if (items.get(position).getTitle() != null) {
                titleView.setText(items.get(position).getTitle() + " >");
            }

            applyTextSize(titleView);

            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreActivity.class);
                    intent.putExtra("title", items.get(position).getTitle());
                    if (chaiSangEnabled)
                        intent.putExtra("isChaiSang", "isChaiSang");
                    intent.putExtra("listid", items.get(position).getListid());
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_site_id", siteId);
                    intent.putExtra("category", items.get(position).getLists().get(0).getCategory());
                    context.startActivity(intent);
                }
            });

            spanCount = 3;

            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
            // The inner grid shows the module's items as UpdateItemViewHolder cells, as chosen by
            // ModuleGridAdapter's view type.
            recyclerView.setAdapter(new ModuleGridAdapter(items.get(position).getLists()));
        }

        private class ModuleGridAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            private List<NewItem> items = new ArrayList<NewItem>();

            public ModuleGridAdapter(List<NewItem> newItems) {
                items = newItems;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                if (items != null && items.size() > 0) {
                    holder.bindData(items.get(position), position, 2);
                }
            }

            @Override
            public int getItemCount() {
                // A null or empty item list yields zero cells, which leaves only the title bar
                // visible in the row.
                return items != null && items.size() > 0 ? items.size() : 0;
            }

            @Override
            public int getItemViewType(int position) {
                // Every cell uses 10000, so each one becomes an UpdateItemViewHolder inflated from
                // item_hor.
                return 10000;
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 10000:
                        return new UpdateItemViewHolder(R.layout.item_hor, parent, viewType);
                    case 10001:
                        return new UpdateItemViewHolder(R.layout.item_ver1, parent, viewType);
                    case 10002:
                        return new UpdateItemViewHolder(R.layout.item_ver2, parent, viewType);
                }
                return null;
            }
        }
    }

    //横向
    private class HorizontalListViewHolder extends BaseViewHolder2<List<Integer>> {
        /**
         * Assigned in bindData and read lazily by VerticalItemAdapter through the enclosing
         * holder.
         */
        private List<Integer> items;
        private RecyclerView recyclerView;
        //累计的横向滚动距离
        private int scrollDistance;
        //RecyclerView第一次开始滚动的位置
        private int scrollX = 0;
        //是否已重新定位RecyclerView的标志，第一次滚动置true，只需要定位一次
        private boolean scrolled = false;

        public HorizontalListViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // The flag is set before scrollBy so that the onScrolled callback caused by
                    // scrollBy itself does not trigger the repositioning again. scrollDistance
                    // adds dx from every callback, including that one.
                    if (!scrolled) {
                        scrolled = true;
                        recyclerView.scrollBy(scrollX, 0);
                    }
                    scrollDistance += dx;
                }
            });
        }

        @Override
        public void bindData(List<Integer> item, int position, int format) {
            // The inner adapter reads items through this field, so it has to be assigned before
            // setAdapter causes the first bind.
            items = item;

            // A fresh horizontal LinearLayoutManager is created at each bind, so the inner list
            // starts from its first item.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new VerticalItemAdapter());
        }

        private class VerticalItemAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                // Each Integer is passed as the cell's data with format 1.
                holder.bindData(items.get(position), position, 1);
            }

            @Override
            public int getItemCount() {
                // A null or empty list yields zero cells.
                return items == null || items.size() <= 0 ? 0 : items.size();
            }

            /**
             * Positions after the first return 10001, which onCreateViewHolder builds as a
             * GlideImageViewHolder on item_ver1.
             */
            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return 0;
                } else {
                    return 10001;
                }
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 10001:
                        return new GlideImageViewHolder(R.layout.item_ver1, parent, viewType);
                }
                return null;
            }
        }
    }

    //更新字样显示在图片上
    private class UpdateItemViewHolder extends BaseViewHolder2<NewItem> {
        private ImageView thumbView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView newUpdateView;

        public UpdateItemViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            thumbView = itemView.findViewById(R.id.ivItem);
            titleView = itemView.findViewById(R.id.tvTitle);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            newUpdateView = itemView.findViewById(R.id.tvNewUpdate);

            // Card width is the screen width minus 6 dp, divided by three, and height is four
            // thirds of that width. On a 1080 px screen where dp2px returns 18, the width is (1080
            // - 18) / 3 = 354 and the height is 354 * 4 / 3 = 472.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // This holder measures through ScreenUtils, while MovieItemViewHolder uses the cached
            // screenWidth from DensityUtils; both values feed the same formula.
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            int mCardWidth = (mScreenWidth - DensityUtils.dp2px(context, 6)) / 3;
            int mVideoHeight = (mCardWidth * 4) / 3;
            layoutParams.width = mCardWidth;
            layoutParams.height = mVideoHeight;
            thumbView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(NewItem item, int position, int format) {
            // The image load is skipped when the thumb is null or empty. Otherwise it goes through
            // ImageLoaderUtils with option preset 15.
            if (item.getThumb() != null && item.getThumb().length() > 0) {
                ImageLoaderUtils.displayWithCache(context, item.getThumb(), thumbView, ImageLoaderUtils.optionsForType(15));
            }

            if (item.getNewUpdate() != null && item.getNewUpdate().length() > 0) {
                // The episode count is wrapped between a fixed prefix and a fixed suffix, and only
                // a non-empty value is written.
                newUpdateView.setText("更新至" + item.getNewUpdate() + "集");
            }

            if (item.getLittleTitle() != null && item.getLittleTitle().length() > 0) {
                descriptionView.setText(item.getLittleTitle());
                descriptionView.setVisibility(View.VISIBLE);
            }

            // The title is set only when it is non-null. The text size is applied either way.
            if (item.getTitle() != null) {
                titleView.setText(item.getTitle());
            }
            applyTextSize(titleView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("category", item.getCategory());
                    // Integer.parseInt runs at click time, so a null or non-numeric content id
                    // throws when the cell is tapped, not when it is bound.
                    intent.putExtra("contentid", Integer.parseInt(item.getContentid()));
                    if (chaiSangEnabled)
                        intent.putExtra("isChaiSang", "isChaiSang");
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_menu_site_id", siteId);
                    // The whole NewItem travels as an extra, which requires it to be Serializable
                    // or Parcelable for this putExtra overload to compile.
                    intent.putExtra("newItem", item);
                    context.startActivity(intent);
                }
            });
        }
    }

    //两行一列，第一行显示头像，第二行显示视频
    private class DoubleListViewHolder extends BaseViewHolder2<List<Integer>> {
        private List<Integer> items;
        private RecyclerView topRecyclerView;
        private RecyclerView gridRecyclerView;
        //累计的横向滚动距离
        private int scrollDistance;
        //RecyclerView第一次开始滚动的位置
        private int scrollX = 0;
        //是否已重新定位RecyclerView的标志，第一次滚动置true，只需要定位一次
        private boolean scrolled = false;

        public DoubleListViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);

            topRecyclerView = itemView.findViewById(R.id.item_recyclerview2);
            gridRecyclerView = itemView.findViewById(R.id.item_recyclerview);

            // Scrolling the top avatar row triggers a one-time repositioning of the grid below it,
            // not of the row itself. scrollDistance keeps adding each dx.
            topRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!scrolled) {
                        // The flag is set before scrolling the grid, so later scroll events of the
                        // top row never move the grid again.
                        scrolled = true;
                        gridRecyclerView.scrollBy(scrollX, 0);
                    }
                    scrollDistance += dx;
                }
            });

        }

        @Override
        public void bindData(List<Integer> item, int position, int format) {
            // Both inner adapters read this one list, so the avatar row and the grid always show
            // the same number of cells.
            items = item;

            topRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            topRecyclerView.setAdapter(new AvatarAdapter());

            // The grid below the avatar row uses three vertical columns and a new layout manager
            // at each bind.
            gridRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            gridRecyclerView.setAdapter(new GridItemAdapter());
        }

        private class AvatarAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bindData(items.get(position), position, 1);
            }

            @Override
            public int getItemCount() {
                return items == null || items.size() <= 0 ? 0 : items.size();
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every avatar cell inflates item_circle_avatar, whatever viewType is passed.
                return new AvatarViewHolder(R.layout.item_circle_avatar, parent, viewType);
            }
        }

        private class GridItemAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bindData(items.get(position), position, 1);
            }

            @Override
            public int getItemCount() {
                return items == null || items.size() <= 0 ? 0 : items.size();
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every grid cell is a MovieItemViewHolder inflated from item_ver2.
                return new MovieItemViewHolder(R.layout.item_ver2, parent, viewType);
            }
        }
    }

    //头像列表
    private class AvatarViewHolder extends BaseViewHolder2<Integer> {
        private CircleImageView avatarView;

        public AvatarViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            avatarView = itemView.findViewById(R.id.iv_circle_avatar);
        }

        @Override
        public void bindData(Integer resId, int position, int format) {
            // The Integer is treated as a drawable resource id and set directly on the circular
            // image view.
            avatarView.setImageResource(resId);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the position captured at this bind.
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //单独图片及文字
    private class MovieItemViewHolder extends BaseViewHolder2<NewItem> {
        private ImageView thumbView;
        private TextView titleView;
        private TextView scoreView;

        public MovieItemViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            thumbView = itemView.findViewById(R.id.ivItem);
            titleView = itemView.findViewById(R.id.tvTitle);
            scoreView = itemView.findViewById(R.id.tvPingFen);

            // Uses the same formula as UpdateItemViewHolder but reads the cached outer
            // screenWidth. With 1080 px and dp2px returning 18, the card is 354 × 472 px.
            int mCardWidth = (screenWidth - DensityUtils.dp2px(context, 6)) / 3;
            int mVideoHeight = (mCardWidth * 4) / 3;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = mCardWidth;
            layoutParams.height = mVideoHeight;
            thumbView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(NewItem item, int position, int format) {
            super.bindData(item, position, format);
            Log.d("RecyclerViewAdapter", "refreshData: item=" + item.toString());
            // Option preset 14 is used. The thumb is passed to the loader without the null or
            // empty check that UpdateItemViewHolder performs.
            ImageLoaderUtils.displayWithCache(context, item.getThumb(), thumbView, ImageLoaderUtils.optionsForType(14));
            if (item.getTitle() != null)
                titleView.setText(item.getTitle());

            // A null or empty score is replaced by the fixed text "8.5", so the score view always
            // has text after a bind.
            if (item.getScore() != null && item.getScore().length() > 0) {
                scoreView.setText(item.getScore());
            } else {
                scoreView.setText("8.5");
            }
            applyTextSize(titleView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("category", item.getCategory());
                    // As in UpdateItemViewHolder, the content id is parsed only when the cell is
                    // clicked.
                    intent.putExtra("contentid", Integer.parseInt(item.getContentid()));
                    if (chaiSangEnabled)
                        intent.putExtra("isChaiSang", "isChaiSang");
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_menu_site_id", siteId);
                    intent.putExtra("newItem", item);
                    context.startActivity(intent);
                }
            });
        }
    }

    //单独图片
    private class GlideImageViewHolder extends BaseViewHolder2<Integer> {
        private ImageView imageView;

        public GlideImageViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            imageView = itemView.findViewById(R.id.ivItem);

            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            int mCardWidth = (mScreenWidth - DensityUtils.dp2px(context, 6)) / 3;
            int mVideoHeight = (mCardWidth * 4) / 3;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The width is the full screen width, while the height still comes from the one-third
            // card formula: 1080 px gives 1080 × 472 with dp2px returning 18.
            layoutParams.width = mScreenWidth;
            layoutParams.height = mVideoHeight;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(Integer image, int position, int format) {
            // Options are built fresh at each bind. default_2_1 is shown as the placeholder until
            // Glide finishes loading.
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.placeholder(R.drawable.default_2_1);
            // Glide receives the Integer as the model, and an Integer model is treated as a
            // resource id.
            Glide.with(context).load(image).apply(options).into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the position captured at this bind, just as AvatarViewHolder
                    // does.
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
