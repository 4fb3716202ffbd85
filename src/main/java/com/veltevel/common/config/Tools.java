package com.veltevel.common.config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Tools {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * True when activity is an instance of className and is resumed.
     */
    public static boolean isForeground(Activity activity, String className) {
        return activity instanceof LifecycleOwner && activity.getClass().getName().equals(className)
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Whether the app may draw floating windows over other apps.
     */
    public static boolean getFloatWindows(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
