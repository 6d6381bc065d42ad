/*
 * Drives the series section and comment area of a video detail page through one
 * ArticleDetailBinding. The constructor builds a year-tabbed pager and a horizontal episode list,
 * then binds the detail fields, the action buttons and the comments. refresh rebinds the detail
 * and comments for another video while reusing the pager and adapter. Episode choices arrive as
 * VideoCollectionMessageEvent on EventBus and are forwarded to ItemChangeListener. That
 * registration starts in setListener and is undone by unregister. The event also sets
 * needChangeData, which decides whether the next bindDetail reloads the episode list.
 */
package com.nortato.view.tvlive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.ShareDialogs;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.cmstopcloud.librarys.utils.BgTool;
import com.nortato.utils.ArticleActionHelper;
import com.nortato.utils.MagicIndicatorHelper;
import com.nortato.utils.SpaceItemDecoration;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ViewAnimationUtil;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.adapter.VideoCollectionListAdapter;
import com.nortato.view.tvlive.entity.VideoCollectionMessageEvent;
import com.nortato.view.tvlive.fragment.VideoCollectionMoreItemFragment;
import com.nortato.view.tvlive.util.ScrollCenterLayoutManager;
import com.calnolor.cj_yun.binding.ArticleDetailBinding;
import com.zt.player.CTUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xunwu.jxtvcn.nortato.R;

public class VideoCollectionPanel {
    private ArticleDetailBinding binding;
    private Context context;

    private VideoCollectionListAdapter adapter;
    private ArticleActionHelper interactHelper;
    private NewsDetailEntity detail;
    private ItemChangeListener listener;
    private NewItem newItem;
    private FiveNewsDetailVideoView videoView;

    private ScrollCenterLayoutManager layoutManager;
    /**
     * Year labels sorted newest first, in the same order as the pager pages and indicator tabs.
     */
    private List<String> years;
    private String categoryId;
    /**
     * Caches each year page's fragment by page index, so bindDetail can highlight the current
     * video inside it.
     */
    private HashMap<Integer, VideoCollectionMoreItemFragment> fragments;
    /**
     * Starts true so the first bindDetail fills the episode list.
     */
    private boolean needChangeData = true;
    private Dialog shareDialog;

    /**
     * Order matters: initCollectionPager creates the adapter, layoutManager, years and fragments,
     * and bindDetail uses all of them. The item takes the detail's share URL. An empty share site
     * id on the detail is filled from the item.
     */
    public VideoCollectionPanel(Context context, ArticleDetailBinding binding, FiveNewsDetailVideoView videoView,
                                FragmentManager fragmentManager,
                                NewsDetailEntity detail, NewItem item) {
        this.binding = binding;
        this.context = context;
        this.newItem = item;
        this.videoView = videoView;
        item.setShareurl(detail.getShare_url());

        if (!StringUtils2.isNotEmpty(detail.getSharesiteId())) {
            detail.setSharesiteId(item.getSharesiteid() + "");
            item.setSharesiteid(item.getSharesiteid());
        }

        // Passed to each year fragment when it is created.
        categoryId = detail.getSerial_info().getCategoryid();

        this.detail = detail;
        this.interactHelper = new ArticleActionHelper();
        initCollectionPager(fragmentManager);
        bindDetail();
        bindActions();
        bindComments();
    }

    /**
     * Tapping a comment opens the reply panel for it. Deleting from that panel slides the panel
     * away if the deleted comment is its head comment, otherwise it just hides the panel. In both
     * cases the comment is removed from the main list. A successful reply raises the comment's
     * reply_count by one and refreshes the panel.
     */
    private void bindComments() {
        binding.commentListView.setupNewsComments(newItem, detail, binding.refreshLayout, videoView,
                item -> {
                    binding.commentDetailView.setupCommentListWithReply(newItem, detail, videoView, item,
                            comment -> {
                                if (comment.itemType == Comment.COMMENT_HEAD) {
                                    comment.itemType = Comment.COMMENT_ITEM;
                                    ViewAnimationUtil.slideOutToBottom(binding.commentDetailLayout, binding.commentDetailLayout, 300, 1f, null);
                                } else {
                                    binding.commentDetailLayout.setVisibility(View.GONE);
                                }
                                binding.commentListView.removeComment(comment);
                            });
                    //回复评论
                    binding.replyInputView.setReplyData(newItem, videoView, item, () -> {
                        item.reply_count = item.reply_count + 1;
                        binding.commentDetailView.refresh();
                    });
                    ViewAnimationUtil.slideInFromBottom(binding.commentDetailLayout, binding.commentDetailLayout, 300, 1f, null);
                });
        // After a new top-level comment is sent, the main list reloads.
        binding.commentInputView.setNewsData(newItem, detail, videoView, () -> binding.commentListView.refresh());
    }

    private void bindActions() {
        binding.refreshLayout.k(false);
        binding.refreshLayout.L(true);

        // The comment count text and the comment icon both trigger the same send action on the
        // input view.
        binding.commentCountText.setOnClickListener(v -> binding.commentInputView.clickSend());
        binding.commentIconView.setOnClickListener(v -> binding.commentInputView.clickSend());

        CTUtils.setTextColorAndIcon(context, binding.commentDetailCloseButton, R.string.text_icon_drop_down, android.R.color.black);

        binding.commentDetailCloseButton.setOnClickListener(v -> {
            // The reply target is reset before the panel slides out, so the next input is not
            // attached to the closed comment.
            binding.commentListView.resetReplyItem();
            ViewAnimationUtil.slideOutToBottom(binding.commentDetailLayout, binding.commentDetailLayout, 300, 1f, null);
        });
    }

    /**
     * The episode list is reloaded only when needChangeData is set or the list is empty; otherwise
     * the current list is kept and only the selection moves. Auto-play of the next episode is
     * enabled only if one follows. Example: with 5 episodes and the selected one at index 4, 4 + 1
     * < 5 is false, so auto-play is off. The scroll to the selected episode is posted 200 ms later
     * on the main looper.
     */
    private void bindDetail() {
        binding.titleText.setText(detail.getTitle());

        binding.moreText.setText(String.format("更多 《%s》 精彩内容  >", detail.getSerial_info().getName()));
        binding.playCountText.setText(String.format("%s  %s次播放", detail.getFormatPublished(), StringUtils2.formatCount(detail.getPv())));
        binding.commentCountText.setText(String.format("%s条评论", StringUtils2.formatCount(detail.getComments())));
        if (needChangeData ||
                adapter.getData().size() == 0) {
            adapter.setNewData(detail.getSerial_info().getList());
        }
        final int position = adapter.selectByContentId(detail.getContentid());
        videoView.setNeedPlayNext((position + 1) < adapter.getData().size());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ((Activity) context)
                    .runOnUiThread(() -> layoutManager.smoothScrollToPosition(
                            binding.collectionRecyclerView, new RecyclerView.State(), position));
        }, 200);

        ClickTracker.getInstance().trackVideoDetail(detail);
        interactHelper.bind(newItem, detail,
                context,
                binding.diggIcon,
                binding.diggCount,
                binding.diggLayout,
                detail.getDigg());
        //切换其他视频时候，判断是否要更新合集的视图
        if (binding.collectionLayout.getVisibility() != View.VISIBLE) {
            // The first four characters of the published value are compared with the year labels,
            // for example a value starting "2021" selects the "2021" tab. Highlighting happens
            // only if that page's fragment has already been created.
            String currentYear = detail.getPublished().substring(0, 4);
            for (int i = 0; i < years.size(); i++) {
                if (years.get(i).equals(currentYear)) {
                    binding.viewPager.setCurrentItem(i, false);
                    if (fragments.get(i) != null) {
                        fragments.get(i).highlightContent(detail.getContentid());
                    }
                }
            }
        }
    }

    /**
     * Sets up the episode list and the year pager. Year map entries are sorted by value,
     * descending as strings. Values become the tab labels, while keys are passed to each fragment
     * as its year. When a video finishes playing, the adapter advances to the next episode.
     */
    private void initCollectionPager(FragmentManager fragmentManager) {
        BgTool.setTextColorAndIcon(context, binding.shareIcon, R.string.text_icon_five_share, context.getResources().getColor(R.color.color_8b8b8b));
        BgTool.setTextColorAndIcon(context, binding.commentIconView, R.string.text_icon_comment, context.getResources().getColor(R.color.color_8b8b8b));

        adapter = new VideoCollectionListAdapter();
        layoutManager = new ScrollCenterLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.collectionRecyclerView.setLayoutManager(layoutManager);
        binding.collectionRecyclerView.addItemDecoration(new SpaceItemDecoration(6.0F, 0, true));
        binding.collectionRecyclerView.setAdapter(adapter);

        binding.moreText.setOnClickListener(v -> {
            ClickTracker.getInstance().trackCollectionMore(detail);
            ViewAnimationUtil.slideInFromBottom(binding.collectionLayout, binding.collectionLayout, 300, 1f, null);
        });
        binding.collectionCloseButton.setOnClickListener(v -> ViewAnimationUtil.slideOutToBottom(binding.collectionLayout, binding.collectionLayout, 300, 1f, null));

        binding.shareIcon.setOnClickListener(v -> {
            // The dialog is kept so dismissShareDialog can close it later.
            shareDialog = ShareDialogs.showShareDialog(context, detail);
        });

        // years sorted newest first
        List<Map.Entry<String, String>> entries = new ArrayList<>(detail.getSerial_info().getYear_list().entrySet());
        Collections.sort(entries, (a1, a2) -> a2.getValue().compareTo(a1.getValue()));

        years = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            years.add(entry.getValue());
        }

        fragments = new HashMap<>();

        MagicIndicatorHelper.bindSimpleIndicator(context, binding.viewPager, binding.magicIndicator, years);

        // Pages are created on first request and cached in fragments, so later getItem calls for
        // the same index return the same instance.
        FragmentStatePagerAdapter yearPagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                if (fragments.get(position) == null) {
                    String year = entries.get(position).getKey();
                    fragments.put(position, VideoCollectionMoreItemFragment.newInstance(year, categoryId, detail.getContentid()));
                }
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return years.size();
            }
        };

        // Each pager callback is forwarded to magicIndicator so the tabs follow the pager.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.a(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.b(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.c(position);
            }
        });

        binding.viewPager.setAdapter(yearPagerAdapter);
        // The offscreen limit equals the number of years, so every year page stays alive once
        // created.
        binding.viewPager.setOffscreenPageLimit(years.size());
        binding.viewPager.setCurrentItem(0, false);

        videoView.setCompeteListener(p -> adapter.selectNext());
    }


    /**
     * Also registers this panel on EventBus; the guard stops a second call from registering twice.
     */
    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Ignored when no listener is set or the event has no item. needChangeData is stored for the
     * bindDetail that the listener's later refresh triggers.
     */
    public void onEventMainThread(VideoCollectionMessageEvent event) {
        if (listener != null && event.getNewItem() != null) {
            listener.onItemChanged(event.getNewItem());
            needChangeData = event.isNeedChangeData();
        }
    }

    /**
     * Repeats the constructor's share preparation, then rebinds the detail and comments.
     */
    public void refresh(NewsDetailEntity detail, NewItem item) {
        this.newItem = item;
        item.setShareurl(detail.getShare_url());

        if (!StringUtils2.isNotEmpty(detail.getSharesiteId())) {
            detail.setSharesiteId(item.getSharesiteid() + "");
            item.setSharesiteid(item.getSharesiteid());
        }
        categoryId = detail.getSerial_info().getCategoryid();

        this.detail = detail;
        this.bindDetail();
        this.bindComments();
    }

    public interface ItemChangeListener {
        void onItemChanged(NewItem item);
    }
}
