/*
 * Runs once at process start and fills the static fields the rest of the app reads: two preference
 * stores, a disk cache, the toast context, device and version strings, the push registration id
 * and the api helper. The order matters: the helper kept in apiHelper is built only after the
 * shared client has been set up. The static getters return null until onCreate has run.
 */
package com.veltevel.common.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.base.utils.PrefUtils;
import com.base.utils.SystemUtil;
import com.base.utils.Toasts;
import com.veltevel.common.data.LiveTimeInfo;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.utils.ACache;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.common.hpplay.common.LelinkHelper;

import java.io.File;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up what every screen reads statically: preferences, device strings sent as request
 * headers (never null), the http client and the api helper.
 */
public class AppleApplication extends Application {
    private static Context appContext;
    private static AppApiHelper apiHelper;

    public static PrefUtils userPrefUtils;
    public static PrefUtils videoPrefUtils;
    public static ACache aCache;
    /**
     * Built eagerly, unlike the other objects, so it is non-null even before onCreate.
     */
    public static LiveTimeInfo liveTimeInfo = new LiveTimeInfo();
    public static MatchTypeEntity matchEntity;

    public static String clientVersion = "";
    public static String sysVersion = "";
    public static String deviceID = "";
    public static String systemModel = "";
    public static String chanelName = "";
    public static String registrationID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        userPrefUtils = new PrefUtils(this, "user_info");
        videoPrefUtils = new PrefUtils(this, "video_setting");
        // The cache lives under the app's cache directory, which the system may clear.
        aCache = new ACache(new File(getCacheDir(), "ACache"));
        Toasts.init(this);

        clientVersion = SystemUtil.getVersionName(this);
        sysVersion = Build.VERSION.RELEASE;
        systemModel = Build.MODEL;
        chanelName = "official";
        deviceID = loadDeviceId();
        String rid = JPushInterface.getRegistrationID(this);
        // This method reads the registration id only once, at start.
        registrationID = rid != null ? rid : "";

        // AppApiHelper reads the shared client in its constructor, so the client is configured
        // (through a first helper) before the kept helper is built.
        new AppApiHelper(this).initHttp(this, "");
        apiHelper = new AppApiHelper(this);

        // Loads the stored login state into UserInfo's public field.
        UserInfo.getInstance().isLogin();
    }

    private String loadDeviceId() {
        // ANDROID_ID comes first. Only when it is null is a random UUID made and stored, so that
        // fallback stays the same across launches until the app's data is cleared.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            return id;
        }
        SharedPreferences prefs = getSharedPreferences("device", MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppApiHelper getApiHelper() {
        return apiHelper;
    }

    public static LelinkHelper getLelinkHelper() {
        // Not kept here; each call asks LelinkHelper.getInstance with the application context,
        // which is null before onCreate.
        return LelinkHelper.getInstance(appContext);
    }
}
