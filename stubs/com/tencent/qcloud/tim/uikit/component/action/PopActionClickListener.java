/* Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit; not served): what a pop menu entry does. */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
