package com.veltevel.heibaizhibo.match.common.smallwindow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;

/**
 * The small-window player: plays bundle's videoUrl; a tap closes the window and reopens the match
 * (bundle's isAnchor, anchor_id, match_id). The player is released when the window goes.
 */
public class FloatPlayerView extends FrameLayout {
    private StandardGSYVideoPlayer videoPlayer;

    public FloatPlayerView(Context context, final Bundle bundle) {
        super(context);
        videoPlayer = new StandardGSYVideoPlayer(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoPlayer.setUp(bundle.getString("videoUrl"), false, "");
        videoPlayer.startPlayLogic();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.destroy();
                Intent intent = new Intent(getContext(), MatchDetailActivity.class);
                if (bundle.getBoolean("isAnchor")) {
                    intent.putExtra("isAnchor", true);
                    intent.putExtra("anchor_id", bundle.getInt("anchor_id"));
                }
                intent.putExtra("match_id", bundle.getString("match_id"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * The whole window is one tap (and drag) target, so the player's own controls get no touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        videoPlayer.release();
    }
}
