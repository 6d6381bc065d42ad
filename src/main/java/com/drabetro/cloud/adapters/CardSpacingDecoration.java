package com.drabetro.cloud.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces between the cards of a list, painted in the style's colour; the style may change by position. */
public class CardSpacingDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private boolean includeEdge = true;

    public static class CardDecorationStyle {
        public int color;
        public int size;
    }

    /** A style with its own space on each side and its divider colour. */
    public static class CardDecorationConfig extends CardDecorationStyle {
        public int topSpace;
        public int leftSpace;
        public int bottomSpace;
        public int rightSpace;
        public int dividerColor;
    }

    public CardDecorationStyle getStyle(int position) {
        return new CardDecorationStyle();
    }

    /** Whether the first card gets the space before it too. */
    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        CardDecorationStyle style = getStyle(position);
        if (style instanceof CardDecorationConfig) {
            CardDecorationConfig config = (CardDecorationConfig) style;
            outRect.set(position == 0 && !includeEdge ? 0 : config.leftSpace, config.topSpace, config.rightSpace, config.bottomSpace);
        } else {
            outRect.set(position == 0 && !includeEdge ? 0 : style.size, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CardDecorationStyle style = getStyle(parent.getChildAdapterPosition(child));
            paint.setColor(style instanceof CardDecorationConfig ? ((CardDecorationConfig) style).dividerColor : style.color);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            canvas.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top,
                    child.getRight() + offsets.right, child.getBottom() + offsets.bottom, paint);
        }
    }
}
