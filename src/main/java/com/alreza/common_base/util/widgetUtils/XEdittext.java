/*
 * An EditText that clears its text when a touch is released over the strip at its right edge where
 * a right compound drawable sits; every other touch goes to the normal EditText handling. The one-
 * and two-argument constructors chain to the three-argument one, passing a null attribute set and
 * a zero default style.
 */
package com.alreza.common_base.util.widgetUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class XEdittext extends EditText {

    public XEdittext(Context context) {
        this(context, null);
    }

    public XEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int measureWidth(int widthMeasureSpec) {
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // For AT_MOST or EXACTLY the parent's size is kept; for UNSPECIFIED a fixed 300 pixels is
        // used.
        if (specModel == MeasureSpec.AT_MOST || specModel == MeasureSpec.EXACTLY) {
            //精确值或上限：使用给定尺寸
        } else {
            specSize = 300;
        }
        return specSize;
    }

    private int measureHeight(int heightMeasureSpec) {
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Applies the same rule as measureWidth, this time to the height spec.
        if (specModel == MeasureSpec.AT_MOST || specModel == MeasureSpec.EXACTLY) {
            //精确值或上限：使用给定尺寸
        } else {
            specSize = 300;
        }
        return specSize;
    }

    // 抬起时落在右侧 drawable 区域内则清空文本
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // getTotalPaddingRight includes the right drawable and its padding, so the x range
                // from width minus that value to width minus the plain right padding covers the
                // drawable itself. With a width of 500, a total right padding of 80 and a right
                // padding of 10, a release at an x between 420 and 490 clears the text.
                if (event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()))) {
                    setText("");
                    // Returning true consumes the release, so the base class does not also handle
                    // it.
                    flag = true;
                } else {
                    flag = super.onTouchEvent(event);
                }
                break;
            default:
                flag = super.onTouchEvent(event);
                break;
        }
        return flag;
    }
}
