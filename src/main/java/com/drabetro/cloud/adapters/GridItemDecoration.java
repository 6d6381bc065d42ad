package com.drabetro.cloud.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces (and paints) the gaps between the items of a list or grid, as each position's spec says. */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    private boolean includeEdge;
    private final Paint paint = new Paint();

    public abstract DecorationSpec getDecorationSpec(int position);

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        DecorationSpec spec = getDecorationSpec(position);
        int spans = spanCount(parent);
        int column = position % spans;
        int edge = includeEdge ? spec.edgeSpacing : 0;
        outRect.left = column == 0 ? edge : spec.spacing / 2;
        outRect.right = column == spans - 1 ? edge : spec.spacing / 2;
        outRect.top = position < spans ? edge : 0;
        outRect.bottom = spec.spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            DecorationSpec spec = getDecorationSpec(position);
            paint.setColor(spec.color);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + spec.spacing, paint);
        }
    }

    public static class DecorationSpec {
        public int spacing;
        public int edgeSpacing;
        public int color;
    }

    public static class DecorationStyle extends DecorationSpec {
    }
}
