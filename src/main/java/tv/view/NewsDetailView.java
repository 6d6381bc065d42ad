/*
 * View contract for the news or live detail screen, driven by NewsDetailPresenter.
 */
package tv.view;

import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.nortato.base.contract.Callback2;

public interface NewsDetailView extends Callback2 {

  void showZanState(boolean state);

  void showTopic(TopicLoadResp topicLoadResp);

  /**
   * Receives either a LiveDetailItem or a NewsDetailEntity, so implementations must check the
   * type.
   */
  void showDetail(Object detail);
}
