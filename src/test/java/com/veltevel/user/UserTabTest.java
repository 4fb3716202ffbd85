package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.veltevel.R;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.FollowActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.MyInvitationActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.OrderActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.SettingActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.TaskActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.UserEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserTabTest extends UserTestBase {

    @Test
    public void guestLogsInFromTheTabThenSeesProfileAndEntries() {
        UserInfo.getInstance().clearUserInfo();
        MainActivity main = mainOnUserTab();
        View tab = userTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layLogin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layUser).getVisibility());
        // A guest's entry asks for a login, for the result MainActivity brings back to this tab.
        click(tab, R.id.layOrder);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(10000, asked.requestCode);

        mainController.pause().stop();
        String phone = newPhone();
        login(phone);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        mainController.restart().resume();
        assertTrue(waitFor(() -> text(tab, R.id.txtNickname).equals("用户" + phone.substring(7))
                && UserInfo.getInstance().getInvite_count() == 0 && tab.findViewById(R.id.layUser).isShown()));
        assertEquals("V1", text(tab, R.id.txtLevel));
        assertEquals("0", text(tab, R.id.txtGold));
        assertEquals(View.GONE, tab.findViewById(R.id.txtCopy).getVisibility());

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
        assertTrue(waitFor(() -> text(tab, R.id.btnSign).equals("签到")));
        click(tab, R.id.btnSign);
        assertTrue(waitFor(() -> text(tab, R.id.txtGold).equals("20")));
        assertEquals("已签到", text(tab, R.id.btnSign));
        assertFalse(tab.findViewById(R.id.btnSign).isEnabled());
        assertEquals(1, profile().getSign_in());
        // A second tap sends nothing (the server would answer 今日已签到).
        ShadowToast.reset();
        click(tab, R.id.btnSign);
        settle(500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(20, profile().getBalance());
    }

    @Test
    public void copyDialogFollowsTheProfileButtonEachTimeTheTabShows() {
        login(newPhone());
        server.setCopyButton(2, "hb_anchor_01", "");
        try {
            MainActivity main = mainOnUserTab();
            View tab = userTab(main);
            assertTrue(waitFor(() -> tab.findViewById(R.id.txtCopy).isShown()));
            click(tab, R.id.txtCopy);
            View dialog = dialogRoot();
            assertEquals("请添加主播微信号", text(dialog, R.id.txtTitle));
            assertEquals("微信号: hb_anchor_01", text(dialog, R.id.txtContent));
            click(dialog, R.id.btnSubmit);
            ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("hb_anchor_01", clip.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Shown again after another tab, the user tab reads the profile again.
            server.setCopyButton(1, "", "金币可在商城兑换礼品");
            click(main.findViewById(R.id.layHot));
            click(main.findViewById(R.id.layMy));
            assertTrue(waitFor(() -> text(tab, R.id.txtCopy).equals("金币使用说明")));
            click(tab, R.id.txtCopy);
            assertEquals("金币使用说明", text(dialogRoot(), R.id.txtTitle));
            assertEquals("金币可在商城兑换礼品", text(dialogRoot(), R.id.txtContent));
        } finally {
            server.setCopyButton(0, "", "");
        }
    }
}
