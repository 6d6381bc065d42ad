/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the list adapter under its other name. */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;

public abstract class BaseRecyclerAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public interface OnItemClickListener extends BaseRecyclerViewAdapter.OnItemClickListener {
    }

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }
}
