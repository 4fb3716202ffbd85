/*
 * Opens VideoDetailActivity with the same extras the video list passes and checks its title, date,
 * shortened counts, player source, recommendations, likes, sharing and moving to another video. It
 * also covers the guest path, a failed recommendation request, an unknown id and formatNum. The
 * static detail helper reads a video's current record from the server with a blocking call, and
 * VideoListTest reuses it. Comparing that record before and after a tap shows whether the tap
 * reached the server.
 */
package com.veltevel.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.common.view.video.VideoDetailsView;
import com.veltevel.heibaizhibo.entity.hot.VideoDetailsEntity;
import com.veltevel.heibaizhibo.hot.view.VideoDetailActivity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** VideoDetailActivity, opened as the video list opens it. */
public class VideoDetailTest extends HotBase {

    /** The video as the server holds it now, for the user logged in (if any). */
    @SuppressWarnings("unchecked")
    static VideoDetailsEntity.DetailBean detail(String id) {
        // The id arrives as a string, as in the intent extra, and is sent as an integer query
        // value.
        Map<String, Integer> query = new HashMap<>();
        query.put("video_id", Integer.valueOf(id));
        Map<String, String> headers = new BaseHeadMap();
        return AppleApplication.getApiHelper().createApiService().videoDetails(headers, query).blockingFirst().getData().getDetail();
    }

    private VideoDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("video_id", id);
        intent.putExtra("index", 0);
        // NEW_TASK lets the intent start from the application context, which is what open builds
        // it with.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return start(VideoDetailActivity.class, intent);
    }

    @Test
    public void detailShowsCountsRecommendationsLikesAndShare() {
        login("13900070031");
        VideoDetailActivity activity = open("207");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> count(root, R.id.rvRecommendVideo) == 10));
        assertEquals("欧冠夜精彩扑救", text(root, R.id.txtTitle));
        assertEquals("2024.05.07", text(root, R.id.tvTime));
        // Counts are shortened: the server's 12346 views show as "12.3k".
        assertEquals("12.3k", text(root, R.id.txtDetailsPlayNum));
        assertEquals("999", text(root, R.id.txtDetailsCommendNum));
        VideoDetailsView player = root.findViewById(R.id.videoDetail);
        assertEquals(server.baseUrl() + "/live/v207.m3u8", player.mOriginUrl);
        assertTrue(waitFor(() -> player.mCurrentState == VideoDetailsView.CURRENT_STATE_PLAYING));
        assertEquals(12346, detail("207").getView_count());

        click(root.findViewById(R.id.layLike));
        // The like raises 999 to 1000, which the screen shows as "1k"; the icon and the server
        // record must change as well.
        assertTrue(waitFor(() -> "1k".equals(text(root, R.id.txtDetailsCommendNum))));
        assertEquals(R.mipmap.hot_ic_video_praise_num_select,
                shadowOf(((ImageView) root.findViewById(R.id.imgLikeTag)).getDrawable()).getCreatedFromResId());
        assertEquals(1000, detail("207").getLike_count());

        View first = row(root, R.id.rvRecommendVideo, 0);
        assertEquals("曼联绝杀集锦", text(first, R.id.txtTitle));
        // Read from the server before the tap, so the check holds whatever earlier tests left
        // behind.
        int likes = detail("201").getLike_count();
        click(first.findViewById(R.id.imgVideoGive));
        assertTrue(waitFor(() -> String.valueOf(likes + 1).equals(text(row(root, R.id.rvRecommendVideo, 0), R.id.txtVideoGive))));
        assertEquals(likes + 1, detail("201").getLike_count());

        click(root.findViewById(R.id.imgDetailsShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the dialog does not cover the recommendation row that is tapped next.
        ShadowDialog.getLatestDialog().dismiss();

        click(row(root, R.id.rvRecommendVideo, 1));
        // Opening a recommendation replaces this screen: it finishes and starts a new detail
        // screen for video 202.
        assertTrue(activity.isFinishing());
        Intent next = started(activity);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("video_id"));
    }

    @Test
    public void guestFailuresAndNumberForms() {
        int views = detail("204").getView_count();
        // Only the recommendation request fails and the details still load; the wait for the title
        // and a 500 ms settle give the failure time to arrive.
        server.failNext("/api/video/recommend-list");
        VideoDetailActivity activity = open("204");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> "湖人vs勇士 全场回放".equals(text(root, R.id.txtTitle))));
        settle(500);
        assertEquals(0, count(root, R.id.rvRecommendVideo));
        // The failure must be handled in its subscriber; anything passed to RxJava's error handler
        // would show up here.
        assertTrue(crashes.toString(), crashes.isEmpty());
        // A guest opening the video leaves the server's view count unchanged.
        assertEquals(views, detail("204").getView_count());
        click(root.findViewById(R.id.layLike));
        Intent login = started(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        VideoDetailActivity missing = open("999");
        assertTrue(waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast())));
        ErrorView error = missing.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.errorView.getVisibility());

        // formatNum is called on any instance: 150000000 gives "1.5亿", and 1050 gives "1k", not
        // "1.05k".
        assertEquals("1.5亿", missing.formatNum(150000000).toString());
        assertEquals("1k", missing.formatNum(1050).toString());
    }
}
