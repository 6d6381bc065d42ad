/*
 * Binding for a layout with a refresh layout, a recycler view and a loading view under a
 * RelativeLayout root, with no bound variables or expressions. It resolves the views by id through
 * mapBindings and hands them to LoadingRecyclerBaseBinding. A single dirty flag takes it through
 * the usual binding lifecycle calls.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnolor.cj_yun.R;

public class FragmentTvShowLiveBinding extends LoadingRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from view ids and slot 0 is the root, hence the array size of 4 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_layout, 1);
        sViewsWithIds.put(R.id.recyclerView_video, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public FragmentTvShowLiveBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags.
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
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
        
    /**
     * The casts follow the indices in sViewsWithIds: 3 is the loading view, 2 the recycler view
     * and 1 the refresh layout. A wrong index fails with ClassCastException when the binding is
     * built.
     */
    private FragmentTvShowLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingView) bindings[3]
            , (RecyclerViewWithHeaderFooter) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after capture. setRootTag then ties the root view back to this
        // binding before invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
