/*
 * Follows the start of the app from launcher through the splash advert to the main screen, then
 * checks main screen behaviour: tab switching, leaving with Back, a logged-out answer, bookings
 * read back on resume, score pushes, the update dialog and the push setting. Every activity is
 * built through start(), which records its controller in open so the @After method destroys it and
 * resets the static booking and Config values the tests change. splashWith builds a splash Intent
 * with a hand-made advert, so jump type and is_open can be varied without changing the server.
 * next, tap, row and shows find started Intents and list rows by their text.
 */
package com.veltevel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.config.Config;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.push.PushService;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.hot.view.HotFragment;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.match.view.MatchFragment;
import com.veltevel.heibaizhibo.splash.view.LauncherActivity;
import com.veltevel.heibaizhibo.splash.view.SplashScreenActivity;
import com.veltevel.heibaizhibo.usercenter.view.fragment.UserFragment;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;
import com.veltevel.websocket.WebSocketBean;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** The start: launcher, splash advert and the main screen. */
public class StartTest extends AppTestBase {
    /**
     * Controllers are added before setup, so even a screen whose setup threw is destroyed after
     * the test.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    /** Closes every screen (and the score socket) so no thread, EventBus or broadcast registration outlives the test. */
    @After
    public void close() {
        for (ActivityController<?> c : open) {
            try {
                // A controller the test already destroyed throws here; catching it lets the
                // remaining screens close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        idleFor(100);   // the last unbind destroys the score socket's service
        // Static state would carry into the next test otherwise.
        MainActivity.userOrder.clear();
        Config.onClickStatus = "0";
        Config.isOnclickSplash = false;
    }

    @Test
    public void launchShowsAdvertCountdownThenMainScreenWithStartSettings() {
        // Cleared first so the values checked at the end of this test can only come from this
        // launch.
        Config.videoShow = -1;
        Config.videoSplashPic = null;
        AppleApplication.matchEntity = null;
        ActivityController<LauncherActivity> launcher = start(LauncherActivity.class, null);
        Intent toSplash = next(launcher.get());
        assertTrue(launcher.get().isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), toSplash.getComponent().getClassName());
        AdvertListEntity ad = (AdvertListEntity) toSplash.getSerializableExtra("data");
        // The launcher hands the advert on to the splash screen inside the Intent, with the
        // picture URL on the local server.
        assertEquals(server.baseUrl() + "/img/ad-splash.png", ad.getList().get(0).getPic_url());
        launcher.pause().stop().destroy();   // as the system does once the splash shows
        AppleApplication.matchEntity = null;  // the launcher's answer may come too late: the splash loads them again

        SplashScreenActivity splash = start(SplashScreenActivity.class, toSplash).get();
        View root = splash.getWindow().getDecorView();
        // The countdown starts at 3 and counts down in the skip button's text.
        assertEquals("3 跳过", text(root, R.id.txtJump));
        assertTrue(waitFor(() -> ((ImageView) root.findViewById(R.id.bg_splash)).getDrawable() != null));
        assertTrue(waitFor(() -> "2 跳过".equals(text(root, R.id.txtJump))));
        // Nothing opens while the countdown still runs; next() then waits for its end.
        assertNull(started(splash));
        Intent toMain = next(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, toMain).get();
        // Both home lists, hot recommendations and today's focus, have been filled from the
        // server.
        assertTrue(waitFor(() -> row(main, R.id.rvHotRecommend, "曼联") != null && row(main, R.id.rvTodayFocus, "拜仁") != null));
        // The start settings from the server are stored in the static Config fields cleared above.
        assertEquals(0, Config.videoShow);
        assertEquals(server.baseUrl() + "/img/ad-popup.png", Config.videoSplashPic);
        List<MatchTypeEntity.ListBean> categories = AppleApplication.matchEntity.getList();
        assertEquals(4, categories.size());
        assertEquals("全部", categories.get(0).getName());
        assertEquals("篮球", categories.get(3).getName());
    }

    @Test
    public void skipOpensMainScreenAtOnceAndBackLeavesForGood() {
        // The splash gets the Intent the launcher built, so it shows the server's advert.
        SplashScreenActivity splash = start(SplashScreenActivity.class, next(start(LauncherActivity.class, null).get())).get();
        splash.findViewById(R.id.txtJump).performClick();
        idleFor(100);
        Intent toMain = started(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Longer than the countdown, so a second main screen would have been started by now.
        idleFor(4000);
        assertNull("the countdown has ended", started(splash));

        // is_open 2: the advert stays with no countdown, and skip still leads on
        splash = start(SplashScreenActivity.class, splashWith(2, "", 2)).get();
        assertNull(started(splash));
        assertTrue(splash.findViewById(R.id.txtJump).isShown());
        splash.findViewById(R.id.txtJump).performClick();
        idleFor(100);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Back during the countdown: the end of the countdown opens nothing
        ActivityController<SplashScreenActivity> c = start(SplashScreenActivity.class, splashWith(2, "", 1));
        // Back during the countdown finishes the splash and keeps the countdown's end from opening
        // the main screen.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();   // as the system does after Back
        idleFor(4000);
        assertNull(started(c.get()));
    }

    @Test
    public void advertTapsOpenByJumpType() {
        // 2 (the server's splash advert): the main screen opens the in-app web page with path and title
        SplashScreenActivity splash = start(SplashScreenActivity.class, next(start(LauncherActivity.class, null).get())).get();
        Intent toMain = tap(splash);
        assertTrue(splash.isFinishing());
        // The splash passes the advert's jump on to the main screen, which opens the target
        // itself.
        Intent web = started(start(MainActivity.class, toMain).get());
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/img/ad-page.png", web.getStringExtra("path"));
        assertEquals("开屏广告", web.getStringExtra("title"));

        // 1: the main screen opens the url outside the app
        splash = start(SplashScreenActivity.class, splashWith(1, "https://example.org/promo", 1)).get();
        Intent view = started(start(MainActivity.class, tap(splash)).get());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/promo", view.getDataString());

        // 3: one main screen, which opens the match
        splash = start(SplashScreenActivity.class, splashWith(3, "104", 1)).get();
        toMain = tap(splash);
        // Tapping a match advert still starts only the main screen from the splash; the match
        // detail comes from the main screen.
        assertNull("the splash opens the main screen once", started(splash));
        assertTrue(splash.isFinishing());
        Intent match = started(start(MainActivity.class, toMain).get());
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("104", match.getStringExtra("match_id"));

        // is_open 2: no countdown to cancel; the tap still opens the main screen
        splash = start(SplashScreenActivity.class, splashWith(1, "https://example.org/promo", 2)).get();
        assertTrue(splash.findViewById(R.id.bg_splash).isShown());
        // For jump type 1 the URL travels in the "url" extra.
        assertEquals("https://example.org/promo", tap(splash).getStringExtra("url"));

        // is_open 0: straight to the main screen
        splash = start(SplashScreenActivity.class, splashWith(2, "", 0)).get();
        // With is_open 0 the splash starts the main screen at once on create, without a tap.
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainTabsSwitchByClickAndEventAndBackTwiceLeaves() {
        MainActivity main = start(MainActivity.class, null).get();
        assertTabShown(main, HotFragment.class, R.id.imgHot, R.id.txtHot);
        click(main, R.id.layMatch);
        assertTabShown(main, MatchFragment.class, R.id.imgMatch, R.id.txtMatch);
        click(main, R.id.layMy);
        assertTabShown(main, UserFragment.class, R.id.imgMy, R.id.txtMy);
        click(main, R.id.layHot);
        assertTabShown(main, HotFragment.class, R.id.imgHot, R.id.txtHot);
        MainIndexInfo event = new MainIndexInfo();
        event.setIndex(2);
        // Index 2 selects the match tab, the same event the hot tab's links post.
        EventBus.getDefault().post(event);
        idleFor(100);
        assertTabShown(main, MatchFragment.class, R.id.imgMatch, R.id.txtMatch);

        idleFor(2500);   // the first Back measures the 2 s from time 0 of the looper clock the app reads here
        main.onBackPressed();
        // The first Back only shows the exit tip; the activity stays.
        assertEquals(main.getString(R.string.tip_exsit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idleFor(1000);
        // The second Back ends the process with System.exit(0): trapped here so the test JVM lives on.
        try {
            // Every permission is allowed except exit, which throws with the status, so the app's
            // System.exit(0) turns into an exception the test can check.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException newerJdk) {
            return;   // JDK 18+ refuses a security manager unless started with -Djava.security.manager=allow
        }
        try {
            main.onBackPressed();
            fail("the second Back should leave the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in any case so later tests run without the manager.
            System.setSecurityManager(null);
        }
        // The activity is finishing as well as calling exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutAnswerClearsUserAndOpensLogin() {
        login("13900000051");
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        MainActivity main = c.get();
        click(main, R.id.layMy);
        settle(300);
        // A booking that must be gone after the logged-out answer.
        MainActivity.userOrder.put(104, "预约");
        UserInfo.getInstance().setToken("expired");   // the server no longer knows this session
        // Older started activities are dropped so the next one read is the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Resuming makes the main screen ask the server again, which rejects the expired token.
        c.pause().resume();
        assertTrue(waitFor(() -> !UserInfo.getInstance().isLogin()));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the new-task flag.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.userOrder.isEmpty());
        assertEquals("", UserInfo.getInstance().getToken());
        // The main screen falls back to the hot tab, and the token is emptied, not nulled.
        assertTabShown(main, HotFragment.class, R.id.imgHot, R.id.txtHot);
    }

    @Test
    public void bookingIsReadBackFromServerOnResume() {
        login("13900000061");
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        MainActivity main = c.get();
        assertTrue(waitFor(() -> row(main, R.id.rvTodayFocus, "拜仁") != null));
        // Tapping the status area of the row books match 104.
        row(main, R.id.rvTodayFocus, "拜仁").findViewById(R.id.layStatus).performClick();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));

        // Only the local copy is cleared; the server still holds the booking.
        MainActivity.userOrder.clear();
        // On resume the bookings are loaded from the server again, so exactly the one booking
        // returns.
        c.pause().resume();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));
        assertEquals(1, MainActivity.userOrder.size());
        // A direct API call confirms the booking is stored on the server.
        assertEquals("拜仁", AppleApplication.getApiHelper().createApiService().loadOrder(headers())
                .blockingFirst().getData().getList().get(0).getHomeName());
    }

    @Test
    public void scorePushReachesRecommendAndMatchLists() {
        HotRecommendEntity.ListBean before = null;
        // The current score line of live 101 is read from the API first so the finally block can
        // send it back.
        for (HotRecommendEntity.ListBean b : AppleApplication.getApiHelper().createApiService()
                .hotRecommend(headers()).blockingFirst().getData().getList()) {
            if (b.getLive_id() == 101) {
                before = b;
            }
        }
        MainActivity main = start(MainActivity.class, null).get();
        // The score socket must be open before a push is sent, or the update would be missed.
        assertTrue(waitFor(() -> main.jWebSClientService != null && main.jWebSClientService.client.isOpen()
                && row(main, R.id.rvHotRecommend, "曼联") != null));
        List<WebSocketBean> heard = new ArrayList<>();
        // Every socket message the app passes on as a local broadcast on this action is parsed and
        // recorded.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(new Gson().fromJson(intent.getStringExtra("message"), WebSocketBean.class));
            }
        }, new IntentFilter("com.dj.msg"));
        try {
            server.updateScore(101, "3", "0", "80'", "下半场");
            assertTrue(waitFor(() -> row(main, R.id.rvHotRecommend, "曼联") != null
                    && "3".equals(text(row(main, R.id.rvHotRecommend, "曼联"), R.id.tvContingentOneFraction))));
            // The recorded message is of type 4 and carries live 101 in its list.
            assertEquals(4, heard.get(0).getData().getType());
            assertEquals(101, heard.get(0).getData().getList().get(0).getLive_id());

            click(main, R.id.layMatch);
            assertTrue(waitFor(() -> row(main, R.id.rvLotteryMainContent, "曼联") != null));
            server.updateScore(101, "4", "0", "85'", "下半场");
            // The match list shows the pushed score as "home - away".
            assertTrue(waitFor(() -> shows(row(main, R.id.rvLotteryMainContent, "曼联"), "4 - 0")));
        } finally {
            server.updateScore(101, before.getHome_score(), before.getAway_score(), before.getRemainTime(), before.getMatchNode());
        }
    }

    @Test
    public void updateOfferedOnlyWhenServerVersionIsNewer() {
        start(MainActivity.class, null);
        settle(1500);
        // The server's version 1.0 equals the installed one, so no dialog appears.
        assertNull("1.0 is current", ShadowAlertDialog.getLatestAlertDialog());

        // Lowering the installed version name to 0.9 makes the server's 1.0 newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.veltevel").versionName = "0.9";
        MainActivity main = start(MainActivity.class, null).get();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // The positive button opens the download address as the data of a view Intent.
        assertEquals(server.baseUrl() + "/img/download.png", started(main).getDataString());
    }

    @Test
    public void pushFollowsSavedSettingAndServiceIsRegistered() throws Exception {
        // With push set to 0 the main screen stops JPush; set to 1, the next main screen resumes
        // it.
        UserInfo.getInstance().setUserpush(0);
        start(MainActivity.class, null);
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        UserInfo.getInstance().setUserpush(1);
        start(MainActivity.class, null);
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        // The push service must be declared in the manifest for the package manager to find it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), PushService.class), 0));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, String> headers() {
        // BaseHeadMap serves as the header map for the direct API calls these tests make.
        return new BaseHeadMap();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        open.add(c);
        return c.setup();
    }

    /** Waits until the activity opens another screen and returns its Intent. */
    private static Intent next(Activity activity) {
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return started(activity);
    }

    private static Intent splashWith(int jumpType, String jumpUrl, int isOpen) {
        // A one-entry advert list with a 3 second show time; jump type, jump URL and is_open come
        // from the arguments.
        String json = "{\"list\":[{\"pic_url\":\"" + server.baseUrl() + "/img/ad.png\",\"jump_type\":" + jumpType
                + ",\"jump_url\":\"" + jumpUrl + "\",\"show_time\":3,\"is_open\":" + isOpen + ",\"title\":\"t\"}]}";
        return new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("data", new Gson().fromJson(json, AdvertListEntity.class));
    }

    /** Taps the advert and returns the main screen's Intent. */
    private static Intent tap(SplashScreenActivity splash) {
        splash.findViewById(R.id.bg_splash).performClick();
        // The click starts the main screen on the main looper, so it has to run before started()
        // can see it.
        idleFor(100);
        Intent intent = started(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertTabShown(MainActivity main, Class<? extends Fragment> tab, int icon, int label) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs live in flContent, and only the shown tab is not hidden.
            if (f.getId() == R.id.flContent && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        assertEquals(tab, shown.getClass());
        for (int id : new int[]{R.id.imgHot, R.id.txtHot, R.id.imgMatch, R.id.txtMatch, R.id.imgMy, R.id.txtMy}) {
            // Exactly the icon and label of the expected tab are selected; the other four are not.
            assertEquals(id == icon || id == label, main.findViewById(id).isSelected());
        }
    }

    /** The row of the list that shows the text, or null. */
    private static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Only the rows the RecyclerView has laid out are searched; a missing list gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view == null) {
            return false;
        }
        if (view instanceof TextView) {
            // Exact match of the whole text, so "4 - 0" does not match "4 - 01".
            return text.contentEquals(((TextView) view).getText());
        }
        // Non-TextView groups are searched depth first; the first matching child ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
