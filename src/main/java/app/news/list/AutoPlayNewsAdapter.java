/*
 * Shows news items in a header/footer recycler list and starts one visible video after scrolling.
 * FiveNewsItemBinder creates and binds the rows, keyed by the item's news style. Binding records
 * rows that hold auto-play videos in playPositions. autoPlayVisible later walks the visible range
 * and starts the first such row whose big picture view is mostly on screen. clearPlayPositions
 * empties that record, which otherwise only grows as rows bind.
 */
package app.news.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.HashMap;

import xunwu.jxtvcn.nortato.R;

public class AutoPlayNewsAdapter extends BaseRecyclerAdapter<PlatformItem> {
    /**
     * Passed to every bind; the three-argument constructor leaves it true.
     */
    private boolean autoPlay = true;
    RecyclerViewWithHeaderFooter recycler;
    /**
     * Maps a holder's adapter position at bind time to that row's index in dataList. Entries are
     * only added on bind and only removed by clearPlayPositions.
     */
    private HashMap<Integer, Integer> playPositions = new HashMap<>();
    private String sourceTag;


    public AutoPlayNewsAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView, String sourceTag) {
        super(context);
        recycler = recyclerView;
        this.autoPlay = true;
        this.sourceTag = sourceTag;
    }

    public AutoPlayNewsAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView, boolean autoPlay, String sourceTag) {
        super(context);
        recycler = recyclerView;
        this.autoPlay = autoPlay;
        this.sourceTag = sourceTag;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, final int position) {

        FiveNewsItemBinder.bindItem(recycler, holder, dataList.get(position),autoPlay,sourceTag);
        if (ActivityUtils.isAutoPlayVideo(dataList.get(position))) {
            int adapterPos = holder.getAdapterPosition();
            playPositions.put(adapterPos, position);
        }
    }


    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return FiveNewsItemBinder.getViewHolder(parent, viewType);

    }

    @Override
    public int getItemType(int position) {
        return FiveNewsItemUtils.getNewsItemStyle(dataList.get(position));
    }

    /**
     * Starts at most one item, the first in the range that passes the visibility test, and then
     * returns. A negative bound does nothing at all.
     */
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
                if (bigPicView.getLocalVisibleRect(rect)) {
                    // The picture qualifies if its top edge shows and more than three quarters of
                    // it is visible, or if its bottom edge shows and less than three quarters is
                    // clipped off the top. With height 400 the cut is 300, so top 0 / bottom 320
                    // plays, and bottom 400 / top 80 plays too.
                    if ((rect.top == 0 && rect.bottom > bigPicView.getHeight() * 3 / 4)
                            || (bigPicView.getHeight() == rect.bottom && rect.top < bigPicView.getHeight() * 3 / 4)) {
                        bigPicView.startAutoPlay(firstVisible, recycler, dataList.get(playPositions.get(firstVisible)), view, 1, sourceTag);
                        return;
                    }
                }
            }
        }
    }

    public void clearPlayPositions() {
        playPositions.clear();
    }
}
