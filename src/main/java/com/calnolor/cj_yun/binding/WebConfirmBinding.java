/*
 * Holds typed references to a confirm screen: a title bar, a WebView and a bottom bar with cancel
 * and ok buttons. Each is assigned once in the constructor after ViewDataBinding receives the
 * component, root and field count.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;

import com.drabetro.cloud.views.TitleView;
import com.ruffian.library.widget.RTextView;

public abstract class WebConfirmBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TitleView titleView;
    public final RTextView cancel;
    public final RTextView logoutButton;
    public final WebView webView;
    protected WebConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, TitleView titleView, RTextView cancel, RTextView logoutButton
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.cancel = cancel;
        this.logoutButton = logoutButton;
        this.webView = webView;
    }

}
