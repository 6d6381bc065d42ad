/*
 * Binds the web confirm layout, which has no data variables. Five view ids map to slots 1 to 5.
 * mapBindings fills a six-slot array, and the private constructor casts the slots into
 * WebConfirmBinding's fields in that class's parameter order. The dirty flag starts non-zero, is
 * set by invalidateAll and is cleared by executeBindings, which touches no view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.R;

public class WebConfirmBindingImpl extends WebConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        // tv_cancel goes to slot 4 and becomes cancel, and tv_ok goes to slot 5 and becomes logoutButton.
        // Both are RTextView, so swapping either the ids or the casts would compile and quietly
        // exchange the two buttons.
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public WebConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 6: five id slots plus the root ConstraintLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
        // Accepts any variable id, stores nothing and always returns true.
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

    private WebConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (com.drabetro.cloud.views.TitleView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.webkit.WebView) bindings[2]
            );
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
