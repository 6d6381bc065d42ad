/*
 * Picks a layout and view holder for each news style and binds items into them. getViewHolder and
 * bindItem switch on the same style numbers, so the holder made for a row is the type bindItem
 * later casts to. A style handled differently by the two switches would fail that cast. The three
 * nested holders reuse their base holder's binding and then call adjustForListStyle on the bottom
 * view.
 */
package app.news.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import xunwu.jxtvcn.nortato.R;

public class FiveNewsItemBinder extends FiveNewsItemUtils {
    // styles: 0 gallery, 2 big picture, 4 platform, 10 vertical picture, any other right picture
    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder holder, NewItem item, boolean autoPlay, String sourceTag) {
        // The style is worked out again from the item, not read from the holder, so it must match
        // the view type the holder was created for.
        switch (getNewsItemStyle(item)) {
            case 0:
                ((GalleryBindingHolder) holder).bindData(recyclerView, item, autoPlay);
                break;
            case 2:
                ((BigPicBindingHolder) holder).bindData(recyclerView, item, autoPlay, sourceTag);
                break;
            // Vertical pictures bind through the plain BigPicViewHolder, so they skip the
            // bottom-view adjustment that the other picture styles get.
            case 10:
                ((BigPicViewHolder) holder).bindData(recyclerView, item, false, null, autoPlay, sourceTag);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindData(item);
                break;
            default:
                ((RightPicBindingHolder) holder).bindData(recyclerView, item, autoPlay, sourceTag);
                break;
        }
    }

    public static RecyclerViewWithHeaderFooter.ItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the style number that the adapter's getItemType takes from getNewsItemStyle.
        switch (viewType) {
            case 0:
                // Inflating with attachToRoot false takes layout params from the parent but leaves
                // it to the RecyclerView to add the view.
                view = inflater.inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false);
                return new GalleryBindingHolder(view);
            case 2:
                view = inflater.inflate(R.layout.five_news_item_sytle_big_pic, parent, false);
                return new BigPicBindingHolder(parent.getContext(), view);
            case 10:
                view = inflater.inflate(R.layout.five_news_item_sytle_vertical_pic, parent, false);
                return new BigPicViewHolder(parent.getContext(), view);
            case 4:
                view = inflater.inflate(R.layout.view_news_list_paltform, parent, false);
                return new NewsListPlatformViewHolder(parent.getContext(), view);
            default:
                view = inflater.inflate(R.layout.five_news_item_sytle_right_pic, parent, false);
                return new RightPicBindingHolder(view);
        }
    }


    public static class GalleryBindingHolder extends GalleryViewHolder {

        public GalleryBindingHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay) {
            // Fills in false and null for the base holder's two extra parameters, then adjusts the
            // bottom view.
            super.bindData(recyclerView, item, false, null, isListPlay);
            bottomView.adjustForListStyle();
        }
    }


    public static class RightPicBindingHolder extends RightPicViewHolder {

        public RightPicBindingHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay, String tag) {
            super.bindData(recyclerView, item, isListPlay, tag);
            bottomView.adjustForListStyle();
        }
    }


    public static class BigPicBindingHolder extends BigPicViewHolder {

        public BigPicBindingHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean isListPlay, String tag) {
            // Same order as the other binding holders: base bind first, then the bottom-view
            // adjustment, on every rebind of a recycled holder.
            super.bindData(recyclerView, item, isListPlay, tag);
            bottomView.adjustForListStyle();
        }
    }
}
