/*
 * Handles photo work for a web page: pickPhoto lets the user choose camera or gallery and opens
 * the upload screen, and previewPhotos opens a viewer. uploadImages makes one FileUploader call
 * per file. The upload callbacks share the uploading flag, the pending count and the data list,
 * and the last callback to finish sends one photoSelect JSON result to the handler with what set
 * to 200. The first location found is cached in jsLocation and reused for later images.
 */
package app.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ProgressBar;

import com.drabetro.cloud.activities.PicUploadActivity;
import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkLocationEntity;
import com.drabetro.cloud.entities.JsSdkPictureEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.interact.DetailPicPreviewActivity;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import app.upload.FileUploader;

import xunwu.jxtvcn.nortato.R;

public class PhotoBridge {
    private Activity activity;
    private Handler handler;
    /**
     * Set at the start of uploadImages and cleared only in sendPhotoResult; pickPhoto refuses to
     * open the chooser while it is true.
     */
    private boolean uploading;
    /**
     * Once filled it is never reset, so images in later batches carry the same location as the
     * first one.
     */
    private JsSdkLocationEntity.JSLocation jsLocation;
    /**
     * Uploads still pending in the current batch; each callback decrements it, and the one that
     * brings it to zero sends the result.
     */
    private int count;
    private List<JsSdkPictureEntity.Imgs> data;



    public PhotoBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Clears the uploading flag before building the reply, so even a failed serialization leaves
     * picking enabled. The String named data inside the try shadows the field, while setImgs above
     * uses the field list.
     */
    private void sendPhotoResult(boolean complete) {
        uploading = false;
        JsSdkEntity<JsSdkPictureEntity> entity = new JsSdkEntity<>();
        entity.setMethod("photoSelect");
        JsSdkPictureEntity picture = new JsSdkPictureEntity();
        if (complete) {
            picture.setStatus("complete");
            picture.setImgs(data);
        } else {
            picture.setStatus("failed");
        }
        entity.setData(picture);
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

    /**
     * Passes the url list, start index, the left, top, width, height and distance values and the
     * news item as extras under the same names.
     */
    public void previewPhotos(ArrayList<String> urls, int index, int left, int top, int width, int height, int distance, NewItem item) {
        Intent intent = new Intent(activity, DetailPicPreviewActivity.class);
        intent.putStringArrayListExtra("photoList", urls);
        intent.putExtra("index", index);
        intent.putExtra("left", left);
        intent.putExtra("top", top);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("distance", distance);
        intent.putExtra("newItem", item);
        activity.startActivity(intent);
    }

    public void pickPhoto(final int maxSize) {
        if (uploading) {
            ToastUtils.show(activity, activity.getString(R.string.uploading_image));
        } else {
            DialogUtils.getInstance(activity).showAlertDialogOption(activity.getString(R.string.open_camera), activity.getString(R.string.open_gallery), true, new DialogUtils.OnAlertDialogOptionListener() {
                @Override
                public void onClickOption(int optionPosition) {
                    Intent intent = new Intent(activity, PicUploadActivity.class);
                    // Option 0 opens the camera and 1 the gallery; any other position leaves
                    // isCamera unset.
                    switch (optionPosition) {
                        case 0:
                            intent.putExtra("isCamera", true);
                            break;
                        case 1:
                            intent.putExtra("isCamera", false);
                            break;
                    }
                    intent.putExtra("max", maxSize);
                    intent.putExtra("messenger", new Messenger(handler));
                    activity.startActivity(intent);
                    AnimationUtil.setActivityAnimation(activity, 0);
                }
            });
        }
    }

    /**
     * Example: with three paths where one fails, count goes 3, 2, 1, 0 across the callbacks and
     * the result is complete with two images; only when all fail is it failed. An empty list
     * starts no upload, so no result is sent.
     */
    public void uploadImages(final List<String> filePaths, final ProgressBar progressBar, int maxSize) {
        uploading = true;
        data = new ArrayList<>();
        count = filePaths.size();
        for (final String imgUrl : filePaths) {
            FileUploader.uploadFile(activity, "image", imgUrl, imgUrl, false, new FileUploader.UploadListener() {
                @Override
                public void onProgress(long total, long progress, boolean finish, String source) {
                    // Progress counts finished images rather than bytes; for example, one success
                    // out of four paths gives 25, and the byte arguments are not used.
                    progressBar.setProgress(data.size() * 100 / filePaths.size());
                }

                @Override
                public void onSuccess4(FileEntity file) {
                    count--;
                    JsSdkPictureEntity.Imgs entity = new JsSdkPictureEntity.Imgs();
                    entity.setCreateAt(System.currentTimeMillis());
                    // The size comes from FileUtlis on the file identifier with argument 2, and
                    // the timestamp is when this upload callback ran.
                    entity.setSize(FileUtlis.getFileOrFilesSize(file.getFile_identifier(), 2));
                    entity.setUrl(file.getUrl());
                    // If no location is cached and none is available, this image gets a null
                    // location and the next success tries again.
                    if (jsLocation == null) {
                        TencentLocation location = LocationUtils.getInstance().getLocation();
                        if (location == null) {
                            entity.setLocation(null);
                        } else {
                            jsLocation = new JsSdkLocationEntity.JSLocation();
                            jsLocation.setLatitude(location.getLatitude());
                            jsLocation.setLongitude(location.getLongitude());
                            jsLocation.setCountry(location.getNation());
                            jsLocation.setArea(location.getDistrict());
                            jsLocation.setCity(location.getCity());
                            jsLocation.setAddress(location.getNation() + location.getProvince()
                                    + location.getCity() + location.getDistrict()
                                    + location.getTown() + location.getVillage()
                                    + location.getStreet() + location.getStreetNo());
                            entity.setLocation(jsLocation);
                        }
                    } else {
                        entity.setLocation(jsLocation);
                    }
                    data.add(entity);
                    if (count == 0) {
                        sendPhotoResult(!data.isEmpty());
                    }
                }

                @Override
                public void onFailure() {
                    // A failed file adds nothing to data but still counts down, so the batch still
                    // finishes.
                    count--;
                    if (count == 0) {
                        sendPhotoResult(!data.isEmpty());
                    }
                }
            },maxSize);
        }
    }
}
