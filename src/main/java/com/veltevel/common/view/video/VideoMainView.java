/*
 * Player on the normal video layout that sends its taps, together with the position set by
 * setPosition, to a listener the host supplies. Each constructor calls bindClicks after super(...)
 * has run, so the surface, thumb and start views of getLayoutId's layout already exist when they
 * are looked up. Until setVideoClickListener is called, every tap on these views does nothing.
 */
package com.veltevel.common.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.R;

/**
 * Header player of the recommend page. A tap on the picture reports onVideoClick, the start
 * button reports onVideoPlayingClick (the page then picks and plays the source) or, while
 * playing, pauses and reports onVideoOnPause.
 */
public class VideoMainView extends StandardGSYVideoPlayer {
    /**
     * Passed unchanged to every callback; stays 0 unless setPosition is called.
     */
    private int position;
    private OnVideoClickListener videoClickListener;

    public interface OnVideoClickListener {
        void onVideoClick(int position);

        void onVideoPlayingClick(int position);

        Void onVideoOnPause();
    }

    public VideoMainView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        bindClicks();
    }

    public VideoMainView(Context context) {
        super(context);
        bindClicks();
    }

    public VideoMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClicks();
    }

    /**
     * setOnClickListener replaces any handler already on a view, so taps on these three views
     * reach only the code here.
     */
    private void bindClicks() {
        OnClickListener videoClick = v -> {
            if (videoClickListener != null) {
                videoClickListener.onVideoClick(position);
            }
        };
        findViewById(R.id.surface_container).setOnClickListener(videoClick);
        findViewById(R.id.thumb).setOnClickListener(videoClick);
        findViewById(R.id.start).setOnClickListener(v -> {
            if (videoClickListener == null) {
                return;
            }
            // While playing, the player pauses itself and then reports onVideoOnPause. In every
            // other state it does not start playback; it leaves that to the listener through
            // onVideoPlayingClick.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
                videoClickListener.onVideoOnPause();
            } else {
                videoClickListener.onVideoPlayingClick(position);
            }
        });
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

    public void setThumbPath(String url) {
        ImageView thumbImage = findViewById(R.id.thumbImage);
        Glide.with(getContext().getApplicationContext()).load(url).into(thumbImage);
    }

    /**
     * This override and the three below only call the parent and add no behaviour of their own.
     */
    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    public boolean isShowNetConfirm() {
        return super.isShowNetConfirm();
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
    }
}
