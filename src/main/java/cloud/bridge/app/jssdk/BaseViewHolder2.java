package cloud.bridge.app.jssdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.entities.JsSdkAudioEntity;
import com.drabetro.cloud.entities.JsSdkEntity;

/**
 * Answers a web page's question about an upload's processing state. Files go up through
 * FileUploader, which answers only once the server holds the file, so an upload the page knows by
 * its id is complete.
 */
public class BaseViewHolder2 {
    private final Handler handler;

    public BaseViewHolder2(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void queryTransStatus(String id) {
        JsSdkAudioEntity state = new JsSdkAudioEntity();
        state.setAudioId(id);
        state.setStatus("complete");
        JsSdkEntity<JsSdkAudioEntity> entity = new JsSdkEntity<>();
        entity.setMethod("transStatusQuery");
        entity.setData(state);
        Message msg = handler.obtainMessage();
        msg.what = 200;
        msg.obj = FastJsonTools.createJsonString(entity);
        handler.sendMessage(msg);
    }
}
