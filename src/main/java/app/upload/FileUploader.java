/*
 * Uploads one local file as a multipart POST to the API's upload endpoint and reports progress and
 * outcome through UploadListener. uploadFile adds fixed client parameters, the module origin and
 * an optional app id, signs all query parameters with a timestamp, then posts the file. The
 * response is parsed, and the listener gets either onSuccess4 with the parsed file entity or
 * onFailure. A null listener is allowed and simply receives nothing.
 */
package app.upload;

import android.content.Context;

import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FileUploader {

    private static void addCommonParams(Context context, RequestParams params) {
        params.addQueryStringParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addQueryStringParameter("siteid", "10027");
        params.addQueryStringParameter("clientid", "1");
        params.addQueryStringParameter("ip", AppUtil.getLocalIP());
        params.addQueryStringParameter("system_name", "3.06.02");
        params.addQueryStringParameter("type", "android");
    }

    public static void uploadFile(Context context, String fileType, String identifier, final String path, boolean hasAppid, final UploadListener listener, int origin) {
        RequestParams params = new RequestParams(CTMediaCloudRequest.getBaseUrl() + "upload");
        addCommonParams(context, params);
        // origin is appended after common:, so 3 gives common:3.
        params.addQueryStringParameter("modules", "common:" + origin);
        if (hasAppid) {
            params.addQueryStringParameter("appid", "210");
        }
        params.addQueryStringParameter("file_type", fileType);
        params.addQueryStringParameter("file_identifier", identifier);
        HashMap<String, String> paramsMap = new HashMap<>();
        // The signature covers a snapshot of the query parameters taken before sign and time are
        // added, so those two are not part of the signed map. The timestamp goes to the signer
        // separately and is then sent as time, and both must carry the same value.
        List<KeyValue> keyValues = params.getQueryStringParams();
        for (KeyValue keyValue : keyValues) {
            paramsMap.put(keyValue.key, keyValue.value + "");
        }
        long time = System.currentTimeMillis();
        params.addQueryStringParameter("sign", SignUtils.sign(paramsMap, time + ""));
        params.addQueryStringParameter("time", time + "");
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (listener != null) {
                    // The negation of isDownloading is passed as isComplete, so it is true for
                    // every event where isDownloading is false.
                    listener.onProgress(total, current, !isDownloading, path);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    BaseResultEntity entity = FastJsonTools.createJsonBean(result, BaseResultEntity.class);
                    // Success needs state true and a non-null common section in data; anything
                    // else, including a parse exception, falls through to onFailure.
                    if (entity.isState()) {
                        if (entity.getData() != null && entity.getData().getCommon() != null) {
                            FileEntity fileEntity = FastJsonTools.createJsonBean(entity.getData().getCommon(), FileEntity.class);
                            if (listener != null) {
                                listener.onSuccess4(fileEntity);
                            }
                            // Returning here keeps a successful upload from also reporting
                            // onFailure below.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation both report as a plain onFailure, with no detail passed
                // on.
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Receives the upload's progress and outcome; onSuccess4 gets the file entity parsed from the
     * response.
     */
    public interface UploadListener {
        void onProgress(long total, long current, boolean isComplete, String path);

        void onFailure();

        void onSuccess4(FileEntity fileEntity);
    }
}
