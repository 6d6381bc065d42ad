package cloud.bridge.app.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.VideoEntity;

/** Lets a web page pick a video, and hands the picked video back to the page. */
public class VideoBridge {
    private final Activity activity;
    private final Handler handler;

    public VideoBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void playVideo(VideoEntity video, ProgressBar progressBar, int apiVersion) {
        progressBar.setProgress(progressBar.getMax());
        JsSdkEntity<VideoEntity> entity = new JsSdkEntity<>();
        entity.setMethod("videoSelect");
        entity.setData(video);
        Message msg = handler.obtainMessage();
        msg.what = 200;
        msg.obj = FastJsonTools.createJsonString(entity);
        handler.sendMessage(msg);
    }
}
