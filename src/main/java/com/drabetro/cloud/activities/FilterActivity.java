/*
 * Lists media search results for one category under a filter header with region, genre and year
 * options, and reloads page 1 whenever an option is tapped. initData reads the menu, site,
 * category and type extras, maps the category to a genre table index, and builds the filter rows
 * on an io thread. initView binds the adapter. afterViewInit fires the first results request.
 * loadResults is the only request path and reads the shared page and filter fields. Each response
 * page is kept in resultList, and l0 derives the next page number from how many pages are held.
 * onFilterClick rewrites the filter fields from the tapped option, then reloads.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.StatusBarUtils;

import com.drabetro.cloud.adapters.FilterAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.listener.ClassifyListener;
import com.drabetro.cloud.widget.LoadingDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zt.player.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterActivity extends BaseActivity implements b_2, d_2, ClassifyListener {

  private ImageView backButton;
  private TextView titleView;
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private FilterAdapter adapter;

  private LoadingDialog loadingDialog;

  private ArrayList<String[]> regions = new ArrayList<>();
  /**
   * Filled by buildFilterItems with one region row, one vtype row per genre table (four for
   * "choiceness", otherwise one), and one showTime row.
   */
  private List<NewFilterEntity> filterList = new ArrayList<>(); //过滤器选项
  private ArrayList<String[]> vtypes = new ArrayList<>();//取值类型：动作，爱情，恐怖

  private String category = "";
  private String pptvType = "";

  private int menuId;

  private int siteId;

  /**
   * Index into the genre tables in buildFilterItems: movie 0, tv 1, cartoon 2, show 3; any other
   * category, including "choiceness", falls back to 0.
   */
  private int categoryIndex = -1;

  /**
   * Set to 1 by refresh and filter taps; l0 recomputes it from resultList's size instead of
   * incrementing it.
   */
  private int page = 1;

  private int pageSize = 20;

  /**
   * An empty string means no restriction; filter taps store the tapped title, or empty for the
   * first "全部" option.
   */
  private String region = "";
  private String showTime = "";
  private String vtype = "";
  private String extraFilter = "";

  /**
   * Genre choices are kept separately per category so the "choiceness" category can join all four
   * into one vtype; empty means nothing chosen for that category.
   */
  private String movieSelection = "";
  private String tvSelection = "";
  private String showSelection = "";
  private String cartoonSelection = "";

  private boolean isChaiSang = false;

  /**
   * Holds one entry per received non-empty page, in order; the last entry's next-page flag decides
   * whether l0 requests another page.
   */
  List<FilterResultEntity> resultList = new ArrayList<>();

  @Override
  protected void initData(Bundle savedInstanceState) {
    menuId = getIntent().getIntExtra("menuid", 0);
    isChaiSang = getIntent().getBooleanExtra("isChaiSang",false);
    siteId = getIntent().getIntExtra("share_menu_site_id", 0);
    // Null category and pptvType extras become empty strings so the equals calls below cannot
    // throw.
    category = getIntent().getStringExtra("category");
    if (category == null)
      category = "";
    pptvType = getIntent().getStringExtra("pptvtype");
    if (pptvType == null)
      pptvType = "";
    // Example: "tv" gives index 1, so buildFilterItems shows the second genre table.
    if (category.equals("movie")) {
      categoryIndex = 0;
    } else if (category.equals("tv")) {
      categoryIndex = 1;
    } else if (category.equals("cartoon")) {
      categoryIndex = 2;
    } else if (category.equals("show")) {
      categoryIndex = 3;
    } else {
      categoryIndex = 0;
    }
    StatusBarUtils.setStatusBarStyle(this, getResources().getColor(R.color.color_ffffff),true);
    // Builds the filter rows before initView runs; the result reaches the adapter on the main
    // thread in onNext.
    loadFilterData();
  }

  @Override
  protected int getLayoutId() {
    return xunwu.jxtvcn.nortato.R.layout.filter_layout;
  }

  @Override
  protected void initView() {
    TextSizeUtil.registerTextSizeEvent(this);
    backButton =  findViewById(xunwu.jxtvcn.nortato.R.id.ivBack);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleView =  findViewById(xunwu.jxtvcn.nortato.R.id.tvFilterTitle);
    applyTextSize(titleView);
    refreshLayout =  findViewById(xunwu.jxtvcn.nortato.R.id.refreshLayout);
    refreshLayout.M(this);
    refreshLayout.N(this);
    recyclerView =  findViewById(xunwu.jxtvcn.nortato.R.id.rvFilter);

    refreshLayout.R(new ClassicsHeader(this));
    refreshLayout.P(new ClassicsFooter(this));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter gets the same menuId, isChaiSang and siteId this activity read; this activity is
    // registered as its ClassifyListener.
    adapter = new FilterAdapter(menuId, isChaiSang, siteId);
    adapter.bindToRecyclerView(recyclerView);
    adapter.setListener(this);

    recyclerView.setItemViewCacheSize(10);
    // The inflated view becomes the dialog content; showLoading and hideLoading both check
    // isShowing, so repeated calls do nothing extra.
    View loadView = LayoutInflater.from(this).inflate(xunwu.jxtvcn.nortato.R.layout.pptv_loading_view, null);
    LoadingDialog.Builder mLoadingBuilder = new LoadingDialog.Builder(this);
    mLoadingBuilder.setContentView(loadView);

    loadingDialog = mLoadingBuilder.create();

  }

  @Override
  protected void afterViewInit() {
    showLoading();
    loadResults();
  }

  @Override
  public void onClick(View v) {

  }

  private void loadResults() {
    // Sends site, page, pageSize and every current filter field; on page 1 both branches below
    // clear resultList and the adapter items first, so a refresh or filter change replaces the
    // results.
    CTMediaCloudRequest.getInstance().searchMediaListData1(siteId,isChaiSang, page, pageSize, region, showTime, vtype, extraFilter, pptvType, FilterResultEntity.class, new CmsSubscriber<FilterResultEntity>(this) {
      @Override
      public void onSuccess(FilterResultEntity filterResultEntity) {
        finishRefresh();
        // Example: page 2 with 20 items adds a second resultList entry and appends the items; page
        // 1 with an empty list clears everything and leaves nothing shown.
        if (filterResultEntity != null && filterResultEntity.getLists() != null && filterResultEntity.getLists().size() != 0) {
          if (page == 1) {
            resultList.clear();
            adapter.clearItems();
            resultList.add(filterResultEntity);
            adapter.appendItems(filterResultEntity.getLists());
          } else {
            resultList.add(filterResultEntity);
            adapter.appendItems(filterResultEntity.getLists());
          }
        } else {
          if (page == 1) {
            resultList.clear();
            adapter.clearItems();
          }
          // A non-null response whose list is null or empty still reaches appendItems, after the
          // page-1 clear, but is not added to resultList.
          if (filterResultEntity != null) {
            adapter.appendItems(filterResultEntity.getLists());
          }
        }
        // The dialog is hidden on success and failure alike, so each showLoading from a filter tap
        // is closed.
        hideLoading();
      }

      @Override
      public void onFailure(String message) {
        finishRefresh();
        hideLoading();
      }
    });
  }


  //筛选条件
  private void loadFilterData() {
    // buildFilterItems runs on an io thread and onNext is delivered on the main thread;
    // onCompleted is never signalled and onError does nothing.
    Observable.create(new Observable.OnSubscribe<List<NewFilterEntity>>() {
      @Override
      public void call(Subscriber<? super List<NewFilterEntity>> subscriber) {
        buildFilterItems();
        subscriber.onNext(filterList);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Subscriber<List<NewFilterEntity>>() {

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable throwable) {

      }

      @Override
      public void onNext(List<NewFilterEntity> newFilterEntities) {
        // buildFilterItems always adds at least three rows, so this branch runs whenever building
        // finishes.
        if (filterList.size() > 0) {
          adapter.setNewData(filterList);
        }
      }
    });
  }


  /**
   * In every row the title at index 0 starts selected (flag 1) and all the others start at flag 0.
   */
  private void buildFilterItems() {

    List<String[]> vtypesByCategory = new ArrayList<>();

//    区域数据
    String region[] = {"全部", "内地", "香港", "台湾", "美国", "欧洲", "韩国", "日本", "其他"};
//    取值类型
    String vTypeMovie[] = {"全部", "动作", "爱情", "灾难", "恐怖", "科幻", "喜剧", "悬疑", "魔幻", "战争", "犯罪", "惊悚", "动画", "冒险", "青春", "剧情", "文艺", "纪实"};
    String vTypeTv[] = {"全部", "偶像", "爱情", "军旅", "武侠", "历史", "神话", "古装", "战争", "罪案", "悬疑", "伦理", "科幻", "喜剧", "情景", "剧情", "都市", "新上线", "商战"};
    String vTypeCartoon[] = {"全部", "热血", "机械", "竞技", "搞笑", "神魔", "后宫", "推理", "耽美", "青春", "特摄", "社会", "亲子", "校园", "惊悚"};
    String vTypeShow[] = {"全部", "游戏", "女性", "调侃", "人物访谈", "真人秀", "明星八卦", "婚恋情感", "生活"};
//    年份
    String years[] = {"全部", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003", "2002", "2001", "2000", "90年代", "80年代", "70年代", "60年代", "50年代", "50年代以前"};

    // Add order must match categoryIndex and the j branches below: movie, tv, cartoon, show.
    vtypesByCategory.add(vTypeMovie);
    vtypesByCategory.add(vTypeTv);
    vtypesByCategory.add(vTypeCartoon);
    vtypesByCategory.add(vTypeShow);

//    地区
    NewFilterEntity filterRegion = new NewFilterEntity();
    filterRegion.setType("region");
    List<NewFilterEntity.FilterTitle> regionTitles = new ArrayList<>();
    for (int i = 0; i < region.length; i++) {
      NewFilterEntity.FilterTitle title = new NewFilterEntity.FilterTitle();//默认选中  也就是下面的全部
      title.setFlag(0);
      if (i == 0) {
        title.setFlag(1);
      }
      title.setTitle(region[i]);
      regionTitles.add(title);
    }
    filterRegion.setValues(regionTitles);
    filterList.add(filterRegion);



    //    取值类型
    if (category.equals("choiceness")) {
      for (int j = 0; j < vtypesByCategory.size(); j++) {
        //取值类型
        NewFilterEntity filterVtype = new NewFilterEntity();
        filterVtype.setType("vtype");
        List<NewFilterEntity.FilterTitle> vtypeTitles = new ArrayList<>();
        for (int i = 0; i < vtypesByCategory.get(j).length; i++) {
          NewFilterEntity.FilterTitle title = new NewFilterEntity.FilterTitle();
          title.setFlag(0);
          if (i == 0) {
            title.setFlag(1);
          }
          if (j == 0) {
            title.setCategory("movie");
          } else if (j == 1) {
            title.setCategory("tv");
          } else if (j == 2) {
            title.setCategory("cartoon");
          } else if (j == 3) {
            title.setCategory("show");
          }
          title.setTitle(vtypesByCategory.get(j)[i]);
          vtypeTitles.add(title);
        }
        filterVtype.setValues(vtypeTitles);
        filterList.add(filterVtype);
      }
    } else {
      //取值类型
      NewFilterEntity filterVtype = new NewFilterEntity();
      filterVtype.setType("vtype");
      List<NewFilterEntity.FilterTitle> vtypeTitles = new ArrayList<>();
      for (int i = 0; i < vtypesByCategory.get(categoryIndex).length; i++) {
        NewFilterEntity.FilterTitle title = new NewFilterEntity.FilterTitle();
        title.setFlag(0);
        if (i == 0) {
          title.setFlag(1);
        }
        // A category outside the four names leaves setCategory uncalled and shows the movie table,
        // since categoryIndex is 0.
        if (category.equals("movie")) {
          title.setCategory("movie");
        } else if (category.equals("tv")) {
          title.setCategory("tv");
        } else if (category.equals("cartoon")) {
          title.setCategory("cartoon");
        } else if (category.equals("show")) {
          title.setCategory("show");
        }
        title.setTitle(vtypesByCategory.get(categoryIndex)[i]);
        vtypeTitles.add(title);
      }
      filterVtype.setValues(vtypeTitles);
      filterList.add(filterVtype);
    }
    //  播出时间展示 年份
    NewFilterEntity filterYear = new NewFilterEntity();
    filterYear.setType("showTime");
    List<NewFilterEntity.FilterTitle> yearTitles = new ArrayList<>();
    for (int i = 0; i < years.length; i++) {
      NewFilterEntity.FilterTitle title = new NewFilterEntity.FilterTitle();
      title.setFlag(0);
      if (i == 0) {
        title.setFlag(1);
      }
      title.setTitle(years[i]);
      yearTitles.add(title);
    }

    filterYear.setValues(yearTitles);
    filterList.add(filterYear);
  }



  /***************事件集合******************************/

  /**
   * 上拉加载更多
   */
  @Override
  public void l0(RefreshLayout refreshLayout) {

    // Example: three pages are held and the third reported more, so page becomes 4; after a
    // refresh leaves one page in resultList, the next load-more asks for page 2.
    if (resultList != null && resultList.size() > 0 && resultList.get(resultList.size() - 1).isNextpage()) {
      page = resultList.size() + 1;
      loadResults();
      return;
    }
    finishRefresh();

  }

  /**
   * 下拉刷新
   */
  @Override
  public void v0(RefreshLayout refreshLayout) {
    page = 1;
    loadResults();
  }

  private void finishRefresh() {
    refreshLayout.w();
    refreshLayout.B();
  }

  public void showLoading() {
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onFilterClick(String type, String titleCategory, int postion, String title) {
    showLoading();
    Log.d("FilterActivity", "onFilterClick: type=" + type + " category2=" + titleCategory + " postion=" + postion + " title=" + title);
    if (type.equals("region")) {
      if (title.equals("全部")) {
        region = "";
      } else {
        region = title;
      }
    } else if (type.equals("showTime")) {
      if (title.equals("全部")) {
        showTime = "";
      } else {
        showTime = title;
      }
    }
    // For a single category, vtype is first set from that category's stored selection; when
    // titleCategory is non-null, the later branch overwrites it with this tap's title.
    if (!category.equals("choiceness")) {
      if (category.equals("movie")) {
        vtype = movieSelection;
      } else if (category.equals("tv")) {
        vtype = tvSelection;
      } else if (category.equals("cartoon")) {
        vtype = cartoonSelection;
      } else if (category.equals("show")) {
        vtype = showSelection;
      }
    }
    if (titleCategory != null) {
      if (titleCategory.equals("movie")) {
        if (title.equals("全部")) {
          movieSelection = "";
        } else {
          movieSelection = title;
        }
      } else if (titleCategory.equals("tv")) {
        if (title.equals("全部")) {
          tvSelection = "";
        } else {
          tvSelection = title;
        }
      } else if (titleCategory.equals("cartoon")) {
        if (title.equals("全部")) {
          cartoonSelection = "";
        } else {
          cartoonSelection = title;
        }
      } else if (titleCategory.equals("show")) {
        if (title.equals("全部")) {
          showSelection = "";
        } else {
          showSelection = title;
        }
      }
      // Joins the non-empty selections in movie, tv, cartoon, show order with commas and no
      // trailing comma; example: movie "A", tv empty, cartoon "B", show empty gives "A," then
      // "A,B".
      if (category.equals("choiceness")) {
        vtype = "";
        if (!movieSelection.equals("")) {
          if (tvSelection.equals("") && cartoonSelection.equals("") && showSelection.equals("")) {
            vtype = movieSelection;
          } else {
            vtype = movieSelection + ",";
          }
        }
        if (!tvSelection.equals("")) {
          if (cartoonSelection.equals("") && showSelection.equals("")) {
            vtype = vtype + tvSelection;
          } else {
            vtype = vtype + tvSelection + ",";
          }
        }
        if (!cartoonSelection.equals("")) {
          if (!showSelection.equals("")) {
            vtype = vtype + cartoonSelection + ",";
          } else {
            vtype = vtype + cartoonSelection;
          }
        }
        if (!showSelection.equals("")) {
          vtype = vtype + showSelection;
        }
      } else {
        // For a single category the tapped genre title becomes vtype directly, or empty for the
        // all option.
        if (title.equals("全部")) {
          vtype = "";
        } else {
          vtype = title;
        }
      }
    }
    Log.d("FilterActivity", "onFilterClick: region=" + region + "vtype=" + vtype + "showTime=" + showTime);
    // Any filter change restarts at page 1, so loadResults clears the old results before
    // appending.
    page = 1;
    loadResults();
  }

  public void unregisterEventBus() {
    EventBus.getDefault().unregister(this);
  }

  private void applyTextSize(TextView textView) {
    textView.setTextSize(TextSizeUtil.getLargeTextSize(this));
  }

  @Keep
  public void afterTextSizeChange(EBTextSizeEntity textSizeEntity) {
    applyTextSize(titleView);
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed and the EventBus registration and adapter are released before
    // super.onDestroy runs.
    hideLoading();
    unregisterEventBus();
    if (adapter != null) {
      adapter.release();
    }
    super.onDestroy();
  }
}
