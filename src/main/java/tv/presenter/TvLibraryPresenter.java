/*
 * Presenter for the TV library screen. It clears the view, requests the library menu once, and
 * either shows the broadcast list and ends loading or reports a load failure.
 */
package tv.presenter;

import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.contract.Marker2;
import com.nortato.base.presenter.BasePresenter;
import com.nortato.model.TvShowLibraryModel;
import com.nortato.utils.AppContext;

import tv.view.TvLibraryView;

public class TvLibraryPresenter extends BasePresenter<TvLibraryView, TvShowLibraryModel>
    implements Marker2 {

  public void loadTvLibrary() {
    view.resetViews();
    CTMediaCloudRequest.getInstance().requestTvLibraryMenu(
        TvBroadcastEntity.class, new CmsSubscriber<TvBroadcastEntity>(AppContext.getContext()) {
          @Override
          public void onSuccess(TvBroadcastEntity tvBroadcastEntity) {
            //处理数据
            if (tvBroadcastEntity.getList() != null && tvBroadcastEntity.getList().size() > 0) {
              view.showTvBroadcasts(tvBroadcastEntity.getList());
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

}
