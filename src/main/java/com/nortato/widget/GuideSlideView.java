/*
 * Shows three guide images as a horizontal pager that snaps to one image per swipe, alongside a
 * row of indicator dots built from the same image list. When scrolling settles, the settled
 * position goes to the dot adapter, and the listener is told whether it is the last image. Tapping
 * a dot jumps the pager and moves the highlight. The dot row is fully wired but hidden at the end
 * of setupSlides().
 */
package com.nortato.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class GuideSlideView extends RelativeLayout{
    private RecyclerView slideRecyclerView, pointRecyclerView;
    private SlideAdapter slideAdapter;
    private PointAdapter pointAdapter;
    private OnSlideListener slideListener;

    public GuideSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.five_guide_slide_view, this);
        slideRecyclerView = view.findViewById(R.id.five_slide_recyclerview);
        slideAdapter = new SlideAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        slideRecyclerView.setLayoutManager(layoutManager);
        slideRecyclerView.setAdapter(slideAdapter);
        slideRecyclerView.setHasFixedSize(true);
        slideRecyclerView.setLongClickable(true);
        // PagerSnapHelper makes every scroll or fling settle with one image aligned, so the
        // idle-state handler below reads a whole page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(slideRecyclerView);

        pointRecyclerView = findViewById(R.id.point_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pointRecyclerView.setLayoutManager(linearLayoutManager);
        pointAdapter = new PointAdapter();
        pointRecyclerView.setAdapter(pointAdapter);

        setupSlides();
    }

    /**
     * Each call adds another scroll listener and replaces the dot click listener, on top of what
     * is already attached.
     */
    public void setupSlides(){
        List<Integer> resources = new ArrayList<>();
        resources.add(R.drawable.slide_one);
        resources.add(R.drawable.slide_two);
        resources.add(R.drawable.slide_three);

        // Both adapters get the same three entries, so there is exactly one dot per image.
        slideAdapter.setNewData(resources);
        pointAdapter.setNewData(resources);

        slideRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so a position is reported once per settled swipe
                // and not during the drag. The first attached child is taken as the image being
                // shown.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    View snapView = recyclerView.getChildAt(0);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                    int position = params.getViewAdapterPosition();
                    pointAdapter.setSelectedPosition(position);
                    if(null != slideListener){
                        // With three images, position 2 equals size - 1 and reports true;
                        // positions 0 and 1 report false.
                        slideListener.onLastSlide(position == slideAdapter.getData().size() - 1 ? true : false);
                    }
                }
            }
        });

        pointAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a tapped position beyond the image list. scrollToPosition jumps to the image
            // without animation.
            if(position < adapter.getData().size()){
                slideRecyclerView.getLayoutManager().scrollToPosition(position);
                pointAdapter.setSelectedPosition(position);
            }
        });

        // Hidden only after all the wiring, so the dots keep tracking the pager while invisible.
        pointRecyclerView.setVisibility(GONE);
    }

    public void setListener(OnSlideListener slideListener){
        this.slideListener = slideListener;
    }

    class SlideAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public SlideAdapter(){
            super(R.layout.view_imageview);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.image_guide, item);
        }
    }

    class PointAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        /**
         * Starts at 0 to match the first image, which is shown before any scroll.
         */
        private int selectedPosition = 0;

        public PointAdapter(){
            super(R.layout.view_point);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            RTextView pointText = helper.getView(R.id.point);
            // The dot's layout position is compared with selectedPosition. The matching dot gets
            // the theme color through the RTextView helper, and all others get color_777777.
            if(helper.getLayoutPosition() == selectedPosition){
                pointText.getHelper_2().g(ActivityUtils.getThemeColor(mContext));
            } else {
                pointText.getHelper_2().g(ContextCompat.getColor(mContext, com.zt.player.R.color.color_777777));
            }
        }

        public void setSelectedPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
            // Rebinds every dot so that the previously highlighted one reverts to grey.
            notifyDataSetChanged();
        }
    }

    public interface OnSlideListener {
        void onLastSlide(boolean isLastSlide);
    }
}
