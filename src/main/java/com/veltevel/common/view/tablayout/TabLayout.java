package com.veltevel.common.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to material's TabLayout (Tab and OnTabSelectedListener are inherited); the three constructors cover creation from code and from XML.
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
