/*
 * Reserves a gap of space pixels to the left of and below each RecyclerView item, and fills the
 * strip under each item with one solid color. getItemOffsets makes room for the gap, and onDraw
 * paints it for the children that are attached at that moment.
 */
package com.veltevel.common.view.rv.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：相当于分隔线的作用，设置分隔线坐标，画到对应窗口内。
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private Paint paint;

    public SpaceItemDecoration(int space) {
        this(space, "#CCCCCC");
    }

    /**
     * The color text goes to Color.parseColor, which throws IllegalArgumentException on text it
     * cannot parse, such as "CCCCCC" without the leading #.
     */
    public SpaceItemDecoration(int space, String color) {
        this.space = space;
        paint = new Paint();
        paint.setColor(Color.parseColor(color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float left = parent.getPaddingLeft();
            float right = parent.getWidth();
            // The band starts at the child's bottom edge and goes down by space pixels. For
            // example, a child ending at y=300 with space 8 gets a band from 300 to 308, spanning
            // from the parent's left padding to its full width.
            float top = child.getBottom();
            float bottom = child.getBottom() + space;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
