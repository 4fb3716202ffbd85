package com.veltevel.heibaizhibo.match.common.smallwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Util {

    /**
     * Whether the app may draw over other apps (always true below API 23).
     */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
