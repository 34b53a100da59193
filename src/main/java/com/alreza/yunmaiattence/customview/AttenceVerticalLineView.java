/*
 * Draws a vertical line broken by a hollow blue ring: a short grey segment above the ring and a
 * longer grey segment below it, all on one vertical axis. Sizes are fixed in dp in the
 * constructor, and onDraw uses those fixed values rather than the measured size, so a larger
 * layout leaves the drawing near the left edge. setTopShowLine can switch either segment off and
 * redraws.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alreza.common_base.util.ConvertUtils;

public class AttenceVerticalLineView extends View {
   /**
    * In pixels, converted from dp in the constructor; width and height also serve as the defaults
    * handed to getSize.
    */
   private float height, topLineHeight;
    private int width, strokeWidth;
    private float radius;
    private Paint linePaint, circlePaint;
    private boolean isShowBottomLine = true;
    private boolean isShowTopLine = true;


    public AttenceVerticalLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = ConvertUtils.dip2px(context, 4);
        width = ConvertUtils.dip2px(context, 12);
        height = ConvertUtils.dip2px(context, 80);
        strokeWidth = ConvertUtils.dip2px(context, 1);
        topLineHeight = ConvertUtils.dip2px(context, 8);

        // init must run after strokeWidth is set above, because both paints copy its value when
        // they are created.
        init();

    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#287CDF"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E8E8E8"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

    }

    /**
     * Used for both axes. In UNSPECIFIED mode each falls back to its own default: width 12dp,
     * height 80dp.
     */
    public int getSize(int measure, int defaultSize) {
        int mode = MeasureSpec.getMode(measure);
        int size = MeasureSpec.getSize(measure);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                size = defaultSize;
                break;
        }
        return size;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowTopLine) {
            // x is width / 2 in integer division, e.g. 12dp at 3x density is 36px, giving x = 18;
            // the segment stops at topLineHeight, where the ring's top edge sits.
            canvas.drawLine(width / 2, 0, width / 2, topLineHeight, linePaint);
        }
        if (isShowBottomLine) {
            // Starts at topLineHeight + 2 * radius, the ring's bottom edge (8dp + 8dp = 16dp), so
            // neither segment crosses the ring's hollow middle.
            canvas.drawLine(width / 2, topLineHeight + radius * 2, width / 2, height, linePaint);
        }
        // Centre y is topLineHeight + radius (12dp); drawn after the lines, so the ring's stroke
        // lies on top of them.
        canvas.drawCircle(width / 2, radius + topLineHeight, radius, circlePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super.onMeasure stored; an AT_MOST spec such as wrap_content takes the
        // whole offered size, not the 12dp by 80dp default.
        setMeasuredDimension(getSize(widthMeasureSpec, width), getSize(heightMeasureSpec, (int) height));
    }

    /**
     * Sets both flags together and invalidates so onDraw runs again; the ring is drawn either way.
     */
    public void setTopShowLine(boolean isShowTopLine, boolean isShowBottomLine) {
        this.isShowTopLine = isShowTopLine;
        this.isShowBottomLine = isShowBottomLine;
            invalidate();
    }
}
