/*
 * Exercises the screens opened from the user tab: settings, logout, tasks, bookings and follows,
 * all run through Robolectric against the local server. Bookings and follows are made straight
 * through the API before the screens open, so each list starts with known rows. State shared
 * across screens is checked where it lives: InitData preferences, JPush's stop state and the
 * static MainActivity.userOrder map. The follow tests add anchors to the server's live anchor list
 * through reflection and trim it back in a finally block, so later tests see the server's own
 * data.
 */
package com.veltevel.user;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.veltevel.R;
import com.veltevel.common.config.InitData;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.*;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stub.server.LocalServer;

/** Settings, tasks, bookings and follows, the screens the user tab's entries open. */
public class UserScreensTest extends UserTestBase {

    @Test
    public void settingTogglesAreKeptAndTheCacheVersionAndPrivacyShow() throws Exception {
        login(newPhone());
        SettingActivity screen = open(SettingActivity.class);
        // Parallel arrays: entry i pairs a toggle view with its InitData key and its default
        // selected state.
        int[] toggles = {R.id.imgPush, R.id.imgPlay, R.id.imgWindow, R.id.imgWifi};
        String[] keys = {InitData.pushSatus, InitData.playBgStaus, InitData.windowsStatus, InitData.wifiStatus};
        boolean[] defaults = {true, true, true, false};
        for (int i = 0; i < toggles.length; i++) {
            assertEquals(defaults[i], screen.findViewById(toggles[i]).isSelected());
            click(screen, toggles[i]);
            assertEquals(!defaults[i], screen.findViewById(toggles[i]).isSelected());
            // Turning off a switch that starts on stores "0", and turning on the one that starts
            // off stores "1".
            assertEquals(defaults[i] ? "0" : "1", InitData.getData(screen, keys[i]));
        }
        // The push toggle is now off, so JPush must be stopped.
        assertTrue(JPushInterface.isPushStopped(screen));
        // Switching the first three back on while wifi stays on leaves all four selected, which a
        // new settings screen must show.
        click(screen, R.id.imgPush);
        click(screen, R.id.imgPlay);
        click(screen, R.id.imgWindow);
        assertFalse(JPushInterface.isPushStopped(screen));
        // Writes 3072 bytes into the cache directory so the cache label cannot read "0K" until it
        // is cleared.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getCacheDir(), "picture.cache"))) {
            out.write(new byte[3072]);
        }
        SettingActivity again = open(SettingActivity.class);
        for (int id : toggles) assertTrue(again.findViewById(id).isSelected());

        assertNotEquals("0K", text(again, R.id.txtCache));
        click(again, R.id.layCache);
        assertEquals("0K", text(again, R.id.txtCache));
        // The version label is "V" followed by the package's versionName.
        assertEquals("V" + again.getPackageManager().getPackageInfo(again.getPackageName(), 0).versionName, text(again, R.id.txtVersion));
        click(again, R.id.layout_private);
        Intent web = started(again);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(BaseH5URL.BASE_H5_PROTOCOL, web.getStringExtra("path"));
    }

    @Test
    public void logoutClearsTheUserAndGoesBackToTheHotTab() {
        login(newPhone());
        // Booking match 104 on the server first lets the test see userOrder fill and then empty on
        // logout.
        api().order(head(), id("live_id", 104)).blockingFirst();
        MainActivity main = mainOnUserTab();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));
        click(userTab(main), R.id.laySetting);
        SettingActivity screen = next(main, SettingActivity.class).get();
        assertTrue(screen.findViewById(R.id.txtSystemExit).isShown());
        click(screen, R.id.txtSystemExit);
        assertTrue(screen.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
        assertTrue(MainActivity.userOrder.isEmpty());
        // Logout returns to the hot tab and hides the user tab, whose login row shows once it is
        // reopened.
        assertTrue(main.findViewById(R.id.imgHot).isSelected() && !userTab(main).isShown());
        click(main, R.id.layMy);
        assertTrue(userTab(main).findViewById(R.id.layLogin).isShown());
        // A logged-out settings screen hides the exit button.
        assertFalse(open(SettingActivity.class).findViewById(R.id.txtSystemExit).isShown());
    }

    @Test
    public void tasksListSignInAndLeadToTheMatchTabsOrTheInviteShare() {
        login(newPhone());
        MainActivity main = mainOnUserTab();
        click(userTab(main), R.id.layTask);
        TaskActivity screen = next(main, TaskActivity.class).get();
        // Before signing in, the button offers 20 gold and the balance is 0.
        assertTrue(waitFor(() -> text(screen, R.id.btnSign).equals("今日签到 +20")));
        assertEquals("0", text(screen, R.id.txtGold));
        View daily = screen.findViewById(R.id.rvDaily), novice = screen.findViewById(R.id.rvNovice);
        for (String s : new String[]{"分享直播", "去分享", "去观看", "去助力", "邀请好友", "去邀请", "+100金币"})
            assertTrue(s, shows(daily, s));
        assertFalse(shows(daily, "每日签到") || shows(daily, "活动专区") || shows(daily, "注册账号"));
        assertTrue(shows(novice, "首次注册账号并登录，即可获得海量金币！"));
        // A novice task already done has a disabled button.
        assertFalse(find(novice, "已完成").get(0).isEnabled());
        click(screen, R.id.btnSign);
        assertTrue(waitFor(() -> text(screen, R.id.btnSign).equals("已签到")));
        // Signing in adds 20 both on screen and to the profile balance.
        assertEquals("20", text(screen, R.id.txtGold));
        assertEquals(20, profile().getBalance());

        click(find(daily, "去邀请").get(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The watch task closes the task screen and selects the match tab.
        click(find(daily, "去观看").get(0));
        assertTrue(screen.isFinishing() && main.findViewById(R.id.imgMatch).isSelected());
        TaskActivity other = open(TaskActivity.class);
        assertTrue(waitFor(() -> shows(other.findViewById(R.id.rvDaily), "去助力")));
        click(find(other.findViewById(R.id.rvDaily), "去助力").get(0));
        assertTrue(other.isFinishing());
        // The assist task lands on the match pager's second page, index 1.
        assertTrue(waitFor(() -> ((ViewPager) main.findViewById(R.id.matchPager)).getCurrentItem() == 1));
    }

    @Test
    public void bookingsByDayOpenAMatchAndCancel() {
        login(newPhone());
        api().order(head(), id("live_id", 104)).blockingFirst();
        api().order(head(), id("live_id", 105)).blockingFirst();
        MainActivity main = mainOnUserTab();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));
        click(userTab(main), R.id.layOrder);
        OrderActivity screen = next(main, OrderActivity.class).get();
        View list = screen.findViewById(R.id.rvOrder);
        assertTrue(waitFor(() -> shows(list, "拜仁") && shows(list, "广东")));
        assertTrue(shows(list, "多特蒙德") && shows(list, "未开始") && shows(list, "暂无比分"));
        // The Bundesliga row shows its kick-off time as 23:30.
        assertEquals("23:30", text(row(list, "德甲"), R.id.txtTime));
        assertTrue(text(list, R.id.txtMatchHeadTitle).startsWith("今天 "));
        click(row(list, "CBA"));
        Intent match = started(screen);
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        // The match id is passed as the string "105", not as an int.
        assertEquals("105", match.getStringExtra("match_id"));
        click(main, R.id.layHot);   // the hot tab's today list, bound while booked
        View today = main.findViewById(R.id.rvTodayFocus);
        assertTrue(waitFor(() -> shows(today, "拜仁") && text(row(today, "拜仁"), R.id.txtLiveStatus).equals("取消预约")));
        click(main, R.id.layMy);

        // Clears earlier toasts so exactly one can be counted for the cancel.
        ShadowToast.reset();
        click(row(list, "德甲").findViewById(R.id.txtCancelBtn));
        assertTrue(waitFor(() -> !shows(list, "拜仁")));
        assertTrue(shows(list, "广东"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已取消预约", toast());
        assertFalse(MainActivity.userOrder.containsKey(104));
        // With 104 cancelled, the server's remaining booking is 105.
        assertEquals(105, api().loadOrder(head()).blockingFirst().getData().getList().get(0).getId());
        click(main, R.id.layHot);   // the cancel made it reload
        assertTrue(waitFor(() -> text(row(today, "拜仁"), R.id.txtLiveStatus).equals("预约比赛")));
    }

    @Test
    public void followsOpenALiveAnchorAndUnfollow() throws Exception {
        login(newPhone());
        api().follow(head(), id("anchor_id", 501)).blockingFirst();
        api().follow(head(), id("anchor_id", 503)).blockingFirst();
        // The list is the server's own object, so rows added here reach it; its size is kept so
        // the finally block can trim them.
        List<JsonObject> anchors = serverAnchors();
        int known = anchors.size();
        try {
            followMore(anchors);   // 23 follows: a page of 20, then a short one of 3
            FollowActivity screen = open(FollowActivity.class);
            RecyclerView list = screen.findViewById(R.id.rvFollow);
            String live = "小明解说 - 曼联对利物浦全场解说", resting = "阿杰 - 德甲前瞻";
            assertTrue(waitFor(() -> shows(list, live) && shows(list, resting)));
            // Two rows show the football label.
            assertEquals(2, find(list, "足球").size());
            assertEquals(20, list.getAdapter().getItemCount());
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            // The first load more fetches the short second page, giving 23 rows; after that
            // another load more is refused.
            assertTrue(refresh.autoLoadMore());
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 23));
            assertFalse(refresh.autoLoadMore());
            click(row(list, resting));
            // An anchor who is not live opens nothing, while the live one opens its room as a
            // match detail for match "101".
            assertNull(started(screen));
            click(row(list, live));
            Intent room = started(screen);
            assertEquals(MatchDetailActivity.class.getName(), room.getComponent().getClassName());
            assertTrue(room.getBooleanExtra("isAnchor", false));
            assertEquals(501, room.getIntExtra("anchor_id", 0));
            assertEquals("101", room.getStringExtra("match_id"));

            click(row(list, live).findViewById(R.id.txtCancelBtn));
            assertTrue(waitFor(() -> "已取消关注".equals(toast()) && !shows(list, live)));
            assertTrue(shows(list, resting));
            assertEquals(22, list.getAdapter().getItemCount());
            // With 501 unfollowed, the first follow on page 1 is 503.
            assertEquals(503, api().loadFollow(head(), id("page", 1)).blockingFirst().getData().getList().get(0).getAnchor_id());
        } finally {
            anchors.subList(known, anchors.size()).clear();
        }
    }

    @Test
    public void followLoadMoreGoesOnAfterAnUnfollowAndAnEmptyRefreshEndsItsSpinner() throws Exception {
        login(newPhone());
        api().follow(head(), id("anchor_id", 501)).blockingFirst();
        List<JsonObject> anchors = serverAnchors();
        int known = anchors.size();
        try {
            followMore(anchors);   // 22 follows: a page of 20, then one of 2
            FollowActivity screen = open(FollowActivity.class);
            RecyclerView list = screen.findViewById(R.id.rvFollow);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
            click(row(list, "小明解说 - 曼联对利物浦全场解说").findViewById(R.id.txtCancelBtn));
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 19));
            assertTrue(refresh.autoLoadMore());   // page 1 again: the row that moved up onto it
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20 && !spinning(refresh)));
            assertTrue(refresh.autoLoadMore());
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && !spinning(refresh)));

            // Sends follow again for anchors 601 to 621, after which a refresh finds no rows, so
            // the empty view must show with the spinner stopped.
            for (int id = 601; id < 622; id++) api().follow(head(), id("anchor_id", id)).blockingFirst();
            assertTrue(refresh.autoRefresh());
            assertTrue(waitFor(() -> !spinning(refresh) && shows(screen.findViewById(R.id.error_view), "暂无数据")));
        } finally {
            anchors.subList(known, anchors.size()).clear();
        }
    }

    /** Adds anchors 601 to 621 to the server's list, as copies of its second, and follows them. */
    private static void followMore(List<JsonObject> anchors) {
        // Deep copies keep the source anchor unchanged when user_id is set; the list needs at
        // least two entries, and 21 anchors are added.
        for (int id = 601; id < 622; id++) {
            JsonObject a = anchors.get(1).deepCopy();
            a.addProperty("user_id", id);
            anchors.add(a);
            api().follow(head(), id("anchor_id", id)).blockingFirst();
        }
    }

    /** Whether the refresh layout shows its pull-down or pull-up spinner. */
    private static boolean spinning(SmartRefreshLayout refresh) {
        // Only direct children are checked, so a spinner nested deeper is not seen.
        for (int i = 0; i < refresh.getChildCount(); i++)
            if (refresh.getChildAt(i) instanceof ProgressBar && refresh.getChildAt(i).isShown()) return true;
        return false;
    }

    /** The server's anchors as loaded from its data file, to add to for a test. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> serverAnchors() throws ReflectiveOperationException {
        // Field.get returns the server's list itself, so changes made by the caller change what
        // the server serves.
        Field f = LocalServer.class.getDeclaredField("anchors");
        f.setAccessible(true);
        return (List<JsonObject>) f.get(server);
    }
}
