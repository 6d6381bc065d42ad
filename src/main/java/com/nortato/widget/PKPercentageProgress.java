/*
 * Draws a horizontal bar split between two colors in proportion to leftNum and rightNum. The left
 * and right trapezoids meet at a slanted seam, with optional rounded end caps and a percentage
 * label for each side. Values and colors come from the Pk_Progress styled attributes and can be
 * changed later through the two setters, which trigger a redraw. All widths are recomputed from
 * the current view size on every draw.
 */
package com.nortato.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calnolor.cj_yun.R;

import java.text.DecimalFormat;

/**
 * 两端为梯形的进度条
 */

public class PKPercentageProgress extends View {

    private Paint paint;
    private Rect textBounds;
    private float leftBarWidth, rightBarWidth;
    private float leftNum = 50, rightNum = 50; //相对应的比例
    private int leftColor = Color.RED, rightColor = Color.GREEN; // 进度条两端的颜色
    private int slantWidth = 40;//上下底之间的差距
    private String leftText, rightText;
    private int leftTextColor = Color.WHITE, rightTextColor = Color.WHITE;
    private int textSize = 30;
    private boolean showText = true;
    private float dividerWidth = 0.0f;
    private int cornerRadius = 0; //圆角半径

    public PKPercentageProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NonConstantResourceId")
    public PKPercentageProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.Pk_Progress, defStyleAttr, 0);
        try {

            leftNum = a.getFloat(R.styleable.Pk_Progress_pkLeftNum, 50);
            leftColor = a.getColor(R.styleable.Pk_Progress_pkLeftColor, Color.RED);
            rightNum = a.getFloat(R.styleable.Pk_Progress_pkRightNum, 50);
            rightColor = a.getColor(R.styleable.Pk_Progress_pkRightColor, Color.GREEN);
            slantWidth = a.getInt(R.styleable.Pk_Progress_pkBarSlant, 40);
            leftTextColor = a.getColor(R.styleable.Pk_Progress_pkLeftTextColor, Color.WHITE);
            rightTextColor = a.getColor(R.styleable.Pk_Progress_pkRightTextColor, Color.WHITE);
            // The default of 16sp is converted to pixels with the current display metrics.
            textSize = a.getDimensionPixelSize(R.styleable.Pk_Progress_pkNumTextSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            showText = a.getBoolean(R.styleable.Pk_Progress_pkShowText, true);
            dividerWidth = 0;
            cornerRadius = a.getDimensionPixelOffset(R.styleable.Pk_Progress_pkRadius, 0);

        } catch (Exception e) {
            // On failure, the fields not yet read keep their initial values; the finally block
            // always recycles the TypedArray.
            e.printStackTrace();
        } finally {
            a.recycle();
        }


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        textBounds = new Rect();
    }

    private String formatPercent(float percent) {
        // "#0.0" keeps one decimal place and at least one integer digit: 33.333 formats as "33.3%"
        // and 0.5 as "0.5%".
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(percent) +"%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each side gets its share of the width: values 30 and 70 on a 1000 px view give 300 and
        // 700.
        leftBarWidth = (leftNum / (leftNum + rightNum)) * getWidth();
        rightBarWidth = (rightNum / (leftNum + rightNum)) * getWidth();

        //当某一项为0时，上下底之间的差距为0
        int slant = slantWidth;
        if (leftNum == 0 || rightBarWidth == 0){
            // Assigns a local, so a slant of 0 applies to this draw only.
            slant = 0;
        }

        /*       两端的圆角矩形         */
        if (cornerRadius != 0){
            // Each cap is a rounded rectangle cornerRadius wide, drawn first so the trapezoids
            // paint over its inner part.
            paint.setColor(leftColor);
            RectF rect = new RectF(0,0, cornerRadius, getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            paint.setColor(rightColor);
            RectF rectF = new RectF(getWidth() - cornerRadius,0,getWidth(), getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }

        /*       左边梯形         */
        Path leftPath = new Path();
        // The left trapezoid starts at cornerRadius/2, covering the inner half of the cap. Its top
        // edge ends at leftBarWidth and its bottom edge ends slantWidth further left: 300 and 260
        // with a slant of 40.
        leftPath.moveTo(cornerRadius/2, 0);
        leftPath.lineTo(leftBarWidth - (dividerWidth*leftNum/(leftNum + rightNum)), 0);
        leftPath.lineTo(leftBarWidth - slant - (dividerWidth*leftNum/(leftNum + rightNum)), getHeight());
        leftPath.lineTo(cornerRadius/2, getHeight());
        leftPath.close();
        paint.setColor(leftColor);
        canvas.drawPath(leftPath, paint);

        /*       右边梯形         */
        Path rightPath = new Path();
        // While dividerWidth is 0, the right trapezoid's left side reuses the same two seam
        // points, so the colors meet without a gap. Its right edge pulls in by half of
        // cornerRadius, mirroring the left trapezoid: 10 px for a radius of 20.
        rightPath.moveTo(leftBarWidth + (dividerWidth/2), 0);
        rightPath.lineTo(getWidth()-(cornerRadius/2), 0);
        rightPath.lineTo(getWidth()-(cornerRadius/2), getHeight());
        rightPath.lineTo(leftBarWidth - slant + (dividerWidth/2), getHeight());
        rightPath.close();

        paint.setColor(rightColor);
        canvas.drawPath(rightPath, paint);

        leftText = formatPercent((leftNum/(leftNum + rightNum))*100);
        rightText = formatPercent((rightNum/(leftNum + rightNum))*100);

        //绘制左边文字
        paint.setColor(leftTextColor);
        paint.setTextSize(textSize);
        paint.getTextBounds(leftText, 0, leftText.length(), textBounds);

        // With both values non-zero, the left label sits 20 px from the left edge. When only the
        // left value is non-zero, it is centred across the whole bar, and showText false draws
        // nothing. A baseline at half the height plus half the text height centres it vertically.
        if (leftNum != 0 && rightNum != 0 && showText){
            canvas.drawText(leftText, 20, getHeight() / 2 + textBounds.height() / 2, paint);
        }else if (leftNum != 0 && rightNum == 0 && showText){
            canvas.drawText(leftText, getWidth()/2 - textBounds.width()/2, getHeight() / 2 + textBounds.height() / 2, paint);
        }

        //绘制右边文字
        paint.setColor(rightTextColor);
        paint.getTextBounds(rightText, 0, rightText.length(), textBounds);
        // Mirrors the left label: it is right-aligned 20 px from the right edge, or centred when
        // the left value is 0.
        if (rightNum != 0 && leftNum != 0 && showText){
            canvas.drawText(rightText, getWidth() - 20 - textBounds.width(), getHeight() / 2 + textBounds.height() / 2, paint);
        }else if (rightNum != 0 && leftNum == 0 && showText){
            canvas.drawText(rightText, getWidth()/2 - textBounds.width()/2, getHeight() / 2 + textBounds.height() / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthPattern = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightPattern = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int resultWidth;
        int resultHeight;
        if (widthPattern == MeasureSpec.EXACTLY) {
            resultWidth = widthSize;
        } else {
            // Without an exact spec, the width takes the available size when bounded; otherwise
            // it is padding plus the size from the last layout.
            int desired = getPaddingLeft() + getWidth() + getPaddingRight();
            resultWidth = widthPattern == MeasureSpec.AT_MOST ? widthSize : desired;
        }
        if (heightPattern == MeasureSpec.EXACTLY) {
            resultHeight = heightSize;
        } else {
            int desired = getPaddingTop() + textSize + getPaddingBottom();
            resultHeight = heightPattern == MeasureSpec.AT_MOST ? Math.min(desired, heightSize) : desired;
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    public void setLeftNum(float leftNum) {
        this.leftNum = leftNum;
        // postInvalidate() schedules the redraw on the UI thread, so this setter may be called
        // from other threads.
        postInvalidate();
    }

    public void setRightNum(float rightNum) {
        this.rightNum = rightNum;
        postInvalidate();
    }

}
