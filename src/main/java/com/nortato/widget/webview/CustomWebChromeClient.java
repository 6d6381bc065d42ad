/*
 * Handles WebView chrome events for a page with an external progress bar. It shows HTML5
 * fullscreen video in a full-screen Dialog and closes it again, asks the user before granting
 * geolocation, and mirrors loading progress onto the bar. Progress, title and icon events are also
 * forwarded to an optional WebChromeListener, and progress to an optional delegate client.
 * customViewShown and customViewCallback link onShowCustomView to onHideCustomView, which video
 * completion also calls.
 */
package com.nortato.widget.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.drabetro.cloud.fragments.LinkFragment;

public class CustomWebChromeClient extends WebChromeClient
                                   implements MediaPlayer.OnPreparedListener,
                                              MediaPlayer.OnCompletionListener,
                                             MediaPlayer.OnErrorListener{
    private Context context = null;
    private Activity activity;
    private WebView webView;
    private Dialog fullscreenDialog;
    private CustomViewCallback customViewCallback;
    private LinkFragment.LoadListener loadListener;
    private ProgressBar progressBar;
    private ValueCallback<Uri[]> filePathCallback;
    private WebChromeListener pageListener;
    /**
     * True between onShowCustomView and onHideCustomView; it makes a second hide do nothing.
     */
    private boolean customViewShown;
    private WebChromeClient delegate;

    public CustomWebChromeClient(Activity activity, ProgressBar progressBar, WebView webView,
                                 WebChromeClient delegate) {
        this.activity = activity;
        this.progressBar = progressBar;
        context = activity;
        this.webView = webView;
        customViewShown = false;
        this.delegate = delegate;
    }

    @Override
    public void onHideCustomView() {
        if (customViewShown) {
            if (fullscreenDialog != null) {
                fullscreenDialog.dismiss();
            }
            // Callbacks whose class name contains .chromium. are not told the view was hidden; any
            // other callback is.
            if (customViewCallback != null
                && !customViewCallback.getClass().getName()
                .contains(".chromium.")) {
                customViewCallback.onCustomViewHidden();
            }
            customViewShown = false;
            customViewCallback = null;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only FrameLayout views are shown. The focused child decides how the end of playback is
        // detected.
        if (view instanceof FrameLayout) {
            View focusedChild = ((FrameLayout) view).getFocusedChild();

            customViewShown = true;
            customViewCallback = callback;
            fullscreenDialog = new Dialog(context,
                                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            fullscreenDialog.setContentView(view);
            fullscreenDialog.show();
            // A VideoView reports to this class, so its completion or error closes the fullscreen
            // dialog.
            if (focusedChild instanceof VideoView) {
                ((VideoView) focusedChild).setOnPreparedListener(this);
                ((VideoView) focusedChild).setOnCompletionListener(this);
                ((VideoView) focusedChild).setOnErrorListener(this);
            }
            else {
                if (webView != null && webView != null) {
                    if (webView.getSettings().getJavaScriptEnabled()) {
                        // For a SurfaceView child, script is injected that listens for the ended
                        // event of the page's first video element and calls
                        // _VideoEnabledWebView.notifyVideoEnd(). Redeclaring
                        // _ytrp_html5_video_last with var and no value keeps its earlier value, so
                        // the same element does not get a second listener.
                        if (focusedChild instanceof SurfaceView) {
                            String js = "javascript:";
                            js += "var _ytrp_html5_video_last;";
                            js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                            js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
                            {
                                js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                                js += "function _ytrp_html5_video_ended() {";
                                {
                                    js += "_VideoEnabledWebView.notifyVideoEnd();";
                                }
                                js += "}";
                                js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                            }
                            js += "}";

                            webView.loadUrl(js);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Keeps the callback and returns true, which tells WebView that this client takes the file
        // request.
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            if (view.getSettings().getBlockNetworkImage()){
                view.getSettings().setBlockNetworkImage(false);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (loadListener != null) {
                loadListener.onLoadFinished();
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
        // The listener and the delegate receive the constructor's webView rather than the view
        // argument, as do the title and icon forwards below.
        if (pageListener != null) {
            pageListener.onProgressChanged(webView,newProgress);
        }
        if (delegate != null) {
            delegate.onProgressChanged(webView,newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (pageListener != null) {
            pageListener.onReceivedTitle(this.webView, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        super.onReceivedIcon(webView, icon);
        if (pageListener != null) {
            pageListener.onReceivedIcon(this.webView, icon);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The bar is hidden once the video is ready to play.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion afterwards, which closes the
        // fullscreen view.
        return false;
    }
}
