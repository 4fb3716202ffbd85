package com.veltevel.common.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material's TabLayout under the name the layouts use; Tab and OnTabSelectedListener are inherited.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
