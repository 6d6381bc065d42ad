package android.slkmedia.mediaplayerwidget.infocollection;

import android.slkmedia.mediaplayerwidget.VideoViewInterface;

public interface InfoCollectorInterface {
    void onPrepared(VideoViewInterface videoView);
    void onError(VideoViewInterface videoView, int what, int extra);
    void onInfo(VideoViewInterface videoView, int what, int extra);
    void onCompletion(VideoViewInterface videoView);
    void onVideoSizeChanged(VideoViewInterface videoView, int width, int height);
    void onBufferingUpdate(VideoViewInterface videoView, int percent);
    void OnSeekComplete(VideoViewInterface videoView);
}
