/*
 * Drives the recommend page inside a real MainActivity against the test server. open waits for
 * today's matches and the header's first source. The helpers fetch strip and today rows by
 * position and tell whether the header plays a given server path. Each test taps rows, the banner,
 * the notice, booking and refresh controls, then checks the screens started, the texts shown and,
 * through blocking API calls, the server's state. Two static helpers check that a selected strip
 * card's texts contrast with its fill, using sRGB relative luminance.
 */
package com.veltevel.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.video.VideoMainView;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.hot.view.RecommendFragment;
import com.veltevel.heibaizhibo.hot.view.VideoDetailActivity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.webview.BaseH5Activity;
import com.veltevel.heibaizhibo.webview.BaseUrlAcivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/** The recommend page on MainActivity's first tab: strip, header player, banner, notices, today's matches. */
public class RecommendTest extends HotBase {
    private MainActivity main;
    private View root;

    /** Starts the main screen as the splash does and waits for the lists and the header's first source. */
    private void open() {
        main = start(MainActivity.class, null);
        root = main.getWindow().getDecorView();
        // Both parts are needed: the list count can be reached before the header player has a
        // source, and plays compares against mOriginUrl.
        assertTrue(waitFor(() -> count(root, R.id.rvTodayFocus) > 0 && player().mOriginUrl != null));
    }

    private VideoMainView player() {
        return root.findViewById(R.id.videoMain);
    }

    private boolean plays(String path) {
        // True only when the source is exactly this path on the test server and the player is in
        // the playing state; a source that is loaded but paused or still preparing does not count.
        return (server.baseUrl() + path).equals(player().mOriginUrl) && player().mCurrentState == VideoMainView.CURRENT_STATE_PLAYING;
    }

    private View strip(int position) {
        return row(root, R.id.rvHotRecommend, position);
    }

    private View today(int position) {
        return row(root, R.id.rvTodayFocus, position);
    }

    private Intent bannerTap() {
        // Taps the banner's first child view and returns the next activity intent started from
        // main, so each call uses up one started intent.
        click(((ViewGroup) root.findViewById(R.id.hotBanner)).getChildAt(0));
        return started(main);
    }

    @Test
    public void pageShowsStripHeaderBannerNoticesAndToday() {
        open();
        // two live matches, a highlight, a replay, a programme, and the "more" tile
        assertEquals(6, count(root, R.id.rvHotRecommend));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layLive).getVisibility());
        assertEquals("曼联", text(root, R.id.txtHotMatchLeagueLeft));
        assertEquals("1", text(root, R.id.txtHotMatchScoreLeft));
        assertEquals("上半场35'", text(root, R.id.txtHotMatchLive));
        assertEquals("曼联绝杀集锦", text(strip(2), R.id.tvTitle));
        assertEquals("巴萨", text(strip(3), R.id.tvContingentTwoName));

        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_hot_yq).getVisibility());
        click(root.findViewById(R.id.notice));
        Intent notice = started(main);
        assertEquals(BaseH5Activity.class.getName(), notice.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/img/notice1.png", notice.getStringExtra("url"));
        assertEquals("公告", notice.getStringExtra("title"));

        Intent match = bannerTap();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("104", match.getStringExtra("match_id"));
        // The idle time lets the banner move on, so the same tap then opens a page screen instead
        // of the match.
        idleFor(30000);
        Intent page = bannerTap();
        assertEquals(BaseUrlAcivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动页", page.getStringExtra("title"));

        // today's hot matches by time: two live, two to come
        assertEquals(4, count(root, R.id.rvTodayFocus));
        assertEquals("视频直播", text(today(0), R.id.txtLiveStatus));
        assertEquals("预约比赛", text(today(2), R.id.txtLiveStatus));
        // A match that is still to come shows a dash in place of a score.
        assertEquals("—", text(today(2), R.id.txtHomeCount));
    }

    @Test
    public void failedStripShowsErrorWithRetryAndEmptyShowsNoData() {
        // The first strip request fails, so the fragment shows its error view; the retry button
        // then loads the six tiles and hides the error root.
        server.failNext("/api/match/recommend-list");
        main = start(MainActivity.class, null);
        root = main.getWindow().getDecorView();
        ErrorView error = RecommendFragment.recommendFragment.getView().findViewById(R.id.error_view);
        assertTrue(waitFor(() -> error.errorView != null && error.errorView.getVisibility() == View.VISIBLE));
        click(error.findViewById(R.id.btnError));
        assertTrue(waitFor(() -> count(root, R.id.rvHotRecommend) == 6));
        assertEquals(View.GONE, error.mRootView.getVisibility());

        // Passing an empty list straight to the fragment's result method shows the no-data view
        // without a server round trip.
        RecommendFragment.recommendFragment.resultHotRecommend(new Gson().fromJson("{\"list\":[]}", HotRecommendEntity.class));
        assertEquals(View.VISIBLE, error.noDataView.getVisibility());
    }

    @Test
    public void stripTapPlaysEntryAndHeaderOpensItsScreen() {
        open();
        assertTrue(waitFor(() -> plays("/live/101-1.m3u8")));
        click(strip(2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layVideo).getVisibility());
        assertEquals("曼联绝杀集锦", text(root, R.id.txtVideoTitle));
        assertTrue(waitFor(() -> plays("/live/v201.m3u8")));
        click(player().findViewById(R.id.surface_container));
        // The header opens details with startActivityForResult, so the intent is read from that
        // queue and not through started().
        Intent video = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("video_id"));

        click(strip(1));
        assertTrue(waitFor(() -> plays("/live/102-3.m3u8")));
        assertEquals("湖人", text(root, R.id.txtHotMatchLeagueLeft));
        click(player().findViewById(R.id.surface_container));
        Intent live = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MatchDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("102", live.getStringExtra("match_id"));

        // the end of a video plays the next entry; after the last one (the "more" tile is skipped) the first
        player().onAutoCompletion();
        assertTrue(waitFor(() -> plays("/live/v201.m3u8")));
        click(strip(4));
        assertTrue(waitFor(() -> plays("/live/v205.m3u8")));
        // Entry 4 is the last playable entry and entry 5 is the "more" tile, so this completion
        // wraps round to entry 0's stream.
        player().onAutoCompletion();
        assertTrue(waitFor(() -> plays("/live/101-1.m3u8")));
        assertEquals("曼联", text(root, R.id.txtHotMatchLeagueLeft));
    }

    @Test
    public void selectedCardTextsReadOnTheSelectedFill() {
        open();
        click(strip(1));   // a card first bound unselected
        // Selection is applied after the click has been handled, so the test waits before it reads
        // the card.
        assertTrue(waitFor(() -> strip(1).isSelected()));
        ViewGroup card = (ViewGroup) strip(1);
        // The card background is a state drawable; getCurrent() gives the layer for the selected
        // state, whose GradientDrawable colour is the fill behind the texts.
        int fill = ((GradientDrawable) card.getBackground().getCurrent()).getColor().getDefaultColor();
        for (View v : views(card)) {
            // Only texts that are shown are checked; a failure message names the view by its
            // resource entry name.
            if (v instanceof TextView && v.isShown()) {
                int text = ((TextView) v).getCurrentTextColor();
                assertTrue(v.getResources().getResourceEntryName(v.getId()), contrast(text, fill) >= 3);
            }
        }
    }

    /**
     * Pre-order walk: the view itself first, then each child's subtree in child order.
     */
    private static List<View> views(View v) {
        List<View> all = new java.util.ArrayList<>(Collections.singletonList(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        // Ratio of the lighter luminance to the darker one, each plus 0.05; white on black gives
        // (1 + 0.05) / (0 + 0.05) = 21, two equal colours give 1, and the test requires at least
        // 3.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double[] weight = {0.2126, 0.7152, 0.0722};
        int[] channel = {Color.red(c), Color.green(c), Color.blue(c)};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double v = channel[i] / 255.0;
            // Each channel is scaled to 0..1 and linearised: low values are divided by 12.92, the
            // rest go through the 2.4 power curve. Pure white linearises to 1 in every channel and
            // weighs 0.2126 + 0.7152 + 0.0722 = 1.
            l += weight[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> bookings() {
        Map<String, String> headers = new BaseHeadMap();
        return AppleApplication.getApiHelper().createApiService().subscribeIDS(headers).blockingFirst().getData().getList();
    }

    @Test
    public void reserveAndCancelTodaysMatch() {
        open();
        // For a guest the booking control opens LoginActivity instead of booking.
        click(today(2).findViewById(R.id.layStatus));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        login("13900070001");
        click(today(2).findViewById(R.id.layStatus));
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("取消预约", text(today(2), R.id.txtLiveStatus));
        assertTrue(MainActivity.userOrder.containsKey(104));
        // The server holds exactly this one booking, so the tap reached the API and not only the
        // local map.
        assertEquals(Collections.singletonList(104), bookings());

        click(today(2).findViewById(R.id.layStatus));
        assertTrue(waitFor(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("预约比赛", text(today(2), R.id.txtLiveStatus));
        assertFalse(MainActivity.userOrder.containsKey(104));
        assertTrue(bookings().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullToRefreshReloadsAndAllHotOpensHotMatches() {
        open();
        login("13900070002");
        click(strip(4));
        assertEquals("足球周刊", text(root, R.id.txtVideoTitle));
        // booked elsewhere: the reloaded list shows it
        Map<String, Integer> booking = Collections.singletonMap("live_id", 106);
        AppleApplication.getApiHelper().createApiService().order(new BaseHeadMap(), booking).blockingFirst();

        SmartRefreshLayout refresh = RecommendFragment.recommendFragment.getView().findViewById(R.id.refreshLayout);
        // autoRefresh returns true when a refresh starts; the wait then watches today's row 3, the
        // match booked above, for the booked icon.
        assertTrue(refresh.autoRefresh());
        assertTrue(waitFor(() -> shadowOf(((ImageView) today(3).findViewById(R.id.imgLiveIcon)).getDrawable())
                .getCreatedFromResId() == R.mipmap.match_order_selected));
        assertEquals("曼联", text(root, R.id.txtHotMatchLeagueLeft));
        // the header's cycle starts again from the first entry: its end plays the second
        assertTrue(waitFor(() -> plays("/live/101-1.m3u8")));
        player().onAutoCompletion();
        assertTrue(waitFor(() -> plays("/live/102-3.m3u8")));
        // Load-more does not start on this page, while a second refresh does.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());

        click(root.findViewById(R.id.tvAllHot));
        // The "all hot" link switches MainActivity to tab index 2 and its match pager to page 1.
        assertEquals(2, main.currentTab);
        assertTrue(waitFor(() -> root.findViewById(R.id.matchPager) != null
                && ((ViewPager) root.findViewById(R.id.matchPager)).getCurrentItem() == 1));
    }

    @Test
    public void pushedScoresAndTimedRefreshUpdateByLiveId() throws Exception {
        open();
        // Scores are pushed over the websocket client, so the test waits until it is open.
        assertTrue(waitFor(() -> main.jWebSClientService != null && main.jWebSClientService.client.isOpen()));
        try {
            server.updateScore(101, "3", "1", "41'", "上半场");
            assertTrue(waitFor(() -> "3".equals(text(strip(0), R.id.tvContingentOneFraction))
                    && "3".equals(text(today(0), R.id.txtHomeCount))));
            // The strip joins period and clock with a space; the header, updated only by the timed
            // refresh below, shows them without one.
            assertEquals("上半场 41'", text(strip(0), R.id.tvMatchTime));

            // the refresh that MainActivity runs every three minutes, run now
            Field field = MainActivity.class.getDeclaredField("timerTask");
            field.setAccessible(true);
            assertTrue(waitFor(() -> task(field) != null));
            task(field).run();
            assertTrue(waitFor(() -> "3".equals(text(root, R.id.txtHotMatchScoreLeft))));
            assertEquals("上半场41'", text(root, R.id.txtHotMatchLive));
        } finally {
            // Puts the server's score for match 101 back to the values the other tests assert (1,
            // 0, 35').
            server.updateScore(101, "1", "0", "35'", "上半场");
        }
    }

    private TimerTask task(Field field) {
        // Wraps the checked exception so that the method can be called inside waitFor's lambda.
        try {
            return (TimerTask) field.get(main);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
