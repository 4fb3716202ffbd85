package com.veltevel.heibaizhibo.match.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar splitting the home and away help counts: progress is the home share of max.
 */
public class CustomHorizontalProgres extends ProgressBar {

    public CustomHorizontalProgres(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
