/*
 * Manages runtime camera permission and the launches that depend on it. Static fields hold the
 * action chosen before the permission prompt: pendingAction, the camera and video modes, and the
 * captured image file name. The activity's permission callback, registered by
 * requestVideoPermission, replays that action once nothing is denied. Callers must set these
 * fields and register the callback before the system permission result arrives.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drabetro.cloud.activities.VideoUploadActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.VideoEntity;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class MediaPermissionHelper {
    /**
     * Below Android 6.0 permissions are granted at install time, so true is returned at once.
     * Otherwise, if any permission is missing, the whole array is requested (not just the missing
     * ones) with request code 100, and false is returned. The result then comes back through the
     * activity's callback.
     */
    public static boolean checkPermissions(Activity activity, String[] perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
        }
        List<String> permsNo = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                //权限没有打开
                permsNo.add(perm);
            }
        }
        // An empty perms array gives an empty missing list and true.
        if (permsNo.size() > 0) {
            ActivityCompat.requestPermissions(activity, perms, 100);
            return false;
        }
        return true;
    }

    public interface PermissionListener {
        void noPermission(List<String> permsNoList);
    }

    //授权后执行的操作: 0 拍照或选图, 1 上传视频
    public static int pendingAction;
    public static boolean isCameraMode;
    public static boolean isVideoMode;
    /**
     * Holds only the file name handed to the camera, so result handling can find the captured
     * image.
     */
    public static String cameraImagePath;

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The callback receives the still-denied permissions. An empty list runs the pending action
     * and then tells the listener, which is called only in this case. listVideo may be null when
     * reached from requestCameraPermission, and then only pendingAction 0 is useful.
     */
    public static void requestVideoPermission(BaseActivity activity, ArrayList<String> listImage, ArrayList<VideoEntity> listVideo, boolean isFromNewsBrokeEdit, PermissionListener permissionListener) {
        activity.setPermissionCallback(new BaseFragmentActivity.PermissionCallback() {
            @Override
            public void noPermission(List<String> permsNoList) {
                if (permsNoList.size() == 0) {
                    if (pendingAction == 0) {
                        openCameraOrGallery(activity, listImage, isCameraMode);
                    } else if (pendingAction == 1) {
                        startVideoUpload(activity, listVideo, isVideoMode, isFromNewsBrokeEdit);
                    }
                    if (permissionListener != null) {
                        permissionListener.noPermission(permsNoList);
                    }
                } else {
                    // Only the first denied permission is checked. When the system says no
                    // rationale should be shown, a dialog explains the camera permission, and its
                    // positive button just closes it.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permsNoList.get(0));
                    if (!showRationale) {
                        ActivityUtils.showPermDialog(activity, R.string.camera_perm_dialog_msg, new DialogUtils.OnAlertDialogListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog, View v) {

                            }
                        });
                    }
                }
            }
        });
    }

    public static void requestCameraPermission(BaseActivity activity, ArrayList<String> listImage, boolean isFromNewsBrokeEdit, PermissionListener permissionListener) {
        requestVideoPermission(activity, listImage, null, isFromNewsBrokeEdit, permissionListener);
    }

    public static void startCameraOrGallery(Activity activity, ArrayList<String> mListImages, boolean isCameraMode) {
        // The mode is stored before checking, so if a permission prompt appears the callback can
        // replay the same choice.
        MediaPermissionHelper.isCameraMode = isCameraMode;
        String[] perms = {Manifest.permission.CAMERA};
        boolean hasPerm = checkPermissions(activity, perms);
        if (hasPerm) {
            openCameraOrGallery(activity, mListImages, isCameraMode);
        }
    }

    public static void openCameraOrGallery(Activity activity, ArrayList<String> listImageCamera, boolean isCameraMode) {
        if (isCameraMode) {
            // The current millisecond time is used as the file name, so each capture gets a new
            // name.
            cameraImagePath = System.currentTimeMillis() + ".jpg";
            // Request codes 103 (camera) and 104 (image picker) must match what the activity's
            // result handling checks.
            MediaUtils.startCamera(activity, 103, cameraImagePath);
        } else {
            ActivityUtils.startSelectImageActivity(activity, listImageCamera, 104);
        }
    }

    public static void startVideoUpload(Activity activity, ArrayList<VideoEntity> mListVideo, boolean isVideoMode, boolean isFromNewsBrokeEdit) {
        Intent intent = new Intent(activity, VideoUploadActivity.class);
        // Passes the record mode, the source flag, the current video list and a fixed limit of 3,
        // and expects the result under request code 101.
        intent.putExtra("isRecord", isVideoMode);
        intent.putExtra("isFromNewsBrokeEdit", isFromNewsBrokeEdit);
        intent.putParcelableArrayListExtra("list", mListVideo);
        intent.putExtra("videoCount", 3);
        activity.startActivityForResult(intent, 101);
        AnimationUtil.setActivityAnimation(activity, 0);
    }
}
