/*
 * Adds spacing around RecyclerView items, computed per column for grids or vertical lists and as
 * half-gaps for horizontal lists. The spacing is given in dp and converted to pixels once at
 * construction. With skipFirst, every adapter position is shifted by one, so the first item is
 * laid out as if it were second.
 */
package com.nortato.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    /**
     * Defaults give a single-column vertical layout with no outer edge spacing.
     */
    private int spanCount = 1;
    private boolean includeEdge = false;
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean skipFirst = false;

    public SpaceItemDecoration(float spacingDp, int orientation, boolean skipFirst) {
        this.spacing = dpToPx(spacingDp);
        this.orientation = orientation;
        this.skipFirst = skipFirst;
    }

    public SpaceItemDecoration(int spacingDp, boolean includeEdge) {
        this.spacing = dpToPx(spacingDp);
        this.includeEdge = includeEdge;
    }

    public SpaceItemDecoration(int spanCount, float spacingDp, boolean includeEdge, boolean skipFirst) {
        this.spanCount = spanCount;
        this.spacing = dpToPx(spacingDp);
        this.includeEdge = includeEdge;
        this.skipFirst = skipFirst;
    }

    /**
     * Rounds to the nearest pixel. For example, 8dp at density 2.75 gives 22.0 + 0.5, which
     * truncates to 22.
     */
    private int dpToPx(float dp) {
        Resources r = AppContext.getContext().getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取item的位置
        int position = parent.getChildAdapterPosition(view);
        // 开启skipFirst时position往后加1
        if (skipFirst) {
            // Shifting the position moves the column and row tests, so the first item is treated
            // as occupying position 1.
            position++;
        }
        // 获取列的序号
        int column = position % spanCount;

        // Any orientation value other than VERTICAL takes the horizontal branch.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // 确定左右边距
            if (includeEdge) {
                // Each column gives part of its spacing to its neighbours so that all items lose
                // the same width. With spanCount 3 and spacing 30, columns get left/right 30/10,
                // 20/20 and 10/30, and every inner gap is 10+20 or 20+10, which is 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // 只有第一行有top
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                // 最终每一行都有bottom，刚好是item的间距。
                outRect.bottom = spacing;
            } else {
                // 不含边缘时，间距由相邻item分摊
                outRect.left = column * spacing / spanCount;
                // Without edges the outer sides get nothing. With spanCount 3 and spacing 30,
                // columns get left/right 0/20, 10/10 and 20/0, so each inner gap is 30.
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        } else {
            if (includeEdge) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            } else {
                // Uses the shifted position, so with skipFirst even the first item gets a left
                // half-gap.
                if (position > 0) {
                    outRect.left = spacing / 2;
                }
                // Reads the unshifted adapter position, so only the real last item loses its right
                // half-gap, unless skipFirst is set.
                if (skipFirst || parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
                    outRect.right = spacing / 2;
                }
            }
        }
    }
}
