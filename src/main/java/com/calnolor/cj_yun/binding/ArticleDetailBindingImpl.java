/*
 * Binds the article detail layout, which has no data variables. Twenty-four view ids map to slots
 * 1 to 24. mapBindings fills a 25-slot array from the inflated tree, and the private constructor
 * casts every slot into ArticleDetailBinding's parameters in that class's order. These include two
 * comment input bars, two comment recyclers, a scroll view, an indicator with its ViewPager and
 * many TextViews. The dirty flag is set at construction and by invalidateAll and is cleared by
 * executeBindings, which writes nothing.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnolor.cj_yun.R;

public class ArticleDetailBindingImpl extends ArticleDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table. For example, comment_bottom_view takes slot 15 and
        // becomes the first argument, while comment_detail_input takes slot 24 and becomes the
        // second. Both are CommentInputBottomView, so swapping them compiles but switches the two
        // inputs.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.content_fragment, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.play_msg, 4);
        sViewsWithIds.put(R.id.iv_top_comment, 5);
        sViewsWithIds.put(R.id.tv_top_comment, 6);
        sViewsWithIds.put(R.id.tv_praise, 7);
        sViewsWithIds.put(R.id.tv_praise_count, 8);
        sViewsWithIds.put(R.id.tv_collect, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.tv_more, 11);
        sViewsWithIds.put(R.id.recyclerView_about, 12);
        sViewsWithIds.put(R.id.title_comment, 13);
        sViewsWithIds.put(R.id.comment_list_recyclerView, 14);
        sViewsWithIds.put(R.id.comment_bottom_view, 15);
        sViewsWithIds.put(R.id.ll_more, 16);
        sViewsWithIds.put(R.id.magic_indicator, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
        sViewsWithIds.put(R.id.viewpager, 19);
        sViewsWithIds.put(R.id.ll_comment_detail, 20);
        sViewsWithIds.put(R.id.ll_back, 21);
        sViewsWithIds.put(R.id.tv_comment_detail_close, 22);
        sViewsWithIds.put(R.id.comment_detail_recyclerView, 23);
        sViewsWithIds.put(R.id.comment_detail_input, 24);
    }

    /**
     * A value of -1 marks everything dirty, so hasPendingBindings returns true from construction
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout root;


    public ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 25: twenty-four id slots plus the root RelativeLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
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

    private ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairs of the same type are easy to cross here. bindings[23] and bindings[14] are both
        // CommentRecyclerViewNew, bindings[21] and bindings[16] are both RelativeLayout, and ten
        // TextViews run from bindings[3] to bindings[6]. Each index must match both the id table
        // and the base class parameter it feeds.
        super(bindingComponent, root, 0
            , (com.nortato.widget.comment.CommentInputBottomView) bindings[15]
            , (com.nortato.widget.comment.CommentInputBottomView) bindings[24]
            , (com.nortato.widget.comment.CommentRecyclerViewNew) bindings[23]
            , (com.nortato.widget.comment.CommentRecyclerViewNew) bindings[14]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[19]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Clears the root's tag, links this binding to the root view, then schedules the first
        // empty executeBindings.
        invalidateAll();
    }

}
