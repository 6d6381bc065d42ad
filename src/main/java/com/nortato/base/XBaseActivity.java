/*
 * An activity base that runs a fixed startup sequence. First the subclass hook, then presenter
 * creation and attachment, then the platform onCreate. After that it restores saved state or
 * handles the launch intent, sets the layout and initialises views. onNewIntent repeats the
 * intent, dismiss and init steps for a reused instance. The loading view and refresh layout both
 * default to null, and the reset and finish helpers skip whichever ones a subclass does not
 * supply. The back key is offered to the video player managers before the activity finishes. The
 * presenter is detached in onDestroy.
 */
package com.nortato.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.nortato.base.presenter.BasePresenter;
import com.nortato.base.view.MvpView;
import com.nortato.utils.PresenterFactory;
import com.nortato.utils.ToastUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.VerticalVideoPlayerManager;

/**
 * <br>类描述:Activity所有的基类
 */
public abstract class XBaseActivity<P extends BasePresenter> extends AppCompatActivity implements MvpView
{

    protected P presenter;

    protected void startActivityWithAnimation(Intent intent)
    {
        ActivityUtils.startActivityWithAnimation(this, intent, 0, true);
    }

    /**
     * This only finishes the activity; it does not remove it from ActivityStack.
     */
    protected void finishWithAnimation()
    {
        ActivityStack.getInstance().finishActivity(this);
        AnimationUtil.setActivityAnimation(this, 1);
    }

    protected void showToastById(final int resId)
    {
        ToastUtils2.showShortRes(resId);
    }

    protected void showToastText(final String text)
    {
        ToastUtils2.showShortText(text);
    }

    public void beforeOnCreate()
    {

    }

    /**
     * On the refresh layout this calls w() and then B(), the same pair finishLoading uses.
     */
    public void resetViews()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().initViews();
        }
        if (getRefreshLayout() != null)
        {
            getRefreshLayout().w();
            getRefreshLayout().B();
        }
    }
    
    /**
     * Each call resets the returned Resources to a default Configuration. This means device
     * settings such as font scale are ignored for every lookup that goes through this method.
     */
    @Override
    public Resources getResources()
    {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void finishLoading()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().onLoadFinished();
        }
        if (getRefreshLayout() != null)
        {
            getRefreshLayout().w();
            getRefreshLayout().B();
        }
    }

    public void resetLoadingView()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().reset();
        }
    }

    public void restoreState(Bundle savedInstanceState)
    {
    }

    public void handleIntent(Intent intent)
    {
    }

    public void attachPresenter(BasePresenter pt)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate, so subclasses can act before the platform restores any
        // state.
        beforeOnCreate();
        // If createPresenter throws, the exception is only printed and presenter stays null.
        // attachPresenter then receives null.
        try
        {
            this.presenter = PresenterFactory.createPresenter(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        attachPresenter(presenter);
        super.onCreate(savedInstanceState);
        // Saved state and the launch intent are handled exclusively. A recreated activity does not
        // call handleIntent again.
        if (savedInstanceState != null)
        {
            restoreState(savedInstanceState);
        }
        else
        {
            Intent intent = getIntent();
            if (intent != null)
            {
                handleIntent(intent);
            }
        }
        // The layout is set only after state or intent handling, so those hooks run before any
        // view exists.
        setContentView(getLayoutId());
        dismissLoading();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaching happens after super.onDestroy and is skipped when no presenter was created.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The non-short-circuit | makes every onBackKeyPressed call run even after one returns
            // true. The key counts as handled if any of them did.
            boolean isHandled = IjkVideoPlayerManager.getInstance().onBackKeyPressed() |
                                VerticalVideoPlayerManager.getInstance().onBackKeyPressed();

            if (isHandled) {
                return true;
            }
            // When no player consumed back, the activity is finished here. The event is then still
            // passed to super.onKeyDown.
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent is needed so that later getIntent calls return this new intent rather than the
        // original launch intent.
        setIntent(intent);
        if (intent != null)
        {
            handleIntent(intent);
        }
        dismissLoading();
        initViews();
    }

    public LoadingView getLoadingView()
    {
        return null;
    }

    public SmartRefreshLayout getRefreshLayout()
    {
        return null;
    }
}
