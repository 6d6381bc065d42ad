/*
 * Binding for a list screen whose LinearLayout root holds a SmartRefreshLayout, a MaterialHeader
 * and a RecyclerView, with no variables or expressions. It resolves the three views by id and
 * passes them to RefreshHeaderBaseBinding. The dirty flag only records whether a pass is pending.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnolor.cj_yun.R;

public class ActivityLiveRoomListBinding extends RefreshHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from these ids and slot 0 is the root, so mapBindings is asked for 4
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.hd, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityLiveRoomListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        
    private ActivityLiveRoomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order of header, recycler view and refresh
        // layout, which is slots 2, 3 and 1 rather than id order.
        super(bindingComponent, root, 0
            , (MaterialHeader) bindings[2]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            );
        // rootLayout is a final field declared below the constructor, and Java requires this
        // single assignment here before the constructor ends.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    private final LinearLayout rootLayout;

}
