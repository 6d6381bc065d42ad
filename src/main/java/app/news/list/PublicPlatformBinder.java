/*
 * Builds and binds the rows of the public-platform news list, picking a layout and holder for each
 * news style. bindItem and getViewHolder switch on the same style numbers, so each holder bindItem
 * casts to is the type getViewHolder made. Styles 2 and 10 share BigPicPlatformHolder over two
 * layouts, and any unlisted style falls to the right-picture holder. Each holder looks up its
 * child views once in its constructor and fills them from a NewItem on every bind, because
 * recycled holders are rebound to other items. The right-picture and big-picture holders also show
 * an optional associated recommendation that opens a detail screen when tapped.
 */
package app.news.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformItemTopView;
import com.drabetro.cloud.officialaccount.views.PublicPlatformItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.analytics.ClickTracker;

import xunwu.jxtvcn.nortato.R;

public class PublicPlatformBinder extends FiveNewsItemUtils {
    // styles: 0 gallery, 2 big picture, 4 platform, 10 vertical picture, any other right picture
    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder holder, NewItem item, String sourceTag) {
        // Must agree with the viewType the adapter passed to getViewHolder, since both come from
        // getNewsItemStyle on the same item.
        int style = getNewsItemStyle(item);
        switch (style) {
            case 0:
                ((GalleryPlatformHolder) holder).bindItem(recyclerView, item);
                break;
            case 2:
            // Big and vertical pictures differ only in the layout inflated in getViewHolder.
            // Binding is identical and passes sourceTag on to the picture view.
            case 10:
                ((BigPicPlatformHolder) holder).bindData(recyclerView, item, sourceTag);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindPlatformData(item, false);
                break;
            default:
                ((RightPicPlatformHolder) holder).bindItem(recyclerView, item);
                break;
        }
    }

    public static RecyclerViewWithHeaderFooter.ItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.public_platform_item_gallery_pic, parent, false);
                return new GalleryPlatformHolder(view);
            case 2:
                view = inflater.inflate(R.layout.public_platform_item_big_pic, parent, false);
                return new BigPicPlatformHolder(view);
            case 10:
                view = inflater.inflate(R.layout.public_platform_item_vertical_pic, parent, false);
                return new BigPicPlatformHolder(view);
            case 4:
                view = inflater.inflate(R.layout.view_news_list_paltform, parent, false);
                return new NewsListPlatformViewHolder(parent.getContext(), view);
        }
        // Reached for every viewType not returned above, matching bindItem's default branch.
        view = inflater.inflate(R.layout.public_platform_item_right_pic, parent, false);
        return new RightPicPlatformHolder(view);
    }

    public static class GalleryPlatformHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView gallery1View;
        private FiveNewsItemCenterView gallery2View;
        private FiveNewsItemCenterView gallery3View;
        protected PublicPlatformItemBottomView bottomView;
        private NewsItemReadedMarkView readedMark;
        private NewPublicPlatformItemTopView platformTopView;

        public GalleryPlatformHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.news_item_top);
            gallery1View = itemView.findViewById(R.id.news_item_gallery1);
            gallery2View = itemView.findViewById(R.id.news_item_gallery2);
            gallery3View = itemView.findViewById(R.id.news_item_gallery3);
            bottomView = itemView.findViewById(R.id.news_item_bottom);
            readedMark = itemView.findViewById(R.id.news_item_mark);
            platformTopView = itemView.findViewById(R.id.public_platform_top);
        }

        /**
         * Each gallery view gets the whole item with an empty tag, the same call three times.
         * Every bind repeats them because the holder may have been recycled from another item.
         */
        public void bindItem(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.setNewsData(item);
            gallery1View.setNewsData(recyclerView, item, this, "");
            gallery2View.setNewsData(recyclerView, item, this, "");
            gallery3View.setNewsData(recyclerView, item, this, "");
            readedMark.updateReadMark(item);
            platformTopView.bindItem(item);
            bottomView.bindItem(item);
        }
    }

    public static class RightPicPlatformHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView rightPicView;
        protected PublicPlatformItemBottomView bottomView;
        private final NewsItemReadedMarkView readedMark;
        private NewPublicPlatformItemTopView platformTopView;
        /**
         * Views for the optional recommendation of an associated entry, found by id in the same
         * row.
         */
        private RelativeLayout recommendLayout;
        private TextView recommendTitle;
        private TextView recommendCategory;
        private ImageView recommendImage;

        public RightPicPlatformHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.news_item_top);
            rightPicView = itemView.findViewById(R.id.news_item_right_pic);
            bottomView = itemView.findViewById(R.id.news_item_bottom);
            readedMark = itemView.findViewById(R.id.news_item_mark);
            platformTopView = itemView.findViewById(R.id.public_platform_top);

            recommendLayout = itemView.findViewById(R.id.rl_recommend_layout);
            recommendTitle = itemView.findViewById(R.id.recommend_title);
            recommendCategory = itemView.findViewById(R.id.recommend_category);
            recommendImage = itemView.findViewById(R.id.recommend_img);
        }

        public void bindItem(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.setNewsData(item);
            platformTopView.bindItem(item);
            bottomView.bindItem(item);
            rightPicView.setNewsData(recyclerView, item, this, "");
            readedMark.updateReadMark(item);

            // These params are changed in place and kept across binds, so each branch below clears
            // the rules the other branch sets; otherwise rules from a recycled row would remain.
            // The cast needs the bottom view's parent to be a RelativeLayout.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // Text and thumbnail are filled whenever an associated entry exists, but the strip
            // shows only when isShowAssociate is true. No entry always hides it.
            if (item.getAssociated() != null) {
                recommendTitle.setText(item.getAssociated().getTitle());
                recommendCategory.setText(item.getAssociated().getCategory());
                ImageLoaderUtils.display(recyclerView.getContext(), item.getAssociated().getThumb(), recommendImage);
                if (item.getAssociated().isShowAssociate()) {
                    recommendLayout.setVisibility(View.VISIBLE);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
            // The listener is attached on every bind and reads item.getAssociated() at tap time,
            // so a tap does nothing when there is no entry. It builds a minimal NewItem from the
            // entry's content id, appid, title and category, opens its detail screen, then records
            // the click against the row's own item. The entry's appid must be a decimal integer
            // string for Integer.parseInt.
            recommendLayout.setOnClickListener(v -> {
                if (item.getAssociated() != null) {
                    NewItem encyItem = new NewItem();
                    encyItem.setContentid(item.getAssociated().getContentid());
                    encyItem.setAppid(Integer.parseInt(item.getAssociated().getAppid()));
                    encyItem.setTitle(item.getAssociated().getTitle());
                    encyItem.setCategory(item.getAssociated().getCategory());
                    ActivityUtils.startNewsDetailActivity(recyclerView.getContext(), encyItem);
                    ClickTracker.getInstance().trackClick(item, false);
                }
            });

            // With a null or empty thumb the layout is set at once. Rule 0 is
            // RelativeLayout.LEFT_OF and rule 3 is BELOW, so this drops LEFT_OF and bottom
            // alignment and puts the bottom view below the title with a 25dp gap.
            if (TextUtils.isEmpty(item.getThumb())) {
                params.topMargin = bottomView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
                params.addRule(0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(3, R.id.news_item_top);
            } else {
                // With a thumbnail, the layout depends on how many lines the title takes, which is
                // known only after layout. post runs the check later on the UI thread and then
                // sets the params again.
                topView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fewer than three lines: the bottom view sits left of the right picture,
                        // aligned to the parent bottom with no top margin. Three or more lines: it
                        // goes below the picture with a 5dp margin. For example, a three-line
                        // title takes the second branch.
                        if (topView.getLineCount() < 3) {
                            params.addRule(3, 0);
                            params.topMargin = 0;
                            params.addRule(0, R.id.news_item_right_pic);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            params.addRule(0, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            params.topMargin = bottomView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
                            params.addRule(3, R.id.news_item_right_pic);
                        }
                        bottomView.setLayoutParams(params);
                    }
                });
            }

            // Applied at once in both cases. With a thumbnail, this first call carries whatever
            // rules the params already held until the posted runnable replaces them.
            bottomView.setLayoutParams(params);
        }
    }


    public static class BigPicPlatformHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView bigPicView;
        protected PublicPlatformItemBottomView bottomView;
        private final NewsItemReadedMarkView readedMark;
        private NewPublicPlatformItemTopView platformTopView;

        private RelativeLayout recommendLayout;
        private TextView recommendTitle;
        private TextView recommendCategory;
        private ImageView recommendImage;

        /**
         * Serves both the big and the vertical layout, so each must provide all these ids.
         * news_item_big_pic is also the id the adapter's autoPlayVisible looks up to start
         * playback.
         */
        public BigPicPlatformHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.news_item_top);
            bigPicView = itemView.findViewById(R.id.news_item_big_pic);
            bottomView = itemView.findViewById(R.id.news_item_bottom);
            readedMark = itemView.findViewById(R.id.news_item_mark);
            platformTopView = itemView.findViewById(R.id.public_platform_top);

            recommendLayout = itemView.findViewById(R.id.rl_recommend_layout);
            recommendTitle = itemView.findViewById(R.id.recommend_title);
            recommendCategory = itemView.findViewById(R.id.recommend_category);
            recommendImage = itemView.findViewById(R.id.recommend_img);
        }

        /**
         * sourceTag goes only to the big picture view; it is the same tag the adapter passes when
         * it starts playback.
         */
        public void bindData(RecyclerViewWithHeaderFooter recycler, NewItem item, String sourceTag) {
            topView.setNewsData(item);
            bigPicView.setNewsData(recycler, item, this, sourceTag);
            readedMark.updateReadMark(item);
            platformTopView.bindItem(item);
            bottomView.bindItem(item);
            // Same recommendation handling as RightPicPlatformHolder: filled when an entry exists,
            // visible only when isShowAssociate is true.
            if (item.getAssociated() != null) {
                recommendTitle.setText(item.getAssociated().getTitle());
                recommendCategory.setText(item.getAssociated().getCategory());
                ImageLoaderUtils.display(recycler.getContext(), item.getAssociated().getThumb(), recommendImage);
                if (item.getAssociated().isShowAssociate()) {
                    recommendLayout.setVisibility(View.VISIBLE);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
            // Reads the entry at tap time and ignores taps without one. The entry's appid must
            // parse as an integer before the detail screen opens and the click on the row's item
            // is recorded.
            recommendLayout.setOnClickListener(v -> {
                if (item.getAssociated() != null) {
                    NewItem encyItem = new NewItem();
                    encyItem.setContentid(item.getAssociated().getContentid());
                    encyItem.setAppid(Integer.parseInt(item.getAssociated().getAppid()));
                    encyItem.setTitle(item.getAssociated().getTitle());
                    encyItem.setCategory(item.getAssociated().getCategory());
                    ActivityUtils.startNewsDetailActivity(recycler.getContext(), encyItem);
                    ClickTracker.getInstance().trackClick(item, false);
                }
            });
        }
    }
}
