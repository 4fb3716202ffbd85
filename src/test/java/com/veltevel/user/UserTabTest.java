/*
 * Drives the main screen's user tab under Robolectric against the test server that the whole run
 * shares. The tests cover what a guest sees, the login round trip back to the tab, the daily
 * sign-in, the copy button the server configures, and the invitations screen. Each test logs in
 * with a fresh phone from UserTestBase and opens MainActivity on the user tab through
 * mainOnUserTab. It then reads and taps views through the base class's id helpers. The controller
 * that mainOnUserTab stores is reused here to pause and restart the screen, and the base class
 * tears it down after each test.
 */
package com.veltevel.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.veltevel.R;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user tab of the main screen, and the invitations screen (whose figures come from the tab's profile). */
public class UserTabTest extends UserTestBase {

    @Test
    public void guestLogsInFromTheTabThenSeesProfileAndEntries() {
        // UserInfo is a process-wide instance, so an earlier test's login would carry over unless
        // it is cleared before the screen is built; clearing it makes the tab render its guest
        // layout.
        UserInfo.getInstance().clearUserInfo();
        MainActivity main = mainOnUserTab();
        View tab = userTab(main);
        assertTrue(tab.findViewById(R.id.layLogin).isShown() && !tab.findViewById(R.id.layUser).isShown());
        // As a guest, tapping an entry such as orders starts the login screen for a result instead
        // of the entry's own screen.
        click(tab, R.id.layOrder);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The request code is kept with the intent, because the same pair is fed back at
        // receiveResult so the tab's result handler sees its own request.
        assertEquals(10000, asked.requestCode);

        // Pausing and stopping stands for leaving the tab for the login screen. The login is done
        // directly through the API in that gap, and then the result and the restart/resume make
        // the tab reload the profile.
        mainController.pause().stop();
        String phone = newPhone();
        login(phone);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        mainController.restart().resume();
        // The default nickname is the fixed prefix plus the phone's last four digits. For example,
        // 13712345678 gives the suffix 5678, because newPhone always returns 11 characters.
        assertTrue(waitFor(() -> text(tab, R.id.txtNickname).equals("用户" + phone.substring(7)) && tab.findViewById(R.id.layUser).isShown()));
        assertEquals("V1", text(tab, R.id.txtLevel));
        assertEquals("0", text(tab, R.id.txtGold));
        // The copy link stays hidden while the server's copy button is in mode 0, the mode the
        // copy-dialog test restores.
        assertFalse(tab.findViewById(R.id.txtCopy).isShown());
        // These two arrays are parallel: the view at each index must open the screen at the same
        // index, so a new entry goes into both at the same position.
        int[] entries = {R.id.imgUserLogo, R.id.layTask, R.id.layOrder, R.id.layFollow, R.id.layInvitation, R.id.laySetting};
        Class<?>[] screens = {UserEditActivity.class, TaskActivity.class, OrderActivity.class, FollowActivity.class,
                MyInvitationActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(tab, entries[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void signsInOnceADay() {
        login(newPhone());
        View tab = userTab(mainOnUserTab());
        // A first sign-in raises the gold from 0 to 20 and turns the button into its signed-in
        // label.
        click(tab, R.id.btnSign);
        assertTrue(waitFor(() -> text(tab, R.id.txtGold).equals("20")));
        assertEquals("已签到", text(tab, R.id.btnSign));
        assertEquals(1, profile().getSign_in());
        // Toasts are cleared so that the second tap can be shown to produce none, and the server
        // balance must still be 20 afterwards.
        ShadowToast.reset();
        click(tab, R.id.btnSign);
        settle(500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(20, profile().getBalance());
    }

    @Test
    public void copyDialogFollowsTheProfileEachTimeTheTabShows() {
        login(newPhone());
        // Mode 2 with an account value shows a copy link whose dialog offers that account; mode 1,
        // set further down, shows an explanatory text instead.
        server.setCopyButton(2, "hb_anchor_01", "");
        try {
            MainActivity main = mainOnUserTab();
            View tab = userTab(main);
            assertTrue(waitFor(() -> tab.findViewById(R.id.txtCopy).isShown()));
            click(tab, R.id.txtCopy);
            assertEquals("请添加主播微信号", text(dialogRoot(), R.id.txtTitle));
            assertEquals("微信号: hb_anchor_01", text(dialogRoot(), R.id.txtContent));
            // Submitting puts the account on the system clipboard, shows a toast and dismisses the
            // dialog.
            click(dialogRoot(), R.id.btnSubmit);
            ClipboardManager clip = main.getSystemService(ClipboardManager.class);
            assertEquals("hb_anchor_01", clip.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            server.setCopyButton(1, "", "金币可在商城兑换礼品");
            // Switching to the hot tab and back shows the user tab again, and its reloaded profile
            // picks up mode 1 without restarting the screen.
            click(main, R.id.layHot);
            click(main, R.id.layMy);
            assertTrue(waitFor(() -> text(tab, R.id.txtCopy).equals("金币使用说明")));
            click(tab, R.id.txtCopy);
            assertEquals("金币使用说明", text(dialogRoot(), R.id.txtTitle));
            assertEquals("金币可在商城兑换礼品", text(dialogRoot(), R.id.txtContent));
        } finally {
            // This runs even when an assertion fails, so the copy button setting cannot leak into
            // other tests on the shared server.
            server.setCopyButton(0, "", "");
        }
    }

    @Test
    public void invitationsShowFriendsEarningsAndTheInviteShare() {
        String inviter = newPhone(), friend = newPhone();
        int inviterId = login(inviter).getDetail().getId();
        // The friend signs up through the code-login calls directly, passing the inviter's id. The
        // inviter then logs in again so that the app's session belongs to the inviter.
        api().loginCode(head(), params("phone", friend, "type", "3")).blockingFirst();
        api().loginFromCode(head(), params("phone", friend, "code", server.lastCode(friend), "invite_id", "" + inviterId)).blockingFirst();
        login(inviter);
        MainActivity main = mainOnUserTab();
        // One invited friend means an invite count of 1 and 100 gold. The invitations screen
        // repeats both figures, and the friend's row shows +100.
        assertTrue(waitFor(() -> UserInfo.getInstance().getInvite_count() == 1));
        assertEquals("100", text(userTab(main), R.id.txtGold));
        click(userTab(main), R.id.layInvitation);
        // next builds the invitations screen from the intent the tab just started, so the screen
        // gets the same extras.
        MyInvitationActivity screen = next(main, MyInvitationActivity.class).get();
        assertEquals("1", text(screen, R.id.txtTaskCenter));
        assertEquals("100", text(screen, R.id.txtInvitationMoney));
        View list = screen.findViewById(R.id.rvRecommendVideo);
        assertTrue(waitFor(() -> shows(list, "用户" + friend.substring(7))));
        assertEquals("+100", text(row(list, "用户" + friend.substring(7)), R.id.txtMoney));
        click(screen, R.id.txtInvitationGo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
