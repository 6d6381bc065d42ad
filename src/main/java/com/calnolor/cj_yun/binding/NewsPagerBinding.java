/*
 * Base of the binding for the broadcast pager page, whose views no code looks up: the root only.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class NewsPagerBinding extends ViewDataBinding {
    protected NewsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
