/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the list adapter under a third name. */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;

public abstract class RecyclerAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public interface OnItemClickListener extends BaseRecyclerViewAdapter.OnItemClickListener {
    }

    public RecyclerAdapter(Context context) {
        super(context);
    }
}
