/*
 * Base of the binding for the VR player view; VrVideoPlayView inflates it without binding and
 * finds its views itself: the root only.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class VrVideoPlayerBinding extends ViewDataBinding {
    protected VrVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
