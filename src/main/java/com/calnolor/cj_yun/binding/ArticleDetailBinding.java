/*
 * Holds typed references to the video collection detail panel: title and play count, digg,
 * collect, share and comment actions, the collection list with its "more" panel, the comment
 * list with its input, the comment detail layer with its own list and reply input, and the
 * indicator with its ViewPager.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortato.widget.comment.CommentInputBottomView;
import com.nortato.widget.comment.CommentRecyclerViewNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    public final CommentInputBottomView commentInputView;
    public final CommentInputBottomView replyInputView;
    public final CommentRecyclerViewNew commentDetailView;
    public final CommentRecyclerViewNew commentListView;
    public final NestedScrollView contentFragment;
    public final ImageView collectionCloseButton;
    public final TextView commentIconView;
    public final RelativeLayout llBack;
    public final LinearLayout commentDetailLayout;
    public final RelativeLayout collectionLayout;
    public final MagicIndicator magicIndicator;
    public final TextView playCountText;
    public final RecyclerView collectionRecyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView titleComment;
    public final TextView diggLayout;
    public final TextView commentDetailCloseButton;
    public final TextView moreText;
    public final TextView diggIcon;
    public final TextView diggCount;
    public final TextView shareIcon;
    public final TextView commentCountText;
    public final ViewPager viewPager;

    protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommentInputBottomView commentInputView, CommentInputBottomView replyInputView
        , CommentRecyclerViewNew commentDetailView, CommentRecyclerViewNew commentListView
        , NestedScrollView contentFragment, ImageView collectionCloseButton, TextView commentIconView
        , RelativeLayout llBack, LinearLayout commentDetailLayout, RelativeLayout collectionLayout
        , MagicIndicator magicIndicator, TextView playCountText, RecyclerView collectionRecyclerView
        , SmartRefreshLayout refreshLayout, TextView titleText, TextView titleComment, TextView diggLayout
        , TextView commentDetailCloseButton, TextView moreText, TextView diggIcon, TextView diggCount
        , TextView shareIcon, TextView commentCountText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInputView = commentInputView;
        this.replyInputView = replyInputView;
        this.commentDetailView = commentDetailView;
        this.commentListView = commentListView;
        this.contentFragment = contentFragment;
        this.collectionCloseButton = collectionCloseButton;
        this.commentIconView = commentIconView;
        this.llBack = llBack;
        this.commentDetailLayout = commentDetailLayout;
        this.collectionLayout = collectionLayout;
        this.magicIndicator = magicIndicator;
        this.playCountText = playCountText;
        this.collectionRecyclerView = collectionRecyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.titleComment = titleComment;
        this.diggLayout = diggLayout;
        this.commentDetailCloseButton = commentDetailCloseButton;
        this.moreText = moreText;
        this.diggIcon = diggIcon;
        this.diggCount = diggCount;
        this.shareIcon = shareIcon;
        this.commentCountText = commentCountText;
        this.viewPager = viewPager;
    }
}
