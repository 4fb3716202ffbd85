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
        // XML inflation calls this constructor, so views declared in layouts get
        // R.style.MySeekbarStyle as the third argument.
        this(context, attrs, R.style.MySeekbarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
