package com.veltevel.common.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.veltevel.R;

public class TextSeekbar extends AppCompatSeekBar {

    public TextSeekbar(Context context) {
        super(context);
    }

    public TextSeekbar(Context context, AttributeSet attrs) {
        // XML inflation calls this constructor, so views declared in layouts take the theme's
        // seekbar style, as AppCompatSeekBar does.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
