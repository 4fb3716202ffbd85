package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veltevel.R;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.TaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TaskTest extends UserTestBase {

    @Test
    public void listsTasksAndSignsIn() {
        login(newPhone());
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertTrue(waitFor(() -> text(screen, R.id.btnSign).equals("今日签到 +20")));
        assertEquals("0", text(screen, R.id.txtGold));
        View daily = screen.findViewById(R.id.rvDaily), novice = screen.findViewById(R.id.rvNovice);
        for (String s : new String[]{"分享直播", "去分享", "观看直播", "去观看", "助力球队", "去助力", "邀请好友", "去邀请", "+100金币"})
            assertTrue(s, shows(daily, s));
        assertFalse(shows(daily, "每日签到") || shows(daily, "活动专区") || shows(daily, "注册账号"));
        assertTrue(shows(novice, "注册账号") && shows(novice, "首次注册账号并登录，即可获得海量金币！"));
        assertFalse(find(novice, "已完成").get(0).isEnabled());

        click(screen.findViewById(R.id.btnSign));
        assertTrue(waitFor(() -> text(screen, R.id.btnSign).equals("已签到")));
        assertEquals("20", text(screen, R.id.txtGold));
        assertEquals(1, UserInfo.getInstance().getSign_in());
        assertEquals(20, profile().getBalance());
    }

    @Test
    public void taskButtonsLeadToTheMatchTabsOrTheInviteShare() {
        login(newPhone());
        MainActivity main = mainOnUserTab();
        click(userTab(main), R.id.layTask);
        TaskActivity screen = next(main, TaskActivity.class).get();
        View daily = screen.findViewById(R.id.rvDaily);
        assertTrue(waitFor(() -> shows(daily, "去观看")));
        click(find(daily, "去邀请").get(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(find(daily, "去观看").get(0));
        assertTrue(screen.isFinishing());
        assertTrue(main.findViewById(R.id.imgMatch).isSelected());

        TaskActivity other = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View otherDaily = other.findViewById(R.id.rvDaily);
        assertTrue(waitFor(() -> shows(otherDaily, "去助力")));
        click(find(otherDaily, "去助力").get(0));
        assertTrue(other.isFinishing());
        ViewPager pager = main.findViewById(R.id.matchPager);
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
    }
}
