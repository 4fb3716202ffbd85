package com.veltevel.common.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Adds nothing to TabLayout; the three constructors cover creation from code and from XML.
 */
public class HotTabLayout extends TabLayout {

    public HotTabLayout(Context context) {
        super(context);
    }

    public HotTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
