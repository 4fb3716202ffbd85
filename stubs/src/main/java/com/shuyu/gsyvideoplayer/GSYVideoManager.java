// Stand-in for GSYVideoPlayer: the shared "media player", here only the player view playing now; a release puts it back to normal.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The player view that holds the media player now, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    public void releaseMediaPlayer() {
        GSYVideoView old = listener;
        listener = null;
        if (old != null) {
            old.onCompletion();
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }

    /** Leaves full screen if a player of this activity is in it; true when one was. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        GSYVideoView full = findFullscreen(((Activity) context).getWindow().getDecorView());
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    private static GSYVideoView findFullscreen(View view) {
        if (view instanceof GSYVideoView && ((GSYVideoView) view).isIfCurrentIsFullscreen()) {
            return (GSYVideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYVideoView found = findFullscreen(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
