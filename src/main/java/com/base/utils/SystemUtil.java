/*
 * Static helpers that turn dp into pixels and read the app's label, package name and manifest
 * version name from a Context; none of them keep any state.
 */
package com.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class SystemUtil {

    public static int dip2px(float dp) {
        // Uses the system Resources, so the density is the device's own and not that of any one
        // Context; adding 0.5f before the int cast rounds to nearest, e.g. 10dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The manifest's versionName, or "" if it has none.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
