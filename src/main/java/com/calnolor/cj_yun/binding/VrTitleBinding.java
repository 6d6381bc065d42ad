/*
 * Base of the binding for the VR splash, whose views no code looks up: the root only.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class VrTitleBinding extends ViewDataBinding {
    protected VrTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
