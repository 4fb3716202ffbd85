/*
 * Checks the app's share sheets end to end under Robolectric. A sheet is shown, an entry is
 * tapped, and the test reads three results: the intent the WeChat SDK starts, the server's list of
 * recorded shares, and the ShareEntity events posted on EventBus. setUp clears the cached WeChat
 * manager by reflection and registers the test as a subscriber, and tearDown unregisters it. The
 * tests cover the portrait match sheet, the invitation sheet, the landscape and full-screen sheets
 * while logged out, and an image share whose download fails. LosslessPng is applied to every test
 * through the class's @Config.
 */
package com.veltevel.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.view.share.EmptyShareDialog;
import com.veltevel.common.view.share.MatchLandShareDialog;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.common.view.share.WXShareManager;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.usercenter.ShareEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.MyInvitationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** WeChat shares go through the served SDK, which hands WeChat's activity the message. */
@Config(shadows = ShareTest.LosslessPng.class)
public class ShareTest extends AppTestBase {
    /**
     * A device writes PNG compressed whatever the quality; Robolectric's default graphics mode writes
     * it uncompressed at quality 100, past the size WeChat's SDK takes for a thumbnail.
     */
    @Implements(Bitmap.class)
    public static class LosslessPng extends ShadowLegacyBitmap {
        /**
         * Only PNG is changed, by passing quality 0 to the legacy shadow; JPEG and other formats
         * keep the caller's quality.
         */
        @Override
        protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
            return super.compress(format, format == Bitmap.CompressFormat.PNG ? 0 : quality, stream);
        }
    }

    /**
     * Share types are kept in arrival order. JUnit makes a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<Integer> events = new ArrayList<>();
    private Activity host;

    @Subscribe
    public void onShare(ShareEntity entity) {
        // Only the type is recorded, so the tests can compare plain lists such as List.of(1).
        events.add(entity.getShareType());
    }

    @Before
    public void setUp() throws Exception {
        // a fresh process: no WeChat manager yet, and the main screen (which the manager's thumbnail reads) exists
        Field instance = WXShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.buildActivity(MainActivity.class);
        // A bare Activity hosts the dialogs built directly here and is where the intents the SDK
        // starts are recorded.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test instance registers here and unregisters in tearDown, so an earlier test's
        // instance never collects a later test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void choose(Dialog dialog, int position) {
        // The wait lets the list lay out, because findViewHolderForAdapterPosition returns null
        // for a position without a laid-out holder. Each sheet must offer exactly three entries,
        // in the order the first test checks.
        idleFor(50);
        RecyclerView list = dialog.findViewById(R.id.rvShare);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(10);
    }

    /** The message the WeChat SDK sent to WeChat, or null. */
    private Intent weChat(Activity activity) {
        Intent i = started(activity);
        // Returns null when nothing was started or when the last started intent targets another
        // package.
        return i != null && "com.tencent.mm".equals(i.getComponent().getPackageName()) ? i : null;
    }

    @Test
    public void matchShareGoesToWeChatAndIsReported() {
        LoginInfoEntity user = login("13900000031");
        // as MatchDetailActivity builds its portrait sheet
        ShareDialog dialog = new ShareDialog(host, R.style.PushDialogStyle, 1, "0");
        dialog.setLive_id("101");
        dialog.setMatch_id("101", "英超 曼联vs利物浦");
        dialog.initShareData();
        dialog.goShow();
        idleFor(50);
        RecyclerView list = dialog.findViewById(R.id.rvShare);
        assertEquals("微信好友", text(list.getChildAt(0), R.id.txtShareTitle));
        assertEquals("微信朋友圈", text(list.getChildAt(1), R.id.txtShareTitle));
        assertEquals("新浪微博", text(list.getChildAt(2), R.id.txtShareTitle));
        // The server keeps shares from every test in the run, so the count is taken before tapping
        // and the new record is read at that index.
        int shares = server.shares().size();
        choose(dialog, 0);

        Intent wx = weChat(host);
        assertEquals("黑白直播-免费高清看球神器", wx.getStringExtra("_wxobject_title"));
        assertEquals("【黑白直播】我正在观看英超 曼联vs利物浦的精彩直播，快来一起看吧", wx.getStringExtra("_wxobject_description"));
        assertEquals(BaseH5URL.BASE_H5_DOWN + "?id=101&playId=101", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        // Position 0 in the sheet gives scene 0, while position 1 gives scene 1, as the invitation
        // and full-screen tests check.
        assertEquals(0, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        byte[] thumb = wx.getByteArrayExtra("_wxobject_thumbdata");
        // The thumbnail bytes are decoded back into a bitmap only to check its width of 150
        // pixels.
        assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
        assertTrue(waitFor(() -> server.shares().size() > shares));
        // The record pairs the user's id with the live id, so user 7 sharing live 101 is stored as
        // 7:101.
        assertEquals(UserInfo.getInstance().getId() + ":101", server.shares().get(shares));
        assertEquals(List.of(1), events);
        // Choosing an entry also dismisses the sheet.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inviteShareKeepsUserInLinkAndIsNotReported() {
        login("13900000032");
        MyInvitationActivity activity = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        activity.findViewById(R.id.txtInvitationGo).performClick();
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        int shares = server.shares().size();
        choose(dialog, 1);
        Intent wx = weChat(activity);
        // The invitation link carries the logged-in user's id taken from UserInfo.
        assertEquals(BaseH5URL.BASE_H5_INVITE + "?user_id=" + UserInfo.getInstance().getId() + "&id=null&playId=null",
                wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // settle gives any report time to reach the server; the count must still be unchanged
        // afterwards, so invitation shares are not recorded.
        settle(300);
        assertEquals(shares, server.shares().size());
        assertEquals(List.of(2), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherSheetsWeiboCancelAndLoggedOut() {
        // Logging out first means none of the sheets below add a share to the server.
        UserInfo.getInstance().clearUserInfo();
        int shares = server.shares().size();
        // landscape sheet: Weibo goes to its stand-in, nothing goes to WeChat or the server when logged out
        MatchLandShareDialog land = new MatchLandShareDialog(host, R.style.PushDialogStyle, 1);
        land.setLive_id("101");
        land.setMatch_id("101");
        land.initShareData();
        land.goShow();
        // Position 2 is the Weibo entry, so nothing is handed to WeChat, and the sheet closes.
        choose(land, 2);
        assertNull(weChat(host));
        assertFalse(land.isShowing());
        // The second landscape sheet is given no ids; tapping its layContent view is enough to
        // close it.
        MatchLandShareDialog outside = new MatchLandShareDialog(host, R.style.PushDialogStyle, 1);
        outside.initShareData();
        outside.goShow();
        idleFor(10);
        outside.findViewById(R.id.layContent).performClick();
        idleFor(10);
        assertFalse(outside.isShowing());

        // full-screen sheet: cancel closes; Moments carries the match link
        EmptyShareDialog empty = new EmptyShareDialog(host, R.style.EmptyDialogStyle, 1);
        empty.setLive_id("102");
        empty.setMatch_id("102", "NBA 湖人vs勇士");
        empty.initShareData();
        empty.goShow();
        idleFor(10);
        // Cancel closes the sheet, and calling goShow again shows the same dialog object for the
        // next choice.
        empty.findViewById(R.id.txtShareCancel).performClick();
        idleFor(10);
        assertFalse(empty.isShowing());
        empty.goShow();
        choose(empty, 1);
        Intent wx = weChat(host);
        assertEquals(BaseH5URL.BASE_H5_DOWN + "?id=102&playId=102", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        settle(300);
        assertEquals(shares, server.shares().size());
        // Both events come from this test in the order they were posted, and the server count must
        // not grow after the wait.
        assertEquals(List.of(4, 2), events);
    }

    @Test
    public void remoteImageShareThatFailsToDownloadIsReported() {
        List<Boolean> results = new ArrayList<>();
        // a picture the server does not have: the listener hears that the share failed, WeChat gets nothing
        WXShareManager.get(host).shareImage(server.baseUrl() + "/upload/99.png", null, "图片", "说明",
                WXShareManager.ShareType.FRIENDS, results::add);
        // The listener is called asynchronously after the download attempt, so the test waits
        // before checking the list.
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertEquals(List.of(false), results);
        assertNull(weChat(host));
    }
}
