/*
 * Reserves and paints a 1 px grey line below each row whose item in the shared list is a
 * department. getItemOffsets leaves room for the line and onDraw paints into that gap, both
 * through the same isDepartment test, so space and drawing agree.
 */
package com.alreza.yunmaiattence.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alreza.yunmaiattence.bean.DepartmentEmployeeBean;
import com.alreza.yunmaiattence.enum_.StructureType;

import java.util.List;

/**
 * Draws a 1 px divider under every department row of the structure list. The list is the
 * adapter's own, read at draw time, so rows added or cleared later are followed.
 */
public class StructureItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_HEIGHT = 1;

    private List<DepartmentEmployeeBean> list;
    private Paint paint;

    /**
     * context is not used; the list is kept by reference, not copied.
     */
    public StructureItemDecoration(Context context, List<DepartmentEmployeeBean> list) {
        this.list = list;
        paint = new Paint();
        paint.setColor(Color.parseColor("#e5e5e5"));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isDepartment(int position) {
        // Positions outside the list, including RecyclerView.NO_POSITION (-1) for a view being
        // removed, count as not a department, so no list read fails.
        return position >= 0 && position < list.size()
                && list.get(position).getStructureType() == StructureType.DEPARTMENT;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDepartment(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isDepartment(parent.getChildAdapterPosition(child))) {
                // Starts at the child's bottom and fills the 1 px gap that getItemOffsets left
                // below it.
                int top = child.getBottom();
                c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
            }
        }
    }
}
