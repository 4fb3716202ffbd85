/*
 * Live player on the live layout. One click handler dispatches taps on eight controls by view id
 * to a listener and passes the current mOriginUrl where a callback takes a string. setStateAndUi
 * shows the error panel only in the error state. It also turns every state change into onVideoPlay
 * or onVideoPause. setPlayHot and the two icon methods update views that were looked up once in
 * bindClicks.
 */
package com.veltevel.common.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.R;

/**
 * Live player of the match detail screen. Its own controls report to OnVideoClickListener: the
 * title (current line) opens the line list, feedback, share, cast, the size icon, and on an error
 * the retry and line-refresh buttons; the start button asks the screen to pause while playing
 * and otherwise starts or resumes.
 * Entering and leaving the playing state report onVideoPlay / onVideoPause.
 */
public class VideoPlayLivePlayer extends StandardGSYVideoPlayer {
    /**
     * Public so the host can reach the feedback view directly; assigned in bindClicks after the
     * layout exists.
     */
    public View feekback;
    private TextView txtHot;
    private View imgSelect;
    private View layError;
    private OnVideoClickListener videoClickListener;

    public interface OnVideoClickListener {
        void onVideoScreen(String m3u8);

        void onVideoFeekback(String m3u8);

        void onVideoShare(String m3u8);

        void onVideoShuSize();

        void onVideoTitle(String m3u8);

        void onVideoGoMain();

        void onVideoGoNext();

        void onVideoPlay();

        void onVideoPause();

        void onVideoHengSIze();

        void onVideoOnpause();
    }

    public VideoPlayLivePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        bindClicks();
    }

    public VideoPlayLivePlayer(Context context) {
        super(context);
        bindClicks();
    }

    public VideoPlayLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClicks();
    }

    /**
     * Runs after super(...) in each constructor, so the views are found in the layout that
     * getLayoutId supplies.
     */
    private void bindClicks() {
        feekback = findViewById(R.id.feekback);
        txtHot = findViewById(R.id.videoHot);
        imgSelect = findViewById(R.id.videoSelect);
        layError = findViewById(R.id.videoError);
        OnClickListener click = v -> {
            if (videoClickListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.title) {
                videoClickListener.onVideoTitle(mOriginUrl);
            } else if (id == R.id.feekback) {
                videoClickListener.onVideoFeekback(mOriginUrl);
            } else if (id == R.id.videoShare) {
                videoClickListener.onVideoShare(mOriginUrl);
            } else if (id == R.id.videoScreen) {
                videoClickListener.onVideoScreen(mOriginUrl);
            } else if (id == R.id.videoSelect) {
                // Which callback fires depends on whether this player is currently the fullscreen
                // instance: onVideoHengSIze if it is, onVideoShuSize otherwise.
                if (isIfCurrentIsFullscreen()) {
                    videoClickListener.onVideoHengSIze();
                } else {
                    videoClickListener.onVideoShuSize();
                }
            } else if (id == R.id.videoRetry) {
                videoClickListener.onVideoGoNext();
            } else if (id == R.id.videoLines) {
                videoClickListener.onVideoGoMain();
            } else if (id == R.id.start) {
                // While playing, the player does not pause itself; it asks the listener through
                // onVideoOnpause. In any other state clickStartIcon lets the library start or
                // resume playback.
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    videoClickListener.onVideoOnpause();
                } else {
                    clickStartIcon();
                }
            }
        };
        // Every id here must exist in video_layout_live; if one is missing, findViewById returns
        // null and setOnClickListener throws when the player is built.
        int[] ids = {R.id.title, R.id.feekback, R.id.videoShare, R.id.videoScreen, R.id.videoSelect,
                R.id.videoRetry, R.id.videoLines, R.id.start};
        for (int id : ids) {
            findViewById(id).setOnClickListener(click);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_live;
    }

    /**
     * The parent updates its UI first, then the error panel and listener follow. Any state other
     * than playing, including preparing or error, reports onVideoPause, so that callback can fire
     * several times in a row.
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        layError.setVisibility(state == CURRENT_STATE_ERROR ? VISIBLE : GONE);
        if (videoClickListener != null) {
            if (state == CURRENT_STATE_PLAYING) {
                videoClickListener.onVideoPlay();
            } else {
                videoClickListener.onVideoPause();
            }
        }
    }

    public void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Sets the text of the videoHot view as given; no formatting is applied.
     */
    public void setPlayHot(String hot) {
        txtHot.setText(hot);
    }

    /**
     * This and setSelectIconHide toggle the size icon between VISIBLE and GONE; GONE also frees
     * its layout space.
     */
    public void setSelectIconShow() {
        imgSelect.setVisibility(VISIBLE);
    }

    public void setSelectIconHide() {
        imgSelect.setVisibility(GONE);
    }
}
