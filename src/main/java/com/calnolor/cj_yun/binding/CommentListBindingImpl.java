/*
 * Binds the comment list layout, whose root view is itself the SmartRefreshLayout. Two ids map to
 * slots 1 and 2, and the root occupies slot 0. The private constructor casts the three slots into
 * CommentListBinding's fields. Dirty flags follow the usual set-on-construction, clear-on-execute
 * cycle, and no view is changed.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.R;

public class CommentListBindingImpl extends CommentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_list, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }

    private long mDirtyFlags = -1L;


    public CommentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 3: the comment list and loading view ids plus the refresh layout root at
        // slot 0, which needs no id entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private CommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.drabetro.cloud.views.LoadingView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The root is the refreshLayout field, so the tag is cleared on it directly and no
        // separate root field is kept.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
