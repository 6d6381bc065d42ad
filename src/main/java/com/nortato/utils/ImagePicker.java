/*
 * Lets a host activity get one image as a file path, taken with the camera or picked from the
 * gallery, then cropped with UCrop or compressed. showSourceDialog opens a bottom dialog and,
 * after the needed runtime permission, startCamera or openGallery launches another activity. The
 * host must forward its onActivityResult here: camera and gallery results go to
 * handleSelectedImage, which starts UCrop (whose result comes back through onActivityResult again)
 * or saves a compressed copy, and the final path reaches ImageResultListener. imagePath carries
 * the picture's location from launch to result, so one picker serves one pick at a time.
 */
package com.nortato.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppImageUtils;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import xunwu.jxtvcn.nortato.R;

/**
 * 图片选择器工具类
 */
public class ImagePicker {

    /**
     * Request codes matched in onActivityResult; they must differ from the host's own codes and
     * from UCrop.REQUEST_CROP, which that method also handles.
     */
    private static final int REQUEST_CODE_GALLERY = 17;
    private static final int REQUEST_CODE_CAMERA = 18;

    /**
     * Set by startCamera and passed as EXTRA_OUTPUT, so the camera writes the full-size photo to
     * imagePath instead of returning it in the intent.
     */
    private Uri imageUri;
    /**
     * Built lazily by getCropOptions and kept, so changes made by setAvatarCropOptions apply to
     * every later crop.
     */
    private UCrop.Options cropOptions;
    private Activity activity;
    private Dialog pickerDialog;
    private ImageResultListener resultListener;
    /**
     * The constructor sets this to true, which routes results through UCrop rather than straight
     * to the listener.
     */
    private boolean useCrop;
    /**
     * Path of the current picture: set in startCamera before launch or from the gallery result in
     * handleSelectedImage, then read there as the source.
     */
    private String imagePath;

    public ImagePicker(Activity activity, ImageResultListener listener) {
        useCrop = true;
        this.activity = activity;
        resultListener = listener;
    }

    /**
     * Queries the "_data" column for the given uri and filter and returns the first row's value;
     * an empty result or any exception during the query gives null.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void handleSelectedImage(Intent intent, int requestCode) {
        // The crop output is named after the current time in milliseconds under
        // AppConfig.IMAGE_FLODER_PATH.
        File outputFile = new File(AppConfig.IMAGE_FLODER_PATH + System.currentTimeMillis() + ".jpg");
        // Camera results carry no path in the intent, so only the gallery branch resolves one; for
        // the camera, imagePath still holds the path chosen in startCamera.
        if (requestCode == REQUEST_CODE_GALLERY) {
            imagePath = getRealPathFromUri(activity, intent.getData());
            if (imagePath == null) {
                return;
            }
        }
        if (useCrop) {
            // The crop source is a file uri built from imagePath, so the picture must first
            // resolve to a readable file path.
            Uri uri = Uri.fromFile(new File(imagePath));
            Uri outputUri = Uri.fromFile(outputFile);
            UCrop.of(uri, outputUri)
                    .withOptions(getCropOptions())
                    .start(activity);
        } else {
            if (resultListener != null) {
                // Without cropping, the picture is compressed and saved under a timestamp name,
                // and the listener gets the saved path, or "" when no bitmap came back.
                Bitmap bitmap = AppImageUtils.compressBitmap(imagePath);
                resultListener.onImageReady(saveBitmap(activity, bitmap, "" + System.currentTimeMillis()));
            }
        }
    }


    @SuppressLint("NewApi")
    private String getRealPathFromUriKitKat(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                String[] split = docId.split(":");
                String selection = "_id=?";
                String[] selectionArgs = {split[1]};
                path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private String getRealPathFromUriLegacy(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    private String getRealPathFromUri(Context context, Uri uri) {
        // DocumentsContract arrived in API 19, so older systems only try the "_data" query on the
        // uri as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUriKitKat(context, uri);
        } else {
            return getRealPathFromUriLegacy(context, uri);
        }
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to DCIM on external storage under a millisecond timestamp name, and this
        // path is kept in imagePath for the result.
        imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(imagePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "xunwu.jxtvcn.nortato.fileprovider", imageFile);
            // Grants the receiving camera app read access to the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Authority checks used by getRealPathFromUriKitKat to choose how a document uri is queried.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public Dialog createSourceDialog(Context context, final PickSourceListener listener) {

        // The context must be a FragmentActivity because RxPermissions is built from it; another
        // context type throws ClassCastException.
        final RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        final Dialog dialog = new Dialog(context, R.style.paringTheme);
        dialog.setContentView(R.layout.dialog_pic_choose);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Docks the dialog at the bottom of the screen and stretches it to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        int width = DeviceUtils2.getScreenWidth(context);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        TextView cameraButton = (TextView) dialog.findViewById(R.id.chos_camera);
        TextView galleryButton = (TextView) dialog.findViewById(R.id.pic_lib);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.anchor_btn_cancel);
        cameraButton.setOnClickListener(v -> {
            // The dialog closes first; the listener runs only when the camera permission comes
            // back granted, otherwise a toast reports the refusal.
            dialog.dismiss();
            rxPermissions.n(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    if (listener != null) {
                        listener.onCameraChosen();
                    }
                } else {
                    ToastUtils2.showShortText("相机权限被拒绝");
                }
            });
        });
        galleryButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Both storage permissions are requested at once; on a false result the gallery is not
            // opened and a toast is shown instead.
            rxPermissions.n(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    if (listener != null) {
                        listener.onGalleryChosen();
                    }
                } else {
                    ToastUtils2.showShortText("读写权限被拒绝,无法打开相册");
                }
            });
        });
        // Cancel only dismisses; no listener method is called.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    public UCrop.Options getCropOptions() {
        // Builds the default options once: black bars, hidden bottom controls, no grid, a 15:11
        // frame and a result at most 750 by 550, the same ratio (750/50 = 15, 550/50 = 11), saved
        // at quality 95.
        if (cropOptions == null) {
            cropOptions = new UCrop.Options();
            cropOptions.setHideBottomControls(true);
            cropOptions.withMaxResultSize(750, 550);
            cropOptions.setCompressionQuality(95);
            cropOptions.setStatusBarColor(ContextCompat.getColor(activity, com.zt.player.R.color.color_000000));
            cropOptions.setToolbarColor(ContextCompat.getColor(activity, com.zt.player.R.color.color_000000));
            cropOptions.setToolbarWidgetColor(ContextCompat.getColor(activity, com.zt.player.R.color.color_ffffff));
            cropOptions.setCircleDimmedLayer(false);
            cropOptions.setShowCropFrame(true);
            cropOptions.setShowCropGrid(false);
            cropOptions.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            float width = 15f;
            float height = 11f;
            cropOptions.withAspectRatio(width, height);
        }
        return cropOptions;
    }

    public void showSourceDialog() {
        // The dialog is created on first use and reused, routing the two choices to openGallery
        // and startCamera.
        if (pickerDialog == null) {
            pickerDialog = createSourceDialog(activity, new PickSourceListener() {
                @Override
                public void onGalleryChosen() {
                    openGallery();
                }

                @Override
                public void onCameraChosen() {
                    startCamera();
                }
            });
        }
        pickerDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored. A UCrop result is turned back into a path from
        // its output uri and sent to resultListener; camera and gallery results continue in
        // handleSelectedImage.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(intent);
                resultListener.onImageReady(getRealPathFromUri(activity, resultUri));
            } else if (requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
                handleSelectedImage(intent, requestCode);
            }
        }
    }

    public String saveBitmap(Context context, Bitmap bitmap, String filename) {
        // Writes the bitmap as PNG to IMAGE_FLODER_PATH plus filename plus ".jpg" and returns that
        // path; PNG is lossless, so the quality of 100 is ignored. A null bitmap returns "" and
        // writes nothing. Write errors are printed, and the path is still returned.
        if (bitmap == null) {
            return "";
        }
        String resultPath = AppConfig.IMAGE_FLODER_PATH + filename + ".jpg";
        BufferedOutputStream stream = null;
        try {
            File imageFile = new File(resultPath);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            stream = new BufferedOutputStream(new FileOutputStream(imageFile));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            MediaUtils.afterSaveImage(context, imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return resultPath;
    }

    public void setAvatarCropOptions() {
        // Turns the cached options into an avatar crop: a square 1:1 frame, a circular dimmed
        // layer and a result at most 300 by 300. Call it before the pick; it changes the shared
        // cropOptions, so later crops from this picker keep these settings.
        cropOptions = getCropOptions();
        int maxSize = 300;
        cropOptions.withMaxResultSize(maxSize, maxSize);
        cropOptions.setCircleDimmedLayer(true);
        float ratio = 1f;
        cropOptions.withAspectRatio(ratio, ratio);
    }

    /**
     * Receives the choice made in createSourceDialog, called only after the matching permission
     * was granted.
     */
    public interface PickSourceListener {
        void onGalleryChosen();

        void onCameraChosen();
    }

    /**
     * Receives the final file path, after cropping or after saving a compressed copy.
     */
    public interface ImageResultListener {
        void onImageReady(String path);
    }
}
