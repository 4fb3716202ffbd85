/*
 * List-row player on the normal video layout. Taps on the surface or thumb go to the listener with
 * the row position; the start button gets no handler here. Each constructor binds the clicks after
 * super(...), so the views already exist.
 */
package com.veltevel.common.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.R;

/**
 * Player of one row of a video list: the start button plays in place, a tap on the picture
 * reports onVideoClick with the row's position (the list then opens the detail screen).
 */
public class VideoPlayListView extends StandardGSYVideoPlayer {
    /**
     * Stays 0 until setPosition is called, so a row that is reused must set it again or it reports
     * the old value.
     */
    private int position;
    private OnVideoClickListener videoClickListener;

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    public VideoPlayListView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        bindClicks();
    }

    public VideoPlayListView(Context context) {
        super(context);
        bindClicks();
    }

    public VideoPlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClicks();
    }

    /**
     * Taps are ignored while no listener has been set.
     */
    private void bindClicks() {
        OnClickListener videoClick = v -> {
            if (videoClickListener != null) {
                videoClickListener.onVideoClick(position);
            }
        };
        findViewById(R.id.surface_container).setOnClickListener(videoClick);
        findViewById(R.id.thumb).setOnClickListener(videoClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Uses the application context for Glide, tying the load to the application's lifecycle; needs
     * a thumbImage view in the layout.
     */
    public void setThumbPath(String url) {
        ImageView thumbImage = findViewById(R.id.thumbImage);
        Glide.with(getContext().getApplicationContext()).load(url).into(thumbImage);
    }
}
