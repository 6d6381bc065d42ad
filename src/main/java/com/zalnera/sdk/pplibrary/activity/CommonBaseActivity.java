/*
 * A base activity that puts each subclass layout inside a shared frame holding a content container
 * and a loading overlay. Its setContentView overrides place content into that container and can
 * scale it. It registers with the global network receiver for its lifetime and disposes its
 * collected subscriptions on destroy. showLoading and showError both call cancelDialog first, so
 * the loading overlay and the single reused error dialog are never shown together.
 */
package com.zalnera.sdk.pplibrary.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.sdk.pplibrary.R;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;
import com.zalnera.sdk.pplibrary.initdata.NetworkReceiver;
import com.zalnera.sdk.pplibrary.utils.SizeUtil;
import com.zalnera.sdk.pplibrary.utils.TLog;
import com.zalnera.sdk.pplibrary.view.CommonDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class CommonBaseActivity extends AppCompatActivity implements NetworkReceiver.NetworkListener {

    /**
     * Uses CommonBaseActivity's simple name rather than the subclass name, so all subclasses log
     * under the same tag.
     */
    protected final String TAG = CommonBaseActivity.class.getSimpleName();

    protected CompositeDisposable mDisposable = new CompositeDisposable();
    private RelativeLayout mContent;
    private RelativeLayout mLoading;
    private CommonDialog mError;

    protected boolean shouldCheckShowMenuDialog() {
        return true;
    }

    protected boolean shouldCheckUpdate() {
        return true;
    }

    private void initViews() {
        mContent = findViewById(R.id.layout_content);
        mLoading = findViewById(R.id.layout_loading);
        // The loading overlay is scaled once here. The content container is scaled later, when
        // content is added.
        SizeUtil.getInstance(this).resetViewWithScale(mLoading);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    /**
     * Dismisses the error dialog and hides the loading overlay. The cast assumes img_loading holds
     * an AnimationDrawable; any other drawable throws ClassCastException.
     */
    public void cancelDialog() {
        if (mError != null && mError.isShowing()) {
            mError.dismiss();
        }
        if (mLoading != null) {
            AnimationDrawable anim = (AnimationDrawable) ((ImageView) mLoading.findViewById(R.id.img_loading)).getDrawable();
            anim.stop();
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false before onCreate has found the overlay.
     */
    public boolean isLoading() {
        if (mLoading != null) {
            return mLoading.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public boolean isShowingErrorDialog() {
        if (mError != null) {
            return mError.isShowing();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window background is removed, so the frame layout and the overlay's own backgrounds
        // are what show.
        getWindow().setBackgroundDrawable(null);
        // Calls super directly because this class's override inflates into mContent, which does
        // not exist until this frame is set.
        super.setContentView(R.layout.common_activity_base);
        // Must come after the frame is set, because both views are looked up inside it.
        initViews();
        if (PpSdkConfig.sNetworkReceiver != null) {
            PpSdkConfig.sNetworkReceiver.addNetworkListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate; both steps are skipped when no global receiver
        // exists.
        if (PpSdkConfig.sNetworkReceiver != null) {
            PpSdkConfig.sNetworkReceiver.deleteNetworkListener(this);
        }
        TLog.i(CommonBaseActivity.class.getSimpleName(), "onDestroy");
        // Dismisses any visible dialog and stops the loading animation before teardown.
        cancelDialog();
        // After dispose(), the CompositeDisposable disposes anything added later right away, so
        // addDisposable has no lasting effect after this point.
        mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();    
    }

    @Override
    protected void onResume() {
        super.onResume();   
    }

    @Override
    protected void onStop() {
        super.onStop();
        TLog.i(CommonBaseActivity.class.getSimpleName(), "onStop");
    }

    /**
     * Subclasses return false to add content without SizeUtil scaling.
     */
    public boolean isNeedScale() {
        return true;
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void setContentView(int layoutResID) {
        getLayoutInflater().inflate(layoutResID, mContent, true);
        if (isNeedScale()) {
            SizeUtil.getInstance(this).resetViewWithScale(mContent);
        }
    }

    @Override
    public void setContentView(View view) {
        mContent.addView(view);
        if (isNeedScale()) {
            SizeUtil.getInstance(this).resetViewWithScale(mContent);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContent.addView(view, params);
        if (isNeedScale()) {
            // Unlike the other two overloads, this scales only the added view, not the whole
            // content container.
            SizeUtil.getInstance(this).resetViewWithScale(view);
        }
    }

    /**
     * Needs onCreate to have run, because mLoading is used without a null check. transparent picks
     * a clear background instead of the common background drawable.
     */
    public void showLoading(boolean transparent) {
        cancelDialog();
        if (transparent) {
            mLoading.setBackgroundResource(R.color.common_transparent);
        } else {
            mLoading.setBackgroundResource(R.drawable.common_background);
        }
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) mLoading.findViewById(R.id.img_loading)).getDrawable();
        anim.start();
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The single CommonDialog is reused. Title and listeners are set only when supplied, so values
     * from an earlier call stay when null or empty arguments are given. The positive button gets
     * an empty label, and the dialog is always opaque. Note the order of arguments: the negative
     * pair comes before the positive listener.
     */
    public synchronized void showError(String hint, String negTitle, View.OnClickListener negListener, View.OnClickListener posListener) {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog from a finishing or destroyed activity is skipped, and the call does
        // nothing.
        if (isFinishing() || fm == null || fm.isDestroyed()) {
            return;
        }
        cancelDialog();
        if (mError == null) {
            mError = new CommonDialog(this);
        }
        if (!TextUtils.isEmpty(hint)) {
            mError.setMainTitle(hint);
        }
        if (posListener != null) {
            mError.setPositiveListener("", posListener);
        }
        if (negListener != null) {
            mError.setNegativeListener(negTitle, negListener);
        }
        mError.setTransparent(false);
        mError.build();
        // build() runs on every call so that new values take effect; show() is called only if the
        // dialog is not already visible.
        if (!mError.isShowing()) {
            mError.show();
        }
    }

    public synchronized void showError(String hint, String posTitle, View.OnClickListener posListener, String negTitle, View.OnClickListener negListener) {
        // Delegates to the full overload with an opaque dialog.
        showError(false, hint, posTitle, posListener, negTitle, negListener);
    }

    public synchronized void showError(boolean isTransparent, String msg, String posTitle, View.OnClickListener posListener, String negTitle, View.OnClickListener negListener) {
        FragmentManager fm = getSupportFragmentManager();
        if (isFinishing() || fm == null || fm.isDestroyed()) {
            return;
        }
        cancelDialog();
        if (mError == null) {
            mError = new CommonDialog(this);
        }
        if (!TextUtils.isEmpty(msg)) {
            mError.setMainTitle(msg);
        }
        if (posListener != null) {
            mError.setPositiveListener(posTitle, posListener);
        }
        if (negListener != null) {
            mError.setNegativeListener(negTitle, negListener);
        }
        mError.setTransparent(isTransparent);
        mError.build();
        if (!mError.isShowing()) {
            mError.show();
        }
    }


}
