/*
 * Draws a round count badge: a filled circle with the number centred in white, hidden entirely
 * when the count is 0 or below and shown as three dots above 99. Measuring can resize the circle,
 * because getSize writes the offered size into size and rectF, which onDraw then reads. setText
 * stores the number and redraws.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alreza.common_base.util.ConvertUtils;
import com.zenbetec.sunshinemai.R;

public class MsgFragmentContentRawNumView extends View {
    private int size; // 宽高

    private Paint bgPaint;
    private Paint textPaint;
    /**
     * 0 by default, so nothing is drawn until setText gives a positive value.
     */
    private int text = 0;
    private String dot = "···"; // 三个点
    private int topNum = 99; // 超过多少变成三个点
    /**
     * Taken once; it stays valid as long as the text size set in the constructor is not changed.
     */
    private final Paint.FontMetricsInt fontMetrics;
    private final RectF rectF;

    public MsgFragmentContentRawNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        size = ConvertUtils.dip2px(context, 16);

        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.red_warning));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ConvertUtils.sp2px(context, 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        // 获取字体度量，top 为负值
        fontMetrics = textPaint.getFontMetricsInt();

        // Starts as the 16dp default square; getSize may replace it during measuring.
        rectF = new RectF(0, 0, size, size);
    }

    /**
     * Used for both axes. In AT_MOST and EXACTLY mode the given size overwrites this.size and
     * rectF, and onDraw uses them as the circle's diameter and the text's centre. Height is
     * measured after width, so the height's value is kept.
     */
    public int getSize(int measure) {
        int mode = MeasureSpec.getMode(measure);
        int size = MeasureSpec.getSize(measure);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                this.size = size;
                rectF.set(0, 0, size, size);
                break;
            default:
            case MeasureSpec.UNSPECIFIED:
                size = this.size;
                break;
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text > 0) {
            // Radius is size / 2 in integer division; with size 16dp at 3x density (48px) the
            // circle is centred at (24, 24) with radius 24.
            canvas.drawCircle(size / 2, size / 2, size / 2, bgPaint);

            // With top = -30, bottom = 8 and centerY = 24 this gives 24 + 19 - 8 = 35, so the
            // glyph box spans 5 to 43 and its middle lands on the circle's centre.
            float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + rectF.centerY();// 居中计算方式
            // Strictly greater than topNum: 99 still shows as digits, 100 becomes the dots.
            if (text > topNum) {
                canvas.drawText(dot, rectF.centerX(), baseLine, textPaint);
            } else {
                canvas.drawText(text + "", rectF.centerX(), baseLine, textPaint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getSize(widthMeasureSpec), getSize(heightMeasureSpec));
    }

    /**
     * Any int is accepted; a negative value draws nothing, just like 0.
     */
    public void setText(int text) {
        this.text = text;
        invalidate();
    }
}
