/*
 * Binds the search pager layout, which has no data variables. A static table maps three view ids
 * to array slots. The public constructor has ViewDataBinding.mapBindings fill a four-slot array,
 * and the private constructor casts those slots into the base class fields. Dirty flags start with
 * every bit set, are set to 1 again by invalidateAll and are cleared by executeBindings, which
 * writes nothing to any view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calnolor.cj_yun.R;

public class SearchPagerBindingImpl extends SearchPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices. R.id.search goes to slot 1 and later becomes searchIcon,
        // magic_indicator goes to slot 2 and viewPager to slot 3; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout root;


    public SearchPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the three id slots plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private SearchPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
