/*
 * Robolectric tests of the match detail screen against the test server: which panels and tabs each
 * match state gets, the anchor room, switching between live sources, the web tabs' JavaScript
 * bridge, player controls, the small floating window and casting to receivers. Every screen is
 * opened through start() or turned(), which first turn the network on and grant overlay
 * permission, so a test that changed either does not leak into the next. Several tests edit the
 * server's match objects or the casting SDK's fields directly and restore them in finally blocks,
 * since those objects are shared across tests.
 */
package com.veltevel.match;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.config.InitData;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.share.MatchLandShareDialog;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.common.view.video.VideoPlayLivePlayer;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.feedback.view.MatchFeedbackActivity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.common.hpplay.view.LinkDialog;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.veltevel.heibaizhibo.match.view.LiveListFragement;
import com.veltevel.heibaizhibo.match.view.MatchAnchorIntroduceFragment;
import com.veltevel.heibaizhibo.match.view.MatchAnchorlFragment;
import com.veltevel.heibaizhibo.match.view.MatchChatFragment;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.match.view.MatchWebFragment;
import com.veltevel.heibaizhibo.match.view.dialog.LiveLineVerticalDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The match detail screen: lines, anchors, channel list, web tabs, player controls, small window, casting. */
@Config(qualifiers = "w360dp-h3000dp")
public class MatchDetailTest extends MatchTestBase {

    @Test
    public void liveMatchPlaysItsFirstLineWithTabsFromTheConfig() {
        // Match 101 is live.
        MatchDetailActivity a = openMatch("101");
        VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
        // The first source is played, and its URL ends in 101-1.
        assertTrue(player.mOriginUrl.endsWith("/live/101-1.m3u8") && player.isInPlayingState());
        assertEquals("当前信号源：高清", text(player, R.id.title));
        assertEquals("热度:12000", text(player, R.id.videoHot));
        // The tabs come in the order the server's config lists them.
        assertEquals(Arrays.asList("聊天", "频道", "赛况", "阵容", "数据", "主播"), tabs(a));
    }

    @Test
    public void pastStatusPicksCountdownEndOrNoLivePanel() {
        // Match 104 has not started: the countdown panel shows instead of the player.
        MatchDetailActivity later = openMatch("104");
        assertTrue(later.findViewById(R.id.layMatchDetailNoStart).isShown() && !later.findViewById(R.id.matchPlayer).isShown());
        // The advert image and the countdown's seconds arrive asynchronously, hence the wait.
        assertTrue(waitFor(() -> later.findViewById(R.id.imgMatchNostart).isShown()      // the advert
                && text(later.findViewById(R.id.layout_video), R.id.txtMatchNostartSecond).length() > 0));
        click(later.findViewById(R.id.imgMatchNostartClose));
        assertFalse(later.findViewById(R.id.imgMatchNostart).isShown());
        // A match not yet started drops the match-state and lineup tabs.
        assertEquals(Arrays.asList("聊天", "频道", "数据", "主播"), tabs(later));

        // Match 103 has ended: its panel replaces the player and the anchors tab is gone.
        MatchDetailActivity ended = openMatch("103");
        assertTrue(ended.findViewById(R.id.layMatchDetailEnd).isShown() && !ended.findViewById(R.id.matchPlayer).isShown());
        assertEquals(Arrays.asList("聊天", "频道", "赛况", "阵容", "数据"), tabs(ended));

        List<JsonObject> matches = serverList("matches");
        // A copy of the first match with a new id and pastStatus 3, which is expected to show the
        // no-live panel.
        JsonObject lost = matches.get(0).deepCopy();
        lost.addProperty("id", 9100);
        lost.addProperty("pastStatus", 3);
        // Opened before the server knows id 9100, so loading fails and the error view appears.
        MatchDetailActivity failed = start(new Intent().putExtra("match_id", "9100"));   // unknown to the server yet
        ErrorView error = failed.findViewById(R.id.layContent).findViewById(R.id.error_view);
        assertTrue(waitFor(() -> error.errorView != null && error.errorView.isShown()));
        // The server serves requests on its own thread, so the list is changed under its lock.
        synchronized (server) {
            matches.add(lost);
        }
        try {
            // Retrying reloads the match, which now exists.
            click(error.errorView.findViewById(R.id.btnError));
            assertTrue(waitFor(() -> failed.findViewById(R.id.layMatchDetailNoLive).isShown()));
        } finally {
            synchronized (server) {
                // Removed in finally so later tests do not see the extra match.
                matches.remove(lost);
            }
        }
    }

    @Test
    public void anchorRoomShowsTheAnchorAndItsStream() {
        // Holding back the anchor's answer checks that the header is filled whichever answer
        // arrives first.
        server.delayNext("/api/member/info", 1500);   // the stream's answer comes before the anchor's
        MatchDetailActivity a = openAnchor(501);
        assertEquals(Arrays.asList("聊天", "主播"), tabs(a));
        VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
        assertTrue(player.mOriginUrl.endsWith("/live/a501.m3u8"));
        assertEquals("主播直播", text(player, R.id.title));
        View head = a.findViewById(R.id.layAnchor);
        // The header title is the anchor's name, two spaces and a dash, then the match's teams.
        assertEquals(Arrays.asList("小明解说  - 曼联VS利物浦", "关注: 10"), Arrays.asList(text(head, R.id.txtLiveTitle), text(head, R.id.txtAnchorFans)));
        assertEquals("每晚八点准时开播", text(a.findViewById(R.id.layNotice), R.id.txtNotice));
    }

    @Test
    public void followTheAnchorFromHeaderAndIntroduction() {
        // Following needs a logged-in user.
        login("13800000901");
        MatchDetailActivity a = openAnchor(502);
        View intro = a.findViewById(R.id.matchPager);
        assertEquals("+ 关注", text(a.findViewById(R.id.layAnchor), R.id.btnFollow));
        click(a.findViewById(R.id.btnFollow));
        assertTrue(waitFor(() -> "已关注".equals(text(a.findViewById(R.id.layAnchor), R.id.btnFollow))));
        // The introduction shows the count from the follow answer: 5 becomes 6.
        assertEquals("关注: 6", text(intro, R.id.txtAnchorFans));
        assertEquals(1, following(502));

        // Unfollowing from the introduction's button also updates the header button.
        click(intro.findViewById(R.id.imgFollow));
        assertTrue(waitFor(() -> "+ 关注".equals(text(a.findViewById(R.id.layAnchor), R.id.btnFollow))));
        assertEquals("关注: 5", text(intro, R.id.txtAnchorFans));
        assertEquals(0, following(502));
    }

    @Test
    public void linesFromTheTitleAndTheChannelTab() {
        Robolectric.buildActivity(MainActivity.class).setup();   // holds the score socket
        MatchDetailActivity a = openMatch("101");
        VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
        View channels = a.findViewById(R.id.lr_live_list);
        // Both sources currently have a signal.
        assertEquals(Arrays.asList("当前直播源有信号", "当前直播源有信号"), texts(channels, R.id.text_tip));
        JsonObject hd = serverMatch(101).getAsJsonArray("playCode").get(0).getAsJsonObject();
        hd.addProperty("status", 0);                            // lost its signal with no push: the switch's answer shows it
        try {
            // Chosen from the channel tab: the player switches to source 2, the 101-2 stream.
            click(channel(channels, "标清").findViewById(R.id.img_show_type));
            assertTrue(waitFor(() -> player.mOriginUrl.endsWith("/live/101-2.m3u8")));
            assertEquals("暂无信号,请选择其他信号源", text(channel(channels, "高清"), R.id.text_tip));
            // The live icon moves to the row now playing.
            assertTrue(showsIcon(channel(channels, "标清"), R.drawable.icon_live_show));
        } finally {
            // The status is restored in finally through the server, which pushes the change to the
            // screen.
            server.setSourceStatus(101, 1, 1);
        }
        assertTrue(waitFor(() -> "当前直播源有信号".equals(text(channel(channels, "高清"), R.id.text_tip))));
        click(player.findViewById(R.id.feekback));              // feedback names the source now playing
        // The feedback screen receives source 2, the one now playing.
        assertEquals(2, ((PlayCodeEntity) started(a).getSerializableExtra("playEntity")).getId());
        server.failNext("/api/index/live");                     // a failed switch: the list stays on the playing source
        click(channel(channels, "高清").findViewById(R.id.img_show_type));
        assertTrue(waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed switch, standard definition keeps the live icon and high definition
        // keeps its switch icon.
        assertTrue(showsIcon(channel(channels, "标清"), R.drawable.icon_live_show) && showsIcon(channel(channels, "高清"), R.drawable.icon_qh));
        assertTrue(player.mOriginUrl.endsWith("/live/101-2.m3u8"));
        wifi(false);
        click(channel(channels, "高清").findViewById(R.id.img_show_type));
        // With no network the switch is refused at once, without a request, so no wait is needed.
        assertEquals("暂无网络,切换失败", ShadowToast.getTextOfLatestToast());
        assertTrue(player.mOriginUrl.endsWith("/live/101-2.m3u8"));
        wifi(true);
        try {
            // The playing source loses its signal through a push.
            server.setSourceStatus(101, 2, 0);
            assertTrue(waitFor(() -> "暂无信号,请选择其他信号源".equals(text(channel(channels, "标清"), R.id.text_tip))));
            // A row without signal hides its switch button.
            assertFalse(channel(channels, "标清").findViewById(R.id.img_show_type).isShown());
        } finally {
            server.setSourceStatus(101, 2, 1);
        }
        assertTrue(waitFor(() -> "当前直播源有信号".equals(text(channel(channels, "标清"), R.id.text_tip))));
        assertTrue(channel(channels, "标清").findViewById(R.id.img_show_type).isShown());   // the signal is back: it can be chosen again

        click(player.findViewById(R.id.title));
        // Tapping the player's title opens the vertical list of sources.
        Dialog lines = ShadowDialog.getLatestDialog();
        assertTrue(lines instanceof LiveLineVerticalDialog && lines.isShowing());
        // The list is ordered as the server's sources are.
        assertEquals(Arrays.asList("高清", "标清"), texts(lines.getWindow().getDecorView(), R.id.txtMatchPlayName));
        click(withText(lines.getWindow().getDecorView(), R.id.txtMatchPlayName, "高清"));
        // Choosing a source closes the list and plays it.
        assertFalse(lines.isShowing());
        assertTrue(player.mOriginUrl.endsWith("/live/101-1.m3u8"));
        assertEquals("当前信号源：高清", text(player, R.id.title));
    }

    @Test
    public void anchorsTabListsTheMatchsAnchorsAndOpensARoom() {
        MatchDetailActivity a = openMatch("101");
        // The anchors tab's first fragment, found by type since the pager holds several.
        View tab = fragments(a, MatchAnchorlFragment.class).get(0).getView();
        String title = "小明解说  - 曼联 VS 利物浦";
        // The list loads asynchronously.
        assertTrue(waitFor(() -> withText(tab, R.id.txtTitle, title) != null));
        ErrorView error = tab.findViewById(R.id.error_view);
        server.failNext("/api/match/list");
        // autoRefresh starts a reload, which fails once because of failNext.
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh());
        assertTrue(waitFor(() -> error.errorView != null && error.errorView.isShown()));
        click(error.errorView.findViewById(R.id.btnError));
        // Retrying from the error view hides it and brings the list back.
        assertTrue(waitFor(() -> !error.isShown() && withText(tab, R.id.txtTitle, title) != null));
        View row = item(withText(tab, R.id.txtTitle, title));
        // The row shows the anchor room's hot count.
        assertEquals("热度: 3200", text(row, R.id.txtHot));
        click(row);
        Intent room = started(a);
        // Opening a room starts a new detail screen in anchor mode and finishes this one.
        assertTrue(room.getBooleanExtra("isAnchor", false) && a.isFinishing());
        assertEquals(501, room.getIntExtra("anchor_id", 0));
        assertEquals("101", room.getStringExtra("match_id"));

        // Match 106 turns the anchors tab on but has no anchor live.
        MatchDetailActivity none = openMatch("106");    // anchors tab on, nobody on air
        ErrorView empty = fragments(none, MatchAnchorlFragment.class).get(0).getView().findViewById(R.id.error_view);
        // An empty list shows the no-data view rather than the error view.
        assertTrue(waitFor(() -> empty.noDataView != null && empty.noDataView.isShown()));
    }

    @Test
    public void webTabsLoadTheirPageAndAnswerTheBridge() {
        login("13800000902");
        MatchDetailActivity a = openMatch("101");
        MatchWebFragment web = (MatchWebFragment) fragments(a, MatchWebFragment.class).get(0);
        WebView view = web.getView().findViewById(R.id.webView);
        // The first web tab loads the match page with mixed content never allowed.
        assertEquals(BaseH5URL.BASE_H5_MATCH, shadowOf(view).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // info() answers the page through a javascript: URL passed to the callback named info.
        web.info();
        String info = shadowOf(view).getLastLoadedUrl();
        // While the match page is loaded, the answer includes the user's token.
        assertTrue(info, info.startsWith("javascript:gq.jsCallBack('info','") && info.contains("\"token\""));
        view.loadUrl("https://other.example/page");
        web.info();
        // Once another address is loaded, info() sends no token.
        assertFalse(shadowOf(view).getLastLoadedUrl().contains("\"token\""));
        web.recieveLive();
        String live = shadowOf(view).getLastLoadedUrl();
        // recieveLive sends the match data to the page, including its store key and the team
        // names.
        assertTrue(live, live.startsWith("javascript:gq.jsCallBack('recieveLive','") && live.contains("\"store\":\"live/INFO\"")
                && live.contains("曼联"));
        web.goLogin();
        // goLogin opens the login screen.
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void turningTheScreenKeepsWhatEachTabShows() {
        // The screen opened and then recreated, as for a rotation.
        MatchDetailActivity a = turned(new Intent().putExtra("match_id", "101"));
        MatchWebFragment web = (MatchWebFragment) fragments(a, MatchWebFragment.class).get(0);
        WebView view = web.getView().findViewById(R.id.webView);
        // The restored web tab loaded its page again and still answers the bridge.
        assertEquals(BaseH5URL.BASE_H5_MATCH, shadowOf(view).getLastLoadedUrl());
        web.recieveLive();
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("曼联"));
        View anchors = fragments(a, MatchAnchorlFragment.class).get(0).getView();
        List<String> mine = Collections.singletonList("小明解说  - 曼联 VS 利物浦");    // this match's anchor alone
        // The restored anchors tab still lists only this match's anchors.
        assertTrue(waitFor(() -> texts(anchors, R.id.txtTitle).equals(mine)));
        RecyclerView chat = fragments(a, MatchChatFragment.class).get(0).getView().findViewById(R.id.recycleLive);
        // The chat tab has messages again after recreation.
        assertTrue(waitFor(() -> chat.getAdapter().getItemCount() > 0));
        View channels = fragments(a, LiveListFragement.class).get(0).getView();
        assertEquals(Arrays.asList("高清", "标清"), texts(channels.findViewById(R.id.lr_live_list), R.id.text_live_name));
        // An anchor room recreated the same way keeps its introduction.
        MatchDetailActivity room = turned(new Intent().putExtra("isAnchor", true).putExtra("anchor_id", 501)
                .putExtra("match_id", "101").putExtra("userhot", "3200"));
        View intro = fragments(room, MatchAnchorIntroduceFragment.class).get(0).getView();
        assertEquals(Arrays.asList("小明解说", "每晚八点准时开播"), Arrays.asList(text(intro, R.id.txtLiveTitle), text(intro, R.id.txtNotice)));
    }

    @Test
    public void playerControls() throws Exception {
        login("13800000903");
        MatchDetailActivity a = openMatch("101");
        VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
        click(player.findViewById(R.id.videoShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The share button reads the orientation from the configuration, so setting the field
        // picks the landscape dialog.
        a.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
        click(player.findViewById(R.id.videoShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MatchLandShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(player.findViewById(R.id.feekback));
        Intent feedback = started(a);
        assertEquals(MatchFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback is sent for source 1, the one playing, together with the match.
        assertEquals(1, ((PlayCodeEntity) feedback.getSerializableExtra("playEntity")).getId());
        assertNotNull(feedback.getSerializableExtra("matchEntity"));

        click(player.getFullscreenButton());
        assertTrue(player.isIfCurrentIsFullscreen());
        // The size choice is offered in fullscreen.
        click(player.findViewById(R.id.videoSelect));
        Dialog size = ShadowDialog.getLatestDialog();
        click(size.findViewById(R.id.layout_ls));
        // The choice is saved through InitData as "3" and the dialog closes.
        assertEquals("3", InitData.getData(a, InitData.selectVideoSize));
        assertFalse(size.isShowing());

        // the 3-minute refresh of the match takes the new hot count
        JsonObject match = serverMatch(101);
        // The hot count is changed on the server's own match object.
        match.addProperty("hots", "12345");
        try {
            // The private refresh task is run through reflection instead of waiting three minutes.
            Field task = MatchDetailActivity.class.getDeclaredField("timerTask");
            task.setAccessible(true);
            ((Runnable) task.get(a)).run();
            assertTrue(waitFor(() -> "热度:12345".equals(text(player, R.id.videoHot))));
        } finally {
            // Restored in finally so other tests see the original count.
            match.addProperty("hots", "12000");
        }
    }

    @Test
    public void leavingALiveMatchOffersAndOpensTheSmallWindow() {
        MatchDetailActivity a = openMatch("101");
        Dialog background = ShadowDialog.getLatestDialog();   // offered once, on the first screen shown while not playing
        // Opening it saves playBgStaus "1" and app "2".
        click(background.findViewById(R.id.layout_open));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(InitData.getData(a, InitData.playBgStaus), InitData.getData(a, InitData.app)));

        // Back from a live match offers the small window.
        back(a);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing() && offer != background);
        click(offer.findViewById(R.id.layout_open));
        // Accepting closes the screen and shows the floating window.
        assertTrue(a.isFinishing());
        View window = FloatWindow.get().getView();
        assertTrue(window.isAttachedToWindow());
        // The window's first child is a player streaming the same 101-1 source.
        assertTrue(((StandardGSYVideoPlayer) ((android.view.ViewGroup) window).getChildAt(0)).mOriginUrl.endsWith("/live/101-1.m3u8"));
        // Tapping the window closes it and reopens the detail screen for match 101.
        click(window);
        assertNull(FloatWindow.get());
        assertEquals("101", started(a).getStringExtra("match_id"));

        MatchDetailActivity second = openMatch("101");       // each offer is made once: back goes straight to the window
        // No new dialog opened: the latest one is still the offer.
        assertEquals(offer, ShadowDialog.getLatestDialog());
        VideoPlayLivePlayer player = second.findViewById(R.id.matchPlayer);
        click(player.getFullscreenButton());
        // The first back only leaves fullscreen.
        back(second);                                        // from fullscreen, back only leaves it
        assertFalse(player.isIfCurrentIsFullscreen() || second.isFinishing());
        back(second);
        // The second back closes the screen and opens the window without asking.
        assertTrue(second.isFinishing() && FloatWindow.get() != null);
        // Closed here so the third screen starts without a window.
        FloatWindow.destroy();

        MatchDetailActivity third = openMatch("101");
        // Set after opening, because start() grants the permission again.
        ShadowSettings.setCanDrawOverlays(false);            // no overlay permission: no window
        back(third);
        assertTrue(third.isFinishing() && FloatWindow.get() == null);
    }

    @Test
    public void castingAsksForTheAddressAndSearchesForReceivers() {
        MatchDetailActivity a = openMatch("101");
        VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
        click(player.findViewById(R.id.videoScreen));
        // The cast button asks the server for the stream address.
        assertTrue(waitFor(() -> server.lastHeaders("/api/index/m3u8-live-url") != null));
        // Gives the answer time to be handled before checking that no dialog opened.
        settle(300);
        // the address cannot be decrypted (the server holds no private key): no dialog opens
        assertFalse(ShadowDialog.getLatestDialog() instanceof LinkDialog);

        // Built directly with the playing URL.
        LinkDialog cast = new LinkDialog(a, R.style.PushDialogStyle, player.mOriginUrl);   // as the decrypted address opens it
        cast.goShow();
        // With no receivers the dialog reports none found.
        assertTrue(waitFor(() -> "未搜索到设备!".equals(text(cast.getWindow().getDecorView(), R.id.tv_browse_state))));
        click(cast.findViewById(R.id.tv_cancel_hpplay));
        assertFalse(cast.isShowing());
    }

    @Test
    public void castingPlaysOnTheChosenReceiverAndEndsTheSpinnerWhateverItAnswers() {
        // The test reads and sets the SDK's fields itself: found, connecting, connected, playing
        // and the connect listener.
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();   // the test plays the receivers behind it
        LelinkServiceInfo tv = new LelinkServiceInfo("客厅电视", "tv-1");
        LelinkServiceInfo unnamed = new LelinkServiceInfo("", "tv-2");
        // Receivers already listed before the screen opens are found when the dialog searches.
        sdk.found.addAll(Arrays.asList(tv, unnamed));
        try {
            MatchDetailActivity a = openMatch("101");
            VideoPlayLivePlayer player = a.findViewById(R.id.matchPlayer);
            LinkDialog cast = new LinkDialog(a, R.style.PushDialogStyle, player.mOriginUrl);   // as the decrypted address opens it
            cast.goShow();
            RecyclerView devices = cast.findViewById(R.id.recycler_browse);
            assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 2));
            // Lets the list lay out its rows before they are clicked.
            idleFor(50);

            click(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview));
            // Choosing a receiver shows the spinner and starts connecting to it.
            assertTrue(cast.loadingDialog.isShowing() && sdk.connecting == tv);
            sdk.connectListener.onDisconnect(tv, 1, 0);                 // the receiver refuses the link
            idleFor(50);
            // A refused link ends the spinner.
            assertFalse(cast.loadingDialog.isShowing());

            click(devices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textview));
            sdk.connected.add(unnamed);
            sdk.connectListener.onConnect(unnamed, 1);                  // links, but names itself ""
            idleFor(50);
            assertFalse(cast.loadingDialog.isShowing());
            // The receiver with an empty name connects, but nothing is played on it.
            assertNull(sdk.playing);

            click(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview));
            sdk.connected.add(tv);
            sdk.connectListener.onConnect(tv, 1);
            idleFor(50);
            assertFalse(cast.loadingDialog.isShowing());
            assertEquals(player.mOriginUrl, sdk.playing);
            // Only the TV counts as connected now; the unnamed receiver no longer does.
            assertEquals(Collections.singletonList(tv), sdk.connected);

            sdk.playing = null;
            sdk.connected.clear();
            // Cleared first so any replay after this disconnect would show.
            sdk.connectListener.onDisconnect(tv, 2, 0);                 // the receiver is switched off
            idleFor(50);
            assertNull(sdk.playing);
            // A disconnect of a receiver switched off does not prompt the user to connect.
            assertNotEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
            click(cast.findViewById(R.id.tv_cancel_hpplay));
            assertFalse(cast.isShowing());
        } finally {
            // The SDK is a singleton, so its fields are reset for the other tests.
            sdk.found.clear();
            sdk.connected.clear();
            sdk.connecting = null;
            sdk.playing = null;
        }
    }

    static MatchDetailActivity openMatch(String id) {
        MatchDetailActivity a = start(new Intent().putExtra("match_id", id));
        // The screen is ready once its tabs exist; the result is not checked, so a screen that
        // never loads fails later assertions instead.
        waitFor(() -> tabs(a).size() > 0);
        return a;
    }

    static MatchDetailActivity openAnchor(int anchorId) {
        MatchDetailActivity a = start(new Intent().putExtra("isAnchor", true).putExtra("anchor_id", anchorId)
                .putExtra("match_id", "101").putExtra("userhot", "3200"));
        waitFor(() -> tabs(a).size() > 0);
        return a;
    }

    static MatchDetailActivity start(Intent intent) {
        wifi(true);
        // Granted every time, so a test that withdrew permission does not affect the next.
        ShadowSettings.setCanDrawOverlays(true);
        // setClass fills in the component for the activity being built.
        intent.setClass(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    /** The screen opened, then recreated as the system does on a turn of the phone. */
    static MatchDetailActivity turned(Intent intent) {
        wifi(true);
        ShadowSettings.setCanDrawOverlays(true);
        intent.setClass(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
        // setup() takes the activity to resumed.
        ActivityController<MatchDetailActivity> c = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup();
        // The first load finishes before recreating, so the restored state includes the tabs.
        waitFor(() -> tabs(c.get()).size() > 0);
        c.recreate();
        waitFor(() -> tabs(c.get()).size() > 0);
        // After recreate the controller holds the new instance, which is returned.
        return c.get();
    }

    static List<String> tabs(MatchDetailActivity a) {
        // The title text of each tab, in order.
        return texts(a.findViewById(R.id.tabMatch), R.id.txtMatchTitle);
    }

    static View channel(View channels, String name) {
        // The row of the channel list whose source name matches.
        return item(withText(channels, R.id.text_live_name, name));
    }

    static void wifi(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Connected Wi-Fi when on, no active network when off.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A press of the back key. */
    static void back(MatchDetailActivity a) {
        // Both down and up are sent, as a real key press does.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lets the dialogs and animations started by the key run.
        idleFor(50);
    }

    /** Whether the row's switch button shows the drawable. */
    static boolean showsIcon(View row, int drawable) {
        ImageView icon = row.findViewById(R.id.img_show_type);
        // Drawables loaded from the same resource share a constant state, so comparing states
        // tells which icon is set.
        return icon.getDrawable().getConstantState().equals(icon.getResources().getDrawable(drawable, null).getConstantState());
    }

    static List<Fragment> fragments(MatchDetailActivity a, Class<?> type) {
        // Copied so the filter edits a list of its own.
        List<Fragment> found = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        found.removeIf(f -> !type.isInstance(f));
        return found;
    }

    /** Whether the server now holds the logged-in user as following the anchor. */
    static int following(int anchorId) {
        @SuppressWarnings("unchecked") Map<String, String> headers = new BaseHeadMap();
        // Asks the server directly and blocks for the answer; is_follow is 1 while following and 0
        // otherwise.
        return AppleApplication.getApiHelper().createApiService().anchorInfo(headers,
                Collections.singletonMap("user_id", anchorId)).blockingFirst().getData().getDetail().getIs_follow();
    }
}
