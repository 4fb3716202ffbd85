package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.veltevel.R;
import com.veltevel.common.config.InitData;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.veltevel.heibaizhibo.usercenter.view.activity.SettingActivity;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

public class SettingTest extends UserTestBase {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void togglesAreStoredAndReadBackOnTheNextOpen() {
        login(newPhone());
        SettingActivity screen = open();
        int[] toggles = {R.id.imgPush, R.id.imgPlay, R.id.imgWindow, R.id.imgWifi};
        boolean[] defaults = {true, true, true, false};
        for (int i = 0; i < toggles.length; i++) {
            assertEquals(defaults[i], screen.findViewById(toggles[i]).isSelected());
            click(screen.findViewById(toggles[i]));
            assertEquals(!defaults[i], screen.findViewById(toggles[i]).isSelected());
        }
        assertTrue(JPushInterface.isPushStopped(screen));
        String[] keys = {InitData.pushSatus, InitData.playBgStaus, InitData.windowsStatus, InitData.wifiStatus};
        String[] stored = {"0", "0", "0", "1"};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], stored[i], InitData.getData(screen, keys[i]));

        // Switched back on, push resumes, and background play and the small window stay on when the screen opens again.
        click(screen.findViewById(R.id.imgPush));
        click(screen.findViewById(R.id.imgPlay));
        click(screen.findViewById(R.id.imgWindow));
        assertFalse(JPushInterface.isPushStopped(screen));
        SettingActivity again = open();
        for (int id : toggles) assertTrue(again.findViewById(id).isSelected());
        SettingInfo info = SettingInfo.getInstance(again);
        assertTrue(info.getPushSetting() && info.getPlayBgSetting() && info.getWindowSetting() && info.getAutoPlaySetting());
    }

    @Test
    public void showsAndClearsTheCacheAndOpensVersionAndPrivacy() throws Exception {
        UserInfo.getInstance().clearUserInfo();
        SettingActivity screen = open();
        File cached = new File(screen.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        screen = open();
        assertNotEquals("0K", text(screen, R.id.txtCache));
        click(screen.findViewById(R.id.layCache));
        assertEquals("0K", text(screen, R.id.txtCache));
        assertFalse(cached.exists());
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals("V" + version, text(screen, R.id.txtVersion));
        assertEquals(View.GONE, screen.findViewById(R.id.txtSystemExit).getVisibility());

        click(screen.findViewById(R.id.layout_private));
        Intent web = started(screen);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(BaseH5URL.BASE_H5_PROTOCOL, web.getStringExtra("path"));
    }

    @Test
    public void logoutClearsTheUserAndGoesBackToTheHotTab() {
        login(newPhone());
        api().order(head(), id("live_id", 104)).blockingFirst();
        MainActivity main = mainOnUserTab();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));
        click(userTab(main), R.id.laySetting);
        SettingActivity screen = next(main, SettingActivity.class).get();
        assertTrue(screen.findViewById(R.id.txtSystemExit).isShown());
        click(screen.findViewById(R.id.txtSystemExit));
        assertTrue(screen.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
        assertTrue(MainActivity.userOrder.isEmpty());
        assertTrue(main.findViewById(R.id.imgHot).isSelected());
        assertFalse(userTab(main).isShown());

        click(main.findViewById(R.id.layMy));
        assertTrue(userTab(main).findViewById(R.id.layLogin).isShown());
    }
}
