/*
 * Binding for the live TV top section, laid out under a LinearLayout root with no variables or
 * binding expressions. mapBindings resolves ten views by id, and the private constructor casts
 * them into the fields of FiveSlideLiveBaseBinding. The other methods only track a single dirty
 * flag through the binding lifecycle.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.views.FiveSlideNewsView;
import com.nortato.view.tvlive.widget.TVLiveVideoView;
import com.ruffian.library.widget.RTextView;
import com.calnolor.cj_yun.R;

public class FragmentTvShowLiveTopBinding extends FiveSlideLiveBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 to 10 and slot 0 is the root, which gives the array size of 11
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.iv_red, 2);
        sViewsWithIds.put(R.id.tv_title_playing, 3);
        sViewsWithIds.put(R.id.tv_program_list, 4);
        sViewsWithIds.put(R.id.recyclerView_channel_indicator, 5);
        sViewsWithIds.put(R.id.tv_popular_program, 6);
        sViewsWithIds.put(R.id.tv_popular_program_more, 7);
        sViewsWithIds.put(R.id.slideView, 8);
        sViewsWithIds.put(R.id.recyclerView_popular_program, 9);
        sViewsWithIds.put(R.id.ll_playing, 10);
    }

    /**
     * All bits are set at the start, so hasPendingBindings returns true until the first pass.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public FragmentTvShowLiveTopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so a pass just clears the flag, and hasPendingBindings
        // then returns false until invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and requestRebind is called only after the lock is
        // released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, since the count passed to the base is 0, so no field
     * change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Each cast must match its slot in sViewsWithIds; for example, slot 1 is the video view and
     * slot 9 the popular-program list. A wrong index throws ClassCastException or binds the wrong
     * view of the same type.
     */
    private FragmentTvShowLiveTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[9]
                , (FiveSlideNewsView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RTextView) bindings[4]
                , (TextView) bindings[3]
                , (TVLiveVideoView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root layout's tag before setRootTag leaves only the binding's own root tag
        // on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
