/*
 * Shows platform news items in a header/footer recycler list, using PublicPlatformBinder for views
 * and binding. It auto-plays one visible video once scrolling stops. Each bind stamps the item
 * with an appid and fresh exposure data, and records auto-play rows in playPositions.
 * onScrollStateChanged passes the visible range to autoPlayVisible, which starts the first such
 * row whose big picture view is at least three fifths on screen.
 */
package app.news.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.HashMap;

import xunwu.jxtvcn.nortato.R;

public class PublicPlatformAdapter extends BaseRecyclerAdapter<PlatformItem> {
    private final RecyclerViewWithHeaderFooter recycler;
    /**
     * Maps an adapter position at bind time to its dataList index, kept until clearPlayPositions.
     */
    private HashMap<Integer, Integer> playPositions = new HashMap<>();
    private String sourceTag;

    public PublicPlatformAdapter(Context context, RecyclerViewWithHeaderFooter recycler, String sourceTag) {
        super(context);
        this.recycler = recycler;
        this.sourceTag = sourceTag;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        NewItem item = dataList.get(position);
        // Overwrites the item's appid with the fixed value 308 before binding, so the binder sees
        // that value and not the one the item arrived with.
        item.setAppid(308);
        PublicPlatformBinder.bindItem(recycler, holder, item, this.sourceTag);
        // Each bind, including a rebind after scrolling back, resets the exposure start time to
        // now and the exposed flag to false.
        dataList.get(position).setExplosureTime(System.currentTimeMillis());
        dataList.get(position).setExplosured(false);
        int adapterPos = holder.getAdapterPosition();

        if (ActivityUtils.isAutoPlayVideo(dataList.get(position))) {
            playPositions.put(adapterPos, position);
        }

    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return PublicPlatformBinder.getViewHolder(parent, viewType);
    }

    @Override
    public int getItemType(int position) {
        return FiveNewsItemUtils.getNewsItemStyle(this.dataList.get(position));
    }

    public void autoPlayVisible(int firstVisible, int lastVisible) {
        if (firstVisible < 0 || lastVisible < 0) {
            return;
        }
        for (; firstVisible <= lastVisible; ++firstVisible) {
            if (playPositions.get(firstVisible) != null) {
                View view = recycler.getLayoutManager().findViewByPosition(firstVisible);
                FiveNewsItemCenterView bigPicView = view.findViewById(R.id.news_item_big_pic);
                if (bigPicView == null) {
                    continue;
                }
                Rect rect = new Rect();
                // Compares the height of the on-screen rectangle with the view height. A 500-pixel
                // picture needs at least 300 visible pixels, since 500*3/5 is 300 by integer
                // division.
                if (bigPicView.getGlobalVisibleRect(rect)) {
                    int visibleHeight = rect.bottom - rect.top;
                    if (visibleHeight >= bigPicView.getHeight() * 3 / 5) {
                        bigPicView.startPlatformAutoPlay(firstVisible, recycler, dataList.get(playPositions.get(firstVisible)),
                                view, sourceTag);
                        return;
                    }
                }
            }
        }
    }

    public int getHeaderCount() {
        return recycler.getHeaderCount();
    }

    /** The list stopped scrolling: the video in sight plays. */
    public void onScrollStateChanged(int firstVisible, int lastVisible) {
        autoPlayVisible(firstVisible, lastVisible);
    }

    public void clearPlayPositions() {
        playPositions.clear();
    }
}
