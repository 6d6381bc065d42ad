/*
 * View contract for the TV show screen, driven by TvShowPresenter. Null list arguments mean empty
 * or failed loads.
 */
package tv.view;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.nortato.base.contract.Callback2;

import java.util.List;

public interface TvShowView extends Callback2 {

  void showAuthUrl(String url);

  void showLiveList(List<NewItem> data, boolean isRefresh);

  void showLoading();

  void showStreamList(List<TvBroadcastItemEntity> tvBroadcastItemEntityList);

  /**
   * The presenter passes the broadcast's category id as the second argument, or null and 0 when
   * there is nothing to show.
   */
  void showPopularList(List<TvBroadcastEntity.PopularProgram> popularProgramList, int tvShowId);

  void showSlides(SlideNewsEntity slide);

  void showProgramList(List<TvLivesDetailEntity.ContentItem> contentItemList);
}
