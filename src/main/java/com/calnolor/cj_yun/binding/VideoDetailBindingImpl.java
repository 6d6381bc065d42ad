/*
 * Binds the video detail layout, which has no data variables. Twenty-one view ids map to slots 1
 * to 21. mapBindings fills a 22-slot array from the inflated tree, and the private constructor
 * casts the slots into VideoDetailBinding's parameters: a VR player, the refresh layout, two
 * RecyclerViews, the loading view, several LinearLayouts and many TextViews. The dirty flag is the
 * only state: it is set at construction and by invalidateAll, checked by hasPendingBindings and
 * cleared by executeBindings, which writes nothing to the views.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.calnolor.cj_yun.R;

public class VideoDetailBindingImpl extends VideoDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table, not the constructor. For example, vr_video takes slot 1
        // but becomes the last argument, and loading takes slot 21 and becomes the fifth argument,
        // the LoadingView.
        sViewsWithIds.put(R.id.vr_video, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.tv_vr_title, 3);
        sViewsWithIds.put(R.id.iv_show_detail, 4);
        sViewsWithIds.put(R.id.ll_good_share, 5);
        sViewsWithIds.put(R.id.tv_good, 6);
        sViewsWithIds.put(R.id.tv_good_count, 7);
        sViewsWithIds.put(R.id.tv_share, 8);
        sViewsWithIds.put(R.id.tv_share_text, 9);
        sViewsWithIds.put(R.id.tv_comment, 10);
        sViewsWithIds.put(R.id.tv_comment_count, 11);
        sViewsWithIds.put(R.id.ll_show_detail, 12);
        sViewsWithIds.put(R.id.ll_time_play_count, 13);
        sViewsWithIds.put(R.id.tv_video_duration, 14);
        sViewsWithIds.put(R.id.tv_play_count, 15);
        sViewsWithIds.put(R.id.tv_summary, 16);
        sViewsWithIds.put(R.id.tv_live_line, 17);
        sViewsWithIds.put(R.id.recyclerView_live_select, 18);
        sViewsWithIds.put(R.id.tv_add_comment, 19);
        sViewsWithIds.put(R.id.recyclerView_recommend, 20);
        sViewsWithIds.put(R.id.loading, 21);
    }

    /**
     * A value of -1 sets every bit, so a new binding reports pending bindings until
     * executeBindings runs. invalidateAll later uses 1, which is also non-zero.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout root;


    public VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 22: twenty-one id slots plus the root FrameLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoDetailBinding's parameter order. Eleven of them are TextViews in a
        // run, from bindings[10] through bindings[3], so a wrong index among them compiles and
        // runs but binds a different text view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.drabetro.cloud.views.LoadingView) bindings[21]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.nortato.view.vrvideo.widget.vr.VrVideoPlayView) bindings[1]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
