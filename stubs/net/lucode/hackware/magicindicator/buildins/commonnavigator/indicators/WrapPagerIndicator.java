/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a filled rounded box behind the current tab that slides with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titles = new ArrayList<>();
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) {
            return;
        }
        Rect from = titles.get(position), to = titles.get(Math.min(position + 1, titles.size() - 1));
        float inset = getHeight() / 6f;
        RectF box = new RectF(from.left + (to.left - from.left) * offset, inset,
                from.right + (to.right - from.right) * offset, getHeight() - inset);
        canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }
}
