/*
 * Key constants with a string get and set over one private SharedPreferences file; values are
 * stored and read back as strings, with no conversion.
 */
package com.veltevel.common.config;

import android.content.Context;

/**
 * Settings kept in SharedPreferences as "0"/"1"/… strings; an unset key reads "".
 */
public class InitData {
    public static final String app = "app";
    public static final String playBgStaus = "playBgStaus";
    public static final String pushSatus = "pushSatus";
    public static final String selectVideoSize = "selectVideoSize";
    public static final String smallWindows = "smallWindows";
    public static final String windowsStatus = "windowsStatus";
    public static final String wifiStatus = "wifiStatus";

    /**
     * Every key shares this one file, apart from the preference stores made at app start.
     */
    private static final String NAME = "init_data";

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setData(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk later, so a getData right after sees
        // the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
