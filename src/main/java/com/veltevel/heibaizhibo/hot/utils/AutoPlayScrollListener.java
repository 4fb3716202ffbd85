/*
 * Starts the first fully visible video player in a RecyclerView once scrolling stops. onScrolled
 * records the first and last visible adapter positions from a LinearLayoutManager and derives how
 * many rows are on screen. When the scroll state turns idle, autoPlayVideo walks that many child
 * views and picks the first whose player is completely visible. It then asks handleVideo to start
 * that player. Nothing is started while a FloatWindow exists.
 */
package com.veltevel.heibaizhibo.hot.utils;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.common.view.video.VideoPlayListView;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;

public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

    /**
     * These are updated only by onScrolled, and only for a LinearLayoutManager; before the first
     * scroll visibleCount stays 0, so an idle event scans nothing.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private int visibleCount = 0;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // The range is inclusive: first 3 and last 5 give 3 visible rows.
            visibleCount = lastVisibleItem - firstVisibleItem + 1;
        }
    }

    /**
     * getChildAt indexes attached views in layout order, not adapter positions, so i runs from 0
     * to visibleCount-1 over the rows on screen; rows without a videoListItem player are skipped.
     */
    private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView == null || recyclerView.getChildAt(i) == null || recyclerView.getChildAt(i).findViewById(R.id.videoListItem) == null) {
                continue;
            }
            VideoPlayListView videoPlayListView = recyclerView.getChildAt(i).findViewById(R.id.videoListItem);
            Rect rect = new Rect();
            // getLocalVisibleRect gives the unclipped part of the player in its own coordinates.
            // For a 600px player, 0..600 means it is fully shown and is chosen; 120..600 means its
            // top is cut off, so the next row is tried.
            videoPlayListView.getLocalVisibleRect(rect);
            int videoHeight = videoPlayListView.getHeight();
            // only the first fully visible player is handled
            if (rect.top == 0 && rect.bottom == videoHeight) {
                handleVideo(vte, videoPlayListView);
                break;
            }
        }
    }

    /**
     * When FloatWindow.get() is non-null, both actions return without touching the player.
     * Playback starts only if the player is not already playing, and pauses only if it is, so
     * repeated idle events do not restart a running video.
     */
    private void handleVideo(VideoTagEnum vte, VideoPlayListView videoPlayListView) {
        switch (vte) {
            case TAG_AUTO_PLAY_VIDEO:
                if (FloatWindow.get() != null) {
                    return;
                }
                if (!videoPlayListView.isInPlayingState()) {
                    startPlayLogic(videoPlayListView, videoPlayListView.getContext());
                }
                break;
            case TAG_PAUSE_VIDEO:
                if (FloatWindow.get() != null) {
                    return;
                }
                if (videoPlayListView.isInPlayingState()) {
                    videoPlayListView.onVideoPause();
                }
                break;
            default:
                break;
        }

    }

    private void startPlayLogic(VideoPlayListView videoPlayListView, Context context) {
        videoPlayListView.startPlayLogic();
    }

    private enum VideoTagEnum {

        TAG_AUTO_PLAY_VIDEO,
        TAG_PAUSE_VIDEO;
    }
}
