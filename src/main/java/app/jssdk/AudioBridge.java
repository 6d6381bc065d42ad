/*
 * Bridges audio recording for a web page: startRecord opens the recorder screen, and uploadAudio
 * sends a recorded file through FileUploader. The upload outcome becomes a JSON JsSdkEntity named
 * audioRecord, which is posted to the shared handler with what set to 200. The uploading flag
 * links the two calls, so startRecord blocks a new recording while an upload is in flight.
 */
package app.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ProgressBar;

import com.drabetro.cloud.broken.activities.BrokeAudioRecordActivity;
import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.JsSdkAudioEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.ToastUtils;

import app.upload.FileUploader;

import xunwu.jxtvcn.nortato.R;

public class AudioBridge {

    private Activity activity;
    private Handler handler;
    /**
     * True from the start of uploadAudio until its success or failure callback runs; startRecord
     * reads it to refuse a new recording.
     */
    private boolean uploading;

    public AudioBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Serializes the result with FastJsonTools and posts the string as msg.obj; a serialization
     * error is only printed, so no message reaches the handler.
     */
    private void sendAudioResult(JsSdkAudioEntity audio) {
        JsSdkEntity<JsSdkAudioEntity> entity = new JsSdkEntity<>();
        entity.setMethod("audioRecord");
        entity.setData(audio);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRecord() {
        if (uploading) {
            ToastUtils.show(activity, activity.getString(R.string.uploading_audio));
        } else {
            Intent intent = new Intent(activity, BrokeAudioRecordActivity.class);
            // The recorder screen gets a Messenger over this same handler, so it can send messages
            // back into it.
            intent.putExtra("messenger", new Messenger(handler));
            activity.startActivity(intent);
            AnimationUtil.setActivityAnimation(activity, 0);
        }
    }

    public void uploadAudio(String url, final int duration, final ProgressBar progressBar, final int maxSize) {
        uploading = true;
        FileUploader.uploadFile(activity, "audio", url, url, false, new FileUploader.UploadListener() {
            @Override
            public void onProgress(long total, long progress, boolean finish, String source) {
                // Percent of bytes sent, computed in long before the int cast; for example 512 of
                // 2048 gives 25.
                progressBar.setProgress((int) (progress * 100 / total));
            }

            @Override
            public void onSuccess4(FileEntity file) {
                uploading = false;
                JsSdkAudioEntity entity = new JsSdkAudioEntity();
                entity.setAudioDuration(duration);
                entity.setAudioId(file.getVid());
                entity.setAudioUrl(file.getUrl());
                entity.setStatus("complete");
                sendAudioResult(entity);
            }

            @Override
            public void onFailure() {
                // Clearing the flag here too lets the user record again after a failed upload; the
                // failure result carries only the status, with no id, url or duration.
                uploading = false;
                JsSdkAudioEntity entity = new JsSdkAudioEntity();
                entity.setStatus("failed");
                sendAudioResult(entity);
            }
        },maxSize);
    }
}
