/*
 * Presenter for the TV show screen, holding paging and request state across calls. It fetches an
 * auth query for a live url and loads the popular list, today's program list, the stream list, and
 * a paged live list. The live list first shows cached data once, then caches fresh first-page
 * results. Results go to TvShowView; empty or failed lists are passed as null, or end in
 * onLoadFailed.
 */
package tv.presenter;

import app.api.ApiClient;
import app.common.ContentRequestHelper;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.TvBroadcastDateEntity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.drabetro.cloud.entities.VideoToken;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;
import com.cmstopcloud.librarys.utils.MD5;
import com.nortato.base.contract.Marker2;
import com.nortato.base.presenter.BasePresenter;
import com.nortato.db.CacheManager;
import com.nortato.model.TvShowLiveProgramModel;
import com.nortato.utils.AppContext;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;

import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

import tv.view.TvShowView;

public class TvShowPresenter extends BasePresenter<TvShowView, TvShowLiveProgramModel>
      implements Marker2 {

  /**
   * Last page loaded with data; the next load-more asks for this plus one.
   */
  private int currentPage = 1;
  private int pageSize = 20;
  /**
   * The latest program list request, kept so a newer call can cancel the old one before its result
   * arrives.
   */
  private OpenCmsClient client;
  /**
   * True until the first stream list load, which is the only one that resets the view.
   */
  private boolean initPending = true;
  /**
   * True until the first live list load, which is the only one that reads the cache.
   */
  private boolean cachePending = true;

  /**
   * The token is an MD5 of the salt plus the Unix time in seconds, also sent as t. For example,
   * 1700000000123 ms gives t = 1700000000.
   */
  public void loadAuthToken(final String url, int id) {
    view.showLoading();
    Params params = new Params();
    long timeStamp = System.currentTimeMillis() / 1000;
    params.put("token", MD5.md5("YOUR_TOKEN_SALT" + timeStamp));
    params.put("t", timeStamp);
    params.put("type", "android");
    params.put("id", id);
    params.put("siteid", "YOUR_SITE_ID");
    String authUrl = AppData.getInstance().getSplashStartEntity(AppContext.getContext()).getConfig().getLive_auth_url();
    // The configured auth url is used first, then the live.auth.url system property, then the
    // built-in default.
    if (StringUtils2.isEmpty(authUrl)) {
      authUrl = System.getProperty("live.auth.url", "http://app.tvstation.example/Qiniu/liveauth/getAuth.php");
    }
    ApiClient.getInstance().getData(authUrl,
        params, VideoToken.class, new Subscriber<VideoToken>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable throwable) {
            // On error the view still gets a callback, with an empty query string.
            view.showAuthUrl("");
            DebugLog.error("鉴权error：" + throwable.getMessage() + "," + throwable.getCause() + "," + throwable.getLocalizedMessage());
          }

          @Override
          public void onNext(VideoToken videoToken) {
            // Picks the separator from the original url: a url without "?" gets "?token=..&t=..",
            // and one that already has a query gets "&token=..&t=..".
            String append = "?";
            if (url.contains("?")) {
              append = "&";
            }
            String authQuery = append + "token=" + videoToken.getToken() + "&t=" + videoToken.getT();
            view.showAuthUrl(authQuery);
          }
        });
  }

  /**
   * An empty or missing category list is shown exactly like a failure, as showPopularList(null,
   * 0).
   */
  public void loadPopularList(int tvShowId) {
    CTMediaCloudRequest.getInstance().requestTvPopularList(
        tvShowId, TvBroadcastEntity.class, new CmsSubscriber<TvBroadcastEntity>(AppContext.getContext()) {
          @Override
          public void onSuccess(TvBroadcastEntity tvBroadcastEntity) {
            if (tvBroadcastEntity.getCategory_list() != null &&
                tvBroadcastEntity.getCategory_list().size() > 0) {
              view.showPopularList(
                  tvBroadcastEntity.getCategory_list(),
                  tvBroadcastEntity.getCategoryid()
              );
            } else {
              view.showPopularList(null, 0);
            }
          }

          @Override
          public void onFailure(String error) {
            view.showPopularList(null, 0);
          }
        }
    );
  }

  public void loadProgramList(int channelid) {
    // Cancels any earlier program list request so a late reply for another channel cannot
    // overwrite this one.
    if (client != null) {
      client.cancelRequests();
    }

    Calendar calendar = Calendar.getInstance();
    // The start and end times come from TvBroadcastDateEntity built from the current time.
    TvBroadcastDateEntity dateEntity = new TvBroadcastDateEntity(calendar);
    client = CTMediaCloudRequest.getInstance().requestTvBroadcastProgramList(
        channelid, dateEntity.getStartTime(), dateEntity.getEndTime(), TvLivesDetailEntity.class,
        new CmsBackgroundSubscriber<TvLivesDetailEntity>(AppContext.getContext()) {
          @Override
          public void onSuccess(TvLivesDetailEntity tvLivesDetailEntity) {
            if (tvLivesDetailEntity != null && tvLivesDetailEntity.getList() != null
                && tvLivesDetailEntity.getList().size() > 0) {
              view.showProgramList(tvLivesDetailEntity.getList());
            } else {
              view.showProgramList(null);
            }
          }

          @Override
          public void onFailure(String error) {
            view.showProgramList(null);
          }
        }
    );
  }

  /**
   * Only the first call resets the view. Later reloads keep current content while the request
   * runs. Empty or missing streams count as a load failure.
   */
  public void loadStreamList() {
    //仅首次加载时显示加载状态
    if(initPending) {
      view.resetViews();
      initPending = false;
    }
    CTMediaCloudRequest.getInstance().requestTvList(
        TvBroadcastEntity.class, new CmsSubscriber<TvBroadcastEntity>(AppContext.getContext()) {
          @Override
          public void onSuccess(TvBroadcastEntity tvBroadcastEntity) {
            if (tvBroadcastEntity.getStream() != null && tvBroadcastEntity.getStream().size() > 0) {
              view.showStreamList(tvBroadcastEntity.getStream());
              view.finishLoading();
            } else {
              view.onLoadFailed();
            }
          }
          @Override
          public void onFailure(String error) {
            view.onLoadFailed();
          }
        }
    );
  }

  /**
   * A null menu item is ignored. Cached data is shown only on the first call, keyed by the view
   * class name and "tv" plus the menu id. The flag is then cleared whether or not a cache entry
   * existed.
   */
  public void loadLiveList(MenuChildEntity menuItemEntity, final boolean isRefresh) {
    if (menuItemEntity == null) {
      return;
    }
    //首次加载时先显示缓存数据
    if (cachePending) {
      MenuListEntity cacheData = CacheManager.getInstance().getBean(view.getClass().getName(),
          "tv" + menuItemEntity.getMenuid(), MenuListEntity.class);
      if (cacheData != null) {
        view.showLiveList(cacheData.getList().getLists(), true);
        view.showSlides(cacheData.getSlide());
      }
    }
    cachePending = false;

    final int requestPage;
    // Refresh always requests page 1; otherwise the request is for the page after the last loaded
    // one.
    if (isRefresh) {
      requestPage = 1;
    } else {
      requestPage = currentPage + 1;
    }

    ContentRequestHelper.getInstance().loadMenuList(AppContext.getContext(),
        menuItemEntity, requestPage, pageSize, new ContentRequestHelper.ListCallback<MenuListEntity>() {

          @Override
          public void onListFailure(String error) {
            view.finishLoading();
            ToastUtils2.show(error);
          }

          @Override
          public void onSuccess(MenuListEntity result) {
            if (result != null && result.getList() != null) {
              List<NewItem> data = result.getList().getLists();
              if (data != null) {
                // currentPage moves only after data arrives. If currentPage is 3, load-more asks
                // for 4; if that fails, it stays 3, so the next try asks for 4 again.
                currentPage = requestPage;
                view.showLiveList(data, isRefresh);
              }
              // Slides are shown whenever the list wrapper is present, even when the item list is
              // null.
              view.showSlides(result.getSlide());
              // Only refresh results, which are page 1, are cached, so the cache always holds the
              // first page. Save errors are printed and otherwise ignored.
              if (isRefresh) {
                try {
                  CacheManager.getInstance().save(view.getClass().getName(), "tv" + menuItemEntity.getMenuid(), result);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
            // Loading ends after every successful reply, including ones with no list.
            view.finishLoading();
          }
        });
  }
}
