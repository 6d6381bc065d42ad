package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity activity;
    protected ImageLoader imageLoader;
    protected String pageSource;
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        /** permsNoList holds the permissions that were refused; empty when all were granted. */
        void noPermission(List<String> permsNoList);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imageLoader = ImageLoader.getInstance();
        pageSource = getIntent().getStringExtra("pageSource");
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void finishActi(Activity act, int animType) {
        act.finish();
        AnimationUtil.setActivityAnimation(act, animType);
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequests();
        }
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        permissionCallback.noPermission(refused);
    }
}
