/*
 * Base of the binding for the news item list page, whose views no code looks up: the root only.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RefreshListBinding extends ViewDataBinding {
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
