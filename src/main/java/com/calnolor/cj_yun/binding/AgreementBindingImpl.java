/*
 * Binds the agreement layout, which has no data variables. The static table assigns eight view ids
 * to slots 1 to 8. mapBindings fills a nine-slot array from the inflated tree, and the private
 * constructor casts each slot to its view type and passes it to AgreementBinding in that class's
 * parameter order. The lifecycle is dirty flags only: they are set on construction and by
 * invalidateAll and cleared by executeBindings, and no variable or observable field ever changes a
 * view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.R;

public class AgreementBindingImpl extends AgreementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index must agree with the cast in the private constructor. For example, ll_cb lands
        // in slot 4 and becomes checkBoxLayout, cb_logout lands in slot 5 and becomes agreeCheckBox,
        // and loading_view lands in slot 8 and becomes loadingView.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.ll_cb, 4);
        sViewsWithIds.put(R.id.cb_logout, 5);
        sViewsWithIds.put(R.id.tv_agreement, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public AgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 9: eight id slots plus the root ConstraintLayout at slot 0. If the count
        // were smaller, reading bindings[8] would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

    private AgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.drabetro.cloud.views.LoadingView) bindings[8]
            , (com.drabetro.cloud.views.TitleView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.webkit.WebView) bindings[2]
            );
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tag is cleared on the root before setRootTag links this binding to the root view.
        // invalidateAll then schedules the first executeBindings, which does nothing to the views.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
