/*
 * Holds typed references to the views of an agreement screen: a title bar, a WebView, a bottom bar
 * with a checkbox row, an agreement text, a next button and a loading view. The protected
 * constructor gives the component, root and field count to ViewDataBinding and then stores each
 * view in a public final field.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.ruffian.library.widget.RTextView;

public abstract class AgreementBinding extends ViewDataBinding {
    public final ConstraintLayout bottom;
    public final CheckBox agreeCheckBox;
    public final LinearLayout checkBoxLayout;
    public final LoadingView loadingView;
    public final TitleView titleView;
    public final TextView agreement;
    public final RTextView nextButton;
    public final WebView webView;
    /**
     * Subclasses pass the views by position, so the order of their casts must match this parameter
     * list. Two adjacent parameters of the same type would compile if swapped but would store the
     * wrong widget.
     */
    protected AgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottom, CheckBox agreeCheckBox, LinearLayout checkBoxLayout
        , LoadingView loadingView, TitleView titleView, TextView agreement, RTextView nextButton
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.agreeCheckBox = agreeCheckBox;
        this.checkBoxLayout = checkBoxLayout;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.agreement = agreement;
        this.nextButton = nextButton;
        this.webView = webView;
    }

}
