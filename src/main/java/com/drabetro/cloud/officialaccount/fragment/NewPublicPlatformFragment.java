/*
 * Shows a paged list of official-account items, plus a row of account tiles in a view handed to
 * the list, in one of two modes chosen by the isHome argument. initData reads the menu, an
 * optional preloaded PlatformEntity, isHome and area_id from the arguments. initView builds the
 * list, the tile row and the refresh handlers, and afterViewInit renders the preloaded data or
 * calls refreshLayout.t(). Every request uses the shared pageIndex: on success it stops
 * refreshing, renders through showPlatformData, then advances the page in updatePaging. EventBus
 * events reload or patch items, and lifecycle hooks report or reset exposure through ClickTracker.
 */
package com.drabetro.cloud.officialaccount.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.OfficialAccountsCache;
import app.localdb.ReadedNewsUtils;
import app.news.list.PublicPlatformAdapter;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.LogoutAccountEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.OfficialAccountsEntity;
import com.drabetro.cloud.entities.RefreshFragmentEvent;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformHomeTopRecommendView;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformHomeTopView;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformTopView;
import com.drabetro.cloud.views.AutoHorizontalScrollView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.analytics.ClickTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.R;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewPublicPlatformFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

   private SmartRefreshLayout refreshLayout;
   private RecyclerViewWithHeaderFooter recyclerView;
   private PublicPlatformAdapter adapter;
   private LinearLayout noSubscribeLayout;
   private MenuChildEntity menuEntity;
   private PlatformEntity platformEntity;
   private int menuId;
   private int siteId;
   /**
    * Page to request next, starting at 1. It is reset to 1 by the first refresh handler and by
    * attention events, and advanced after each successful response. That is why pageIndex == 1
    * inside showPlatformData marks a first page.
    */
   private int pageIndex = 1;
   private int pageSize = 20;
   /**
    * Taken from the last response; while false, the second refresh handler sends no request.
    */
   private boolean hasNextPage;

   //第一个可视条目索引
   private int firstVisiblePosition = -1;
   //最后一个可视条目索引
   private int lastVisiblePosition = -1;
   //是否是头条的订阅专区
   private boolean isHome;

   private LinearLayout topLayout;
   private AutoHorizontalScrollView recommendScrollView;
   /**
    * False while the tiles come from the response's recommend list, true while they come from its
    * unconcerned list; createTopView reads it to pick the home tile type.
    */
   private boolean isRecommendMode = false;
   private String areaId;

   private void stopRefreshing() {
      refreshLayout.B();
      refreshLayout.w();
   }

   /**
    * Must run after showPlatformData, which relies on pageIndex still being the page just shown. A
    * missing list counts as no next page. Example: page 1 answers isNextpage true, so pageIndex
    * becomes 2 and the next request asks for page 2.
    */
   private void updatePaging(PlatformEntity entity) {
      hasNextPage = entity.getList() != null && entity.getList().isNextpage();
      pageIndex++;
      if (!hasNextPage) {
         refreshLayout.a(true);
      }
   }

   /**
    * 区域首页热门订阅Top
    */
   private LinearLayout createTopView(List<PlatformDetailEntity> recommend, int i) {
      // Three tile types: the home recommend tile when isHome and isRecommendMode are both true,
      // the home tile when only isHome is true, and the column tile otherwise; each binds entry i
      // with pageSource.
      LinearLayout subView;
      //区域首页
      if (isHome) {
         //推荐模式
         if (isRecommendMode) {
            NewPublicPlatformHomeTopRecommendView topView = new NewPublicPlatformHomeTopRecommendView(currentActivity);
            subView = topView;
            topView.bindData(recommend.get(i), pageSource);
         }
         //订阅模式
         else {
            NewPublicPlatformHomeTopView topView = new NewPublicPlatformHomeTopView(currentActivity);
            subView = topView;
            topView.bindData(recommend.get(i), pageSource);
         }
      }
      //栏目页
      else {
         NewPublicPlatformTopView topView = new NewPublicPlatformTopView(currentActivity);
         subView = topView;
         topView.bindData(recommend.get(i), pageSource);
      }
      return subView;
   }

   /**
    * 展示数据
    */
   private void showPlatformData(PlatformEntity entity) {
      if (entity != null) {
         List<PlatformItem> items = entity.getList() != null ? entity.getList().getData() : null;
         // Read state is applied through AppUtil first; each item is then tagged with the menu's
         // parent id, so menuEntity must be set by this point.
         AppUtil.setPlatformReadedProperty(currentActivity, items);
         if (items != null) {
            for (NewItem item : items) {
               item.setRootMenuId(menuEntity.getParentid());
            }
            // Exposure for the items still shown is reported before the adapter is emptied, so
            // items replaced by a reload are still counted.
            if (pageIndex == 1) {
               ClickTracker.getInstance().reportListExposure(getCurrentItems(), firstVisiblePosition, lastVisiblePosition, adapter.getHeaderCount(), false);
               adapter.clear();
               adapter.clearPlayPositions();
            }
            // An empty first page leaves the list empty, and an empty later page changes nothing.
            // Any non-empty page is appended and hides the no-subscribe hint.
            if (items.size() == 0 && pageIndex == 1) {
               adapter.clear();
               adapter.clearPlayPositions();
            } else if (items.size() != 0) {
               adapter.appendToList(items);
               noSubscribeLayout.setVisibility(View.GONE);
            }
         } else if (pageIndex == 1) {
            adapter.clear();
         }
         // The tile row is rebuilt only for page 1. Server recommendations come first, and the
         // unconcerned list is the fallback. With neither, the row is emptied and the hint shows
         // only in home mode.
         if (pageIndex == 1) {
            if (entity.getRecommend() != null && entity.getRecommend().size() != 0) {
               isRecommendMode = false;
               showRecommendList(entity.getRecommend());
            } else {
               isRecommendMode = true;
               if (entity.getUnconcerned() != null && entity.getUnconcerned().size() > 0) {
                  showRecommendList(entity.getUnconcerned());
                  noSubscribeLayout.setVisibility(View.GONE);
               } else {
                  topLayout.removeAllViews();
                  noSubscribeLayout.setVisibility(isHome ? View.VISIBLE : View.GONE);
               }
            }
         }
      }
   }

   /**
    * 显示区域首页热门List
    *
    * @param recommend          热门list
    */
   private void showRecommendList(List<PlatformDetailEntity> recommend) {
      // Cleared first so that repeated first-page loads do not stack tiles; an empty list leaves
      // the row empty.
      topLayout.removeAllViews();
      int size = recommend.size();
      if (size == 0) {
         if (isHome) {
            noSubscribeLayout.setVisibility(View.GONE);
         }
         return;
      }
      // Cached click counts are kept per member id. Each recommended account whose id matches a
      // cached entry takes the first matching entry's num as its clickNum.
      Map<String, List<OfficialAccountsEntity>> recentUpdatesMap = OfficialAccountsCache.getOfficialAccounts(getContext());
      if (recentUpdatesMap != null) {
         List<OfficialAccountsEntity> localunconcerned = recentUpdatesMap.get(AccountUtils.getMemberId(getContext()));
         int recommendSize;
         int unconcernedSize;
         if (localunconcerned != null && localunconcerned.size() > 0) {
            recommendSize = recommend.size();
            unconcernedSize = localunconcerned.size();
            for (int j = 0; j < recommendSize; j++) {
               for (int unconcernedIndex = 0; unconcernedIndex < unconcernedSize; unconcernedIndex++) {
                  if (recommend.get(j).getAccountId().equals(localunconcerned.get(unconcernedIndex).getAccountId())) {
                     recommend.get(j).setClickNum(localunconcerned.get(unconcernedIndex).getNum());
                     break;
                  }
               }
            }
         }
      }
      // Sorts in place, highest clickNum first, so the response's own list is reordered too.
      // Example: counts 2, 9, 0 become 9, 2, 0.
      Collections.sort(recommend, new Comparator<PlatformDetailEntity>() {
         @Override
         public int compare(PlatformDetailEntity o1, PlatformDetailEntity o2) {
            return o2.getClickNum() - o1.getClickNum();
         }
      });
      noSubscribeLayout.setVisibility(View.GONE);
      if (isHome) {
         recommendScrollView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
      } else {
         recommendScrollView.setBackgroundColor(getResources().getColor(xunwu.jxtvcn.nortato.R.color.color_f5f5f5));
      }
      int i = 0;
      while (i < size) {
         LinearLayout subView = createTopView(recommend, i);
         topLayout.addView(subView);
         i++;
      }
      // In home mode the row ends with an extra tile that calls showMoreItem instead of binding an
      // entry.
      if (isHome) {
         NewPublicPlatformHomeTopView topView = new NewPublicPlatformHomeTopView(currentActivity);
         topView.showMoreItem();
         topLayout.addView(topView);
      }
   }

   /**
    * 初始化头部区域
    */
   private void initTopLayout() {
      // The inflated view is passed to recyclerView.b. topLayout and recommendScrollView keep
      // references into it for later rebuilding.
      View topView = LayoutInflater.from(currentActivity).inflate(xunwu.jxtvcn.nortato.R.layout.new_platform_top, null);
      topLayout = (LinearLayout) topView.findViewById(xunwu.jxtvcn.nortato.R.id.recommend_platform_ll);
      recommendScrollView = (AutoHorizontalScrollView) topView.findViewById(xunwu.jxtvcn.nortato.R.id.recommend_platform_hs);
      recyclerView.b(topView);
   }

   /**
    * When the fragment is visible, the shared video player is released first. Home mode calls
    * requestHomeMySubscribe2, and other modes call requestOAHomePage with areaId. Both send the
    * member id, pageIndex and pageSize and handle the answer the same way.
    */
   private void requestData() {
      if (mUserVisible) {
         IjkVideoPlayerManager.getInstance().release();
      }
      if (isHome) {
         CTMediaCloudRequest.getInstance().requestHomeMySubscribe2(
             menuId, siteId, AccountUtils.getMemberId(currentActivity),
             pageIndex, pageSize, PlatformEntity.class,
             new CmsSubscriber<PlatformEntity>(currentActivity) {
                @Override
                public void onSuccess(PlatformEntity entity) {
                   stopRefreshing();
                   showPlatformData(entity);
                   updatePaging(entity);
                }

                @Override
                public void onFailure(String error) {
                   // Failure does not advance pageIndex, so the next try asks for the same page
                   // again.
                   stopRefreshing();
                }
             });
      } else {
         CTMediaCloudRequest.getInstance().requestOAHomePage(
             menuId, siteId, areaId, AccountUtils.getMemberId(currentActivity),
             pageIndex, pageSize, PlatformEntity.class,
             new CmsSubscriber<PlatformEntity>(currentActivity) {
                @Override
                public void onSuccess(PlatformEntity entity) {
                   stopRefreshing();
                   showPlatformData(entity);
                   updatePaging(entity);
                }

                @Override
                public void onFailure(String error) {
                   stopRefreshing();
                }
             });
      }
   }

   /**
    * Maps the remembered visible range to list indexes and resets each item's exposure flag and
    * time. Example: header count 1, first 0, last 4 gives begin max(-1, 0) = 0 and end 3, so items
    * 0 to 3 are reset.
    */
   private void refreshExposure() {
      if (adapter == null) {
         return;
      }
      int headerCount = adapter.getHeaderCount();
      int begin = Math.max(firstVisiblePosition - headerCount, 0);
      int end = lastVisiblePosition - headerCount;
      // Returns early while lastVisiblePosition is still -1 before any scroll report, since end
      // goes negative, and also when end lies past the list.
      if (adapter.getList() == null || adapter.getList().size() == 0 || end >= adapter.getList().size() || end < 0) {
         return;
      }
      for (int i = begin; i <= end; i++) {
         adapter.getList().get(i).setExplosured(false);
         adapter.getList().get(i).setExplosureTime(System.currentTimeMillis());
      }
   }

   private void setupScrollListener() {
      RecyclerViewVideoOnScrollListener scrollListener = new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader);
      scrollListener.setonScrolledPositionListener(new RecyclerViewVideoOnScrollListener.onScrolledPositionListener() {
         @Override
         public void onItemEnter(int position) {

         }

         @Override
         public void onItemExit(int position) {
            // Scroll positions count header rows, so the header count is subtracted; a negative
            // result means a header row and is not reported.
            position = position - adapter.getHeaderCount();
            if (position >= 0) {
               ClickTracker.getInstance().reportItemExposure((NewItem) adapter.getList().get(position), false);
            }
         }

         @Override
         public void onScrollStateChanged(int firstVisiblePosition, int lastVisiblePosition) {
            // The stored range feeds exposure reporting in onPause, onTabPauseFragment,
            // refreshExposure and first-page reloads.
            NewPublicPlatformFragment.this.firstVisiblePosition = firstVisiblePosition;
            NewPublicPlatformFragment.this.lastVisiblePosition = lastVisiblePosition;
            adapter.onScrollStateChanged(firstVisiblePosition, lastVisiblePosition);
         }
      });
      recyclerView.addOnScrollListener(scrollListener);
   }

   /**
    * A new list is filled from the adapter, so the tracker gets a snapshot that later adapter
    * clears do not empty; it returns null before initView creates the adapter.
    */
   protected List<NewItem> getCurrentItems() {
      if (adapter != null) {
         List<NewItem> currentItems = new ArrayList<>();
         currentItems.addAll(adapter.getList());
         return currentItems;
      } else {
         return null;
      }
   }

   @Override
   protected void afterViewInit() {
      // Preloaded argument data with at least one item is rendered without a request; in that case
      // updatePaging never runs, so hasNextPage stays false until a request completes.
      if (platformEntity != null && platformEntity.getList() != null && platformEntity.getList().getData() != null
          && platformEntity.getList().getData().size() != 0) {
         showPlatformData(platformEntity);
      } else {
         refreshLayout.t();
      }
   }

   @Override
   protected void initData(Bundle bundle) {
      // Registered here and unregistered in onDestroy, so events can arrive before the view
      // exists.
      EventBus.getDefault().register(this);
      menuEntity = (MenuChildEntity) getArguments().getSerializable("entity");
      platformEntity = (PlatformEntity) getArguments().getSerializable("platformEntity");
      isHome = getArguments().getBoolean("isHome");
      if (menuEntity != null) {
         //共享菜单使用share_menu_id作为menuid
         if (TextUtils.equals(menuEntity.getType(), "share_menu")) {
            // For shared menus, share_menu_id overwrites menuid on the argument entity itself
            // before menuId is read; siteId always comes from share_menu_site_id.
            menuEntity.setMenuid(menuEntity.getShare_menu_id());
         }
         menuId = menuEntity.getMenuid();
         siteId = menuEntity.getShare_menu_site_id();
      }
      areaId = getArguments().getString("area_id");
   }

   @Override
   protected void initView(View contentView) {
      refreshLayout = (SmartRefreshLayout) findView(xunwu.jxtvcn.nortato.R.id.refresh_layout);
      recyclerView = (RecyclerViewWithHeaderFooter) findView(xunwu.jxtvcn.nortato.R.id.recycler_view);
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      recyclerView.setLayoutManager(manager);

      adapter = new PublicPlatformAdapter(currentActivity, recyclerView, pageSource);
      recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(this);
      noSubscribeLayout = (LinearLayout) findView(xunwu.jxtvcn.nortato.R.id.ll_shape_no_subscribe);
      findView(xunwu.jxtvcn.nortato.R.id.tv_no_subscribe).setOnClickListener(this);
      if (!isHome) {
         noSubscribeLayout.setVisibility(View.GONE);
      }
      initTopLayout();
      setupScrollListener();

      // The first handler restarts from page 1. The second requests only when the last response
      // reported a next page; otherwise it calls a(true) and stops refreshing.
      refreshLayout.O(new com.scwang.smartrefresh.layout.c.e_2() {
         @Override
         public void v0(RefreshLayout refreshlayout) {
            pageIndex = 1;
            requestData();
         }

         @Override
         public void l0(RefreshLayout refreshlayout) {
            if (hasNextPage) {
               requestData();
            } else {
               refreshLayout.a(true);
               stopRefreshing();
            }
         }
      });
   }

   @Override
   public void onItemClick(int position, View itemView) {
      // Playback is released and EBAudioVoiceActionEntity(3, 101) is posted before the detail page
      // opens. The item is marked read on the model (isReaded 1) and through ReadedNewsUtils under
      // "PLATFORM" plus its content id. It then gets the root menu id that showPlatformData also
      // sets.
      IjkVideoPlayerManager.getInstance().release();
      if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
         EventBus.getDefault().post(new EBAudioVoiceActionEntity(3, 101));
         adapter.notifyDataSetChanged();
         PlatformItem item = adapter.getList().get(position);
         item.setIsReaded(1);
         ReadedNewsUtils.markReadedById(currentActivity, itemView, "PLATFORM" + item.getContentid());
         item.setRootMenuId(menuEntity.getParentid());
         ActivityUtils.startNewsDetailActivity(currentActivity, item);
      }
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == xunwu.jxtvcn.nortato.R.id.tv_no_subscribe) {
         Intent intent = new Intent(currentActivity, PlatformMoreActivity.class);
         startActivity(intent);
         AnimationUtil.setActivityAnimation(currentActivity, 0);
      }
   }

   @Override
   protected int getLayoutId() {
      return xunwu.jxtvcn.nortato.R.layout.fragment_platform;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   public void onEventMainThread(RefreshFragmentEvent event) {
      // Acts only when the fragment is visible, its view is loaded and the event asks for a
      // refresh.
      if (mUserVisible && mViewLoaded && event != null && event.isNeedRefresh()) {
         recyclerView.smoothScrollToPosition(0);
         refreshLayout.t();
      }
   }

   @Override
   public void onFragmentResume() {
      super.onFragmentResume();
      refreshExposure();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         IjkVideoPlayerManager.getInstance().release();
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // Reports the visible range when leaving while visible; onResume then resets those items'
      // exposure through refreshExposure so they can count again.
      if (mUserVisible && adapter != null) {
         ClickTracker.getInstance().reportListExposure(getCurrentItems(), firstVisiblePosition, lastVisiblePosition, adapter.getHeaderCount(), false);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      if (mUserVisible && adapter != null) {
         refreshExposure();
      }
   }

   @Override
   public void onTabPauseFragment() {
      super.onTabPauseFragment();
      if (adapter != null) {
         ClickTracker.getInstance().reportListExposure(getCurrentItems(), firstVisiblePosition, lastVisiblePosition, adapter.getHeaderCount(), false);
      }
   }

   public void onEventMainThread(AttentionStateEntity entity) {
      // Follow changes in home mode reload from page 1. Praise changes, and any change outside
      // home mode, are patched into loaded items instead. Praise targets items whose contentid
      // equals the event's accountId: a priseCount of -1 adds one, turning 12 into 13, and any
      // other value replaces it. Follow changes set is_attention to 1 or 0 on items whose
      // accountId matches.
      if (isHome && !entity.isPriseChange()) {
         pageIndex = 1;
         requestData();
      } else {
         for (int i = 0; i < adapter.getList().size(); i++) {
            if (entity.isPriseChange()) {
               if (adapter.getList().get(i).getContentid().equals(entity.getAccountId())) {
                  int priseCount = entity.getPriseCount() == -1 ? (adapter.getList().get(i).getPraise() + 1) : entity.getPriseCount();
                  adapter.getList().get(i).setPraise(priseCount);
               }
            } else {
               if (adapter.getList().get(i).getAccountId() != null && adapter.getList().get(i).getAccountId().equals(entity.getAccountId())) {
                  adapter.getList().get(i).setIs_attention(entity.isAttention() ? 1 : 0);
               }
            }
         }
         adapter.notifyDataSetChanged();
      }
   }

   public void onEventMainThread(LoginAccountEntity eventCenter) {
      // The member id is part of every request, so a successful login calls refreshLayout.t(), as
      // a successful logout does below.
      if (eventCenter.isSuccess) {
         refreshLayout.t();
      }
   }

   public void onEventMainThread(LogoutAccountEntity eventCenter) {
      if (eventCenter.isSuccess) {
         refreshLayout.t();
      }
   }
}
