/*
 * Detail-screen player that reuses the normal video layout and adds one thing: showing a cover
 * picture in that layout's thumbImage view.
 */
package com.veltevel.common.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.R;

/**
 * Player of the video detail screen; the screen wires its back, fullscreen and lock buttons.
 */
public class VideoDetailsView extends StandardGSYVideoPlayer {

    public VideoDetailsView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoDetailsView(Context context) {
        super(context);
    }

    public VideoDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal;
    }

    /**
     * Glide is given the application context, so the load follows the application's lifecycle
     * rather than an activity's. The layout must contain a thumbImage view.
     */
    public void setThumbPath(String url) {
        ImageView thumbImage = findViewById(R.id.thumbImage);
        Glide.with(getContext().getApplicationContext()).load(url).into(thumbImage);
    }
}
