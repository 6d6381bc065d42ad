/*
 * Binds the search result layout, which has no data variables. Seven view ids map to slots 1 to 7.
 * mapBindings fills an eight-slot array, and the private constructor casts the slots, including
 * the RelativeLayout root at slot 0, into SearchResultBinding's parameters. The dirty flag starts
 * non-zero, is set by invalidateAll and is cleared by executeBindings, which changes no view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.R;

public class SearchResultBindingImpl extends SearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, et_search takes slot 2 and becomes the EditText first argument, and iv_back
        // takes slot 7 and is cast to DragFloatActionButton. A different view type at that id
        // would throw ClassCastException in the constructor.
        sViewsWithIds.put(R.id.tv_search_icon, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.search_clean, 3);
        sViewsWithIds.put(R.id.no_data_layout, 4);
        sViewsWithIds.put(R.id.pull_list, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
    }

    private long mDirtyFlags = -1L;


    public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 8: seven id slots plus the RelativeLayout root at slot 0, which is passed
        // to the base class as an ordinary argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.drabetro.cloud.widget.DragFloatActionButton) bindings[7]
            , (com.drabetro.cloud.views.LoadingView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.cmstopcloud.librarys.views.refresh.PullToRefreshListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // this.root is declared in SearchResultBinding, as this class declares no field of that
        // name.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
