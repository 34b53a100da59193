/*
 * Draws a horizontal progress indicator: a grey bar with two or three filled circles on it, where
 * the leading circles turn blue. The circleNumber attribute chooses the layout once at inflation
 * (2 by default; any other value gives three circles), and setType picks how many circles are blue
 * and redraws. All coordinates are fixed dp offsets sized for the 148dp by 12dp default and do not
 * follow the measured size.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alreza.common_base.util.ConvertUtils;
import com.zenbetec.sunshinemai.R;

public class CircleLineView extends View {
    /**
     * Read once from the circleNumber XML attribute; only the value 2 selects the two-circle
     * layout in onDraw.
     */
    private int circleNumber;
    private int initColor = Color.parseColor("#f6f6f6");
    private int selectColor = Color.parseColor("#287cdf");
    /**
     * Field initialisers run after the View super constructor returns, so getContext() is already
     * available when these dp values are converted.
     */
    private int radius = ConvertUtils.dip2px(getContext(), 6);
    private int lineHeight = ConvertUtils.dip2px(getContext(), 2);
    private int lineWidth = ConvertUtils.dip2px(getContext(), 124);
    private int requestWidth = ConvertUtils.dip2px(getContext(), 148);
    private int requestHeight = ConvertUtils.dip2px(getContext(), 12);

    /**
     * Progress step, 1 by default: 1 marks the first circle blue and 2 the first two; with three
     * circles any other value marks all three.
     */
    private int type = 1;

    private Paint linePaint;
    private Paint circleBluePaint, circleGreyPaint;

    public CircleLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleLineView);
        circleNumber = array.getInt(R.styleable.CircleLineView_circleNumber, 2);
        array.recycle();
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(initColor);
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStyle(Paint.Style.FILL);

        circleBluePaint = new Paint();
        circleBluePaint.setAntiAlias(true);
        circleBluePaint.setStyle(Paint.Style.FILL);
        circleBluePaint.setColor(selectColor);

        circleGreyPaint = new Paint();
        circleGreyPaint.setAntiAlias(true);
        circleGreyPaint.setStyle(Paint.Style.FILL);
        circleGreyPaint.setColor(initColor);


    }

    /**
     * UNSPECIFIED falls back to requestHeight (12dp); AT_MOST and EXACTLY return the offered size
     * unchanged, so wrap_content takes all the space the parent offers.
     */
    public int getHeightSize(int measure) {
        int mode = MeasureSpec.getMode(measure);
        int size = MeasureSpec.getSize(measure);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                size = requestHeight;
                break;
        }
        return size;
    }

    /**
     * Same rule as getHeightSize, with requestWidth (148dp) as the fallback.
     */
    public int getWidthSize(int measure) {
        int mode = MeasureSpec.getMode(measure);
        int size = MeasureSpec.getSize(measure);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                size = requestWidth;
                break;
        }
        return size;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar runs from 12dp to 136dp at y = 6dp, the circles' centre line; its ends meet the
        // outer circles' edges, since 6dp + 6dp = 12dp and 142dp - 6dp = 136dp.
        canvas.drawLine(ConvertUtils.dip2px(getContext(), 12), ConvertUtils.dip2px(getContext(), 6),
                ConvertUtils.dip2px(getContext(), 136), ConvertUtils.dip2px(getContext(), 6), linePaint);
        // For two circles, a type other than 1 or 2 matches neither branch, so only the bar is
        // drawn.
        if (circleNumber == 2) {
            if (type == 1) {
                // Centre (radius, radius) puts the first circle flush with the top-left corner;
                // the last sits at 142dp, 6dp in from the 148dp right edge.
                canvas.drawCircle(radius, radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 142), radius, radius, circleGreyPaint);
            } else if (type == 2) {
                canvas.drawCircle(radius, radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 142), radius, radius, circleBluePaint);
            }
        } else {
            if (type == 1) {
                canvas.drawCircle(radius, radius, radius, circleBluePaint);
                // The middle circle at 75dp lies close to halfway between the outer centres, 6dp
                // and 142dp (74dp).
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 75), radius, radius, circleGreyPaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 142), radius, radius, circleGreyPaint);
            } else if (type == 2) {
                canvas.drawCircle(radius, radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 75), radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 142), radius, radius, circleGreyPaint);
            } else {
                canvas.drawCircle(radius, radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 75), radius, radius, circleBluePaint);
                canvas.drawCircle(ConvertUtils.dip2px(getContext(), 142), radius, radius, circleBluePaint);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super.onMeasure stored; the drawing does not use it, since onDraw
        // works with fixed dp offsets.
        setMeasuredDimension(getWidthSize(widthMeasureSpec), getHeightSize(heightMeasureSpec));
    }

    /**
     * Stored as given with no range check; only the branches in onDraw decide what a value shows.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

}
