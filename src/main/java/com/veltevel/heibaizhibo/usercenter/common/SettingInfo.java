/*
 * Reads and writes a few user settings through one shared instance. The push flag is stored
 * through UserInfo as 1 or 0. Background play, window play and auto play are booleans in
 * AppleApplication.videoPrefUtils under fixed keys. When nothing is stored yet, background and
 * window play read as true and auto play reads as false.
 */
package com.veltevel.heibaizhibo.usercenter.common;

import android.content.Context;

import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class SettingInfo {
    private static SettingInfo instance = null;
    private static Context mContext;

    /**
     * Each call replaces the static context with its argument. The instance is created on the
     * first call and returned unchanged after that.
     */
    public static SettingInfo getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new SettingInfo();
        }
        return instance;
    }

    public void setPushSetting(boolean isPush) {
        UserInfo.getInstance().setUserpush(isPush ? 1 : 0);
    }

    public boolean getPushSetting() {
        // Only a stored 1 counts as on; 0 or any other value reads as off.
        return UserInfo.getInstance().isUserpush() == 1;
    }

    public void setPlayBgSetting(boolean isPlay) {
        AppleApplication.videoPrefUtils.putBoolean("play_bg_setting",isPlay);
    }


    public boolean getPlayBgSetting() {
        return AppleApplication.videoPrefUtils.getBoolean("play_bg_setting",true);
    }

    public void setWindowSetting(boolean isWindow) {
        AppleApplication.videoPrefUtils.putBoolean("play_window_setting",isWindow);
    }


    public boolean getWindowSetting() {
        return AppleApplication.videoPrefUtils.getBoolean("play_window_setting",true);
    }

    public void setAutoPlaySetting(boolean isAutoPlay) {
        AppleApplication.videoPrefUtils.putBoolean("user_play_statue",isAutoPlay);
    }


    public boolean getAutoPlaySetting() {
        return AppleApplication.videoPrefUtils.getBoolean("user_play_statue",false);
    }

}
