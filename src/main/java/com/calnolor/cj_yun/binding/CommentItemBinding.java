/*
 * Holds typed references to the views of one comment row: the avatar, name, content, praise icon
 * and count, reply, more icon, a bottom bar and a divider line. The constructor passes the binding
 * basics to ViewDataBinding and then assigns each field once.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RImageView;

public abstract class CommentItemBinding extends ViewDataBinding {
    public final TextView moreIcon;
    public final TextView praiseCount;
    public final TextView praiseIcon;
    public final TextView reply;
    public final RImageView userIcon;
    public final TextView userName;
    public final View line;
    public final RelativeLayout bottom;
    public final TextView content;
    /**
     * Six of these parameters are TextViews, so the order a subclass passes them in decides which
     * field gets which widget. The compiler cannot catch a swap among them.
     */
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView moreIcon, TextView praiseCount, TextView praiseIcon, TextView reply
        , RImageView userIcon, TextView userName, View line, RelativeLayout bottom
        , TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreIcon = moreIcon;
        this.praiseCount = praiseCount;
        this.praiseIcon = praiseIcon;
        this.reply = reply;
        this.userIcon = userIcon;
        this.userName = userName;
        this.line = line;
        this.bottom = bottom;
        this.content = content;
    }

}
