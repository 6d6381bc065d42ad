/*
 * Binds one comment row layout, which has no data variables. Nine view ids map to slots 1 to 9.
 * mapBindings fills a ten-slot array from the inflated row, and the private constructor casts each
 * slot into CommentItemBinding's fields, whose order differs from the slot order. The dirty flag
 * is set at construction and by invalidateAll and is cleared by executeBindings, so any view
 * content comes from outside this class.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calnolor.cj_yun.R;

public class CommentItemBindingImpl extends CommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are read back out of order. For example, comment_more_icon takes slot 8 and
        // becomes moreIcon, the first constructor argument, and line takes slot 9 and becomes the
        // plain View field line.
        sViewsWithIds.put(R.id.comment_user_icon, 1);
        sViewsWithIds.put(R.id.comment_user_name, 2);
        sViewsWithIds.put(R.id.tv_comment_content, 3);
        sViewsWithIds.put(R.id.comment_praise_icon, 4);
        sViewsWithIds.put(R.id.comment_praise_count, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.comment_reply, 7);
        sViewsWithIds.put(R.id.comment_more_icon, 8);
        sViewsWithIds.put(R.id.line, 9);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout root;


    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 10: nine id slots plus the root LinearLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
        // No observable fields are registered, since the base class receives a count of 0. There
        // is nothing to react to, so this always reports no change.
        return false;
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
