/* Stand-in for SmartRefreshHeader's MaterialHeader (1.1.x): a spinning progress circle shown while refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(INVISIBLE);
    }

    /** setColorSchemeResources: the circle takes the first colour. */
    public MaterialHeader k(int... colorIds) {
        if (colorIds.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorIds[0])));
        }
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == STATE_NONE ? INVISIBLE : VISIBLE);
    }

    @Override
    public int onFinish(boolean success) {
        return 0;
    }
}
