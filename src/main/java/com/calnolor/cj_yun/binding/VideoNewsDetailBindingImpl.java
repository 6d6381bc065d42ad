/*
 * Binds the goods detail layout, which has no data variables. Eleven view ids map to slots 1 to
 * 11 and the root takes slot 0; the private constructor casts the slots into
 * VideoNewsDetailBinding's parameters.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.R;

public class VideoNewsDetailBindingImpl extends VideoNewsDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.bg_toolbar_open, 3);
        sViewsWithIds.put(R.id.tv_back_white, 4);
        sViewsWithIds.put(R.id.share_white, 5);
        sViewsWithIds.put(R.id.bg_toolbar_close, 6);
        sViewsWithIds.put(R.id.tv_back_black, 7);
        sViewsWithIds.put(R.id.share_black, 8);
        sViewsWithIds.put(R.id.load_progress, 9);
        sViewsWithIds.put(R.id.webview, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    private long mDirtyFlags = -1L;

    private final android.support.design.widget.CoordinatorLayout root;


    public VideoNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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

    private VideoNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (com.drabetro.cloud.views.LoadingView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.drabetro.cloud.views.DetailIjkVideoView) bindings[2]
            , (android.webkit.WebView) bindings[10]
            );
        this.root = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
