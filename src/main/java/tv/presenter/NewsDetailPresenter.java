/*
 * Presenter for a news or live detail screen. It loads the detail through one of two request
 * paths, pages topic comments, checks whether the item is liked, and records a like. Results and
 * failures go to the NewsDetailView held by the base class. Several methods pick the site id the
 * same way: a positive share site id wins, otherwise the item's own site id is used.
 */
package tv.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.CommentHelper;
import app.common.ContentRequestHelper;
import app.common.ZanQueries;
import app.localdb.AppDbManager;
import app.localdb.DbOperator;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.LiveDetailItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.contract.Marker2;
import com.nortato.base.presenter.BasePresenter;
import com.nortato.model.VrVideoModel;
import com.nortato.utils.AppContext;
import com.nortato.utils.analytics.AnalyticsReporter;

import tv.view.NewsDetailView;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView, VrVideoModel>
      implements Marker2 {

  /**
   * Clears the view first, then shows the detail and ends loading on success; any failure goes to
   * onLoadFailed.
   */
  public void loadLiveDetail(Context context, final NewItem newItem) {
    view.resetViews();
    String siteid;
    // Share site id 12 sends "12"; share site id 0 or less falls back to getSiteid().
    if (newItem.getSharesiteid() > 0) {
      siteid = newItem.getSharesiteid() + "";
    } else {
      siteid = newItem.getSiteid();
    }
    CTMediaCloudRequest.getInstance().requestLiveVideoDetail(
        newItem.getContentid(),
        siteid,
        LiveDetailItem.class,
        new CmsSubscriber<LiveDetailItem>(context) {
          @Override
          public void onSuccess(LiveDetailItem detailItem) {
              view.showDetail(detailItem);
              view.finishLoading();
          }

          @Override
          public void onFailure(String error) {
            view.onLoadFailed();
          }
        }
    );
  }

  /**
   * Same view sequence as loadLiveDetail, but the request is made by ContentRequestHelper instead
   * of directly.
   */
  public void loadNewsDetail(Context context, final NewItem newItem) {
    view.resetViews();

    ContentRequestHelper.getInstance().loadNewsContent(context, newItem, new ContentRequestHelper.NewsCallback() {
      @Override
      public void onNewsFailure(String error) {
        view.onLoadFailed();
      }

      @Override
      public void onNewsLoaded(NewsDetailEntity newsDetailEntity) {
        view.showDetail(newsDetailEntity);
        view.finishLoading();
      }
    });

  }

  /**
   * page == 1 is passed as the init flag, so only the first page counts as an initial load. When
   * there is no positive share site id, getSiteid() must parse as an integer here. Failures are
   * ignored, so the view keeps its previous comments.
   */
  public void loadTopicComments(NewItem newItem, int page, int pageSize, long topicId, Context context) {
    CommentHelper.loadTopicComments(context,
        newItem.getSharesiteid() > 0 ? newItem.getSharesiteid() : Integer.valueOf(newItem.getSiteid()),
        page == 1, topicId, newItem.getContentid(),
        page, pageSize, newItem.getAppid(),
        new CommentHelper.TopicCommentListener() {
          @Override
          public void onTopicLoaded(boolean isInit, TopicLoadResp topicLoadResp) {
              view.showTopic(topicLoadResp);
          }

          @Override
          public void onTopicFailure(String error) {
          }
        });
  }

  /**
   * Does nothing if the context or view is null. Otherwise it loads the icon font from assets on
   * each call and applies the color, text resource and typeface.
   */
  public void setIconFont(Context context, TextView iconFont, int strId, int colorId) {
    if (context != null && iconFont != null) {
      Typeface iconFonts = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
      Resources resources = context.getResources();
      iconFont.setTextColor(
          resources.getColor(colorId));
      iconFont.setText(strId);
      iconFont.setTypeface(iconFonts);
    }
  }

  /**
   * Reports false when the content id is empty. An item with a url and a content id of "0" or
   * starting with "#" is looked up by url. Any other item is looked up by content id plus the
   * chosen site id. For example, content "#a" with a url uses the url lookup, while content "105"
   * uses the content lookup.
   */
  public void checkZanState(NewItem newItem) {
    boolean isZaned = false;
    AppDbManager<ZanData> dbManager = new AppDbManager<>(AppContext.getContext());

    if (!TextUtils.isEmpty(newItem.getContentid())) {
      //外链接的点赞特殊处理
      if (!TextUtils.isEmpty(newItem.getUrl()) && (
          "0".equals(newItem.getContentid()) || newItem.getContentid().startsWith("#"))) {
        isZaned = ZanQueries.queryZanByUrl(AppContext.getContext(), dbManager, newItem.getUrl());
      } else {

        String siteid;
        if (newItem.getSharesiteid() > 0) {
          siteid = newItem.getSharesiteid() + "";
        } else {
          siteid = newItem.getSiteid();
        }
        isZaned = ZanQueries.queryZanByContent(AppContext.getContext(), dbManager, newItem.getContentid(), siteid);
      }
    }
    view.showZanState(isZaned);
  }

  /**
   * Sends the like request and then stores a ZanData row right away, with no callback. The row
   * holds the content id, url and site id that checkZanState looks up by.
   */
  public void diggItem(NewItem newItem) {

        /*点赞逻辑*/
    String siteid;
    if (newItem.getSharesiteid() > 0) {
      siteid = newItem.getSharesiteid() + "";
    } else {
      siteid = newItem.getSiteid();
    }
    CTMediaCloudRequest.getInstance()
        .requestDigg(newItem.getContentid(), siteid, AccountUtils.getMemberId(AppContext.getContext()));

    ZanData bean = new ZanData(newItem.getContentid(), newItem.getUrl(), siteid);
    AppDbManager dbManager = new AppDbManager<>(AppContext.getContext());
    DbOperator.getInstance(AppContext.getContext()).insert(dbManager, bean);

    // The like is reported through the share tracking call with a like label.
    AnalyticsReporter.getInstance().trackShare(newItem, "点赞");
  }

}
