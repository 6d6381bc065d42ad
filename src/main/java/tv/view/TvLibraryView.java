/*
 * View contract for the TV library screen, fed by TvLibraryPresenter.
 */
package tv.view;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.nortato.base.contract.Callback2;

import java.util.List;

public interface TvLibraryView extends Callback2 {

  void showTvBroadcasts(List<TvBroadcastItemEntity> broadcastItemEntityList);

}
