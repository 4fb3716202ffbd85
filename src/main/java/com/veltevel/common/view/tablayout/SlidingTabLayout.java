/*
 * A TabLayout that, in each of its constructors, overwrites the parent's scrollableTabMinWidth
 * field through reflection with the size of the dp55 dimension resource. If the field cannot be
 * found or written, the stack trace is printed and the parent's own value stays in place.
 */
package com.veltevel.common.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.veltevel.R;

import java.lang.reflect.Field;

/**
 * 继承原本的 TabLayout，通过反射修改 scrollableTabMinWidth 字段，控制 tab 的最小宽度
 */
public class SlidingTabLayout extends TabLayout {

    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    public SlidingTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    /**
     * 修改滚动tab最小的宽度值
     */
    private void initTabMinWidth() {
        // getDimension returns pixels as a float; the cast drops any fraction.
        int tabMinWidthSize = (int) getResources().getDimension(R.dimen.dp55);
        try {
            // getDeclaredField looks only at fields declared by TabLayout itself, and
            // setAccessible lets the write pass Java access checks.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidthSize);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
