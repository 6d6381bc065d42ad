/*
 * Draws its text as white glyphs with a black outline by running TextView's drawing three times
 * per frame with different paint settings.
 */
package com.mivaro.oneplayer.control.control.own.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class PNoView extends TextView {
    /**
     * This is the TextView's own text paint, taken during field initialisation, so changing it
     * changes how super.onDraw draws the text.
     */
    private Paint paint = getPaint();

    public PNoView(Context context) {
        super(context);
    }

    public PNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        // The black pass uses a 5-pixel stroke plus fill, which widens each glyph. The white pass
        // drawn after it has no stroke and sits on top, so the black edge shows as an outline.
        setTextColor(Color.BLACK);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFakeBoldText(true);
        super.onDraw(canvas);

        setTextColor(Color.WHITE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Ending with white, zero stroke and no fake bold leaves the paint in its plain state for
        // the first draw of the next frame.
        paint.setFakeBoldText(false);
        super.onDraw(canvas);
    }
}
