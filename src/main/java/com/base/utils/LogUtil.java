/*
 * Logs at error level through android.util.Log, but only while the public isOpen flag is true.
 */
package com.base.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isOpen = true;

    public static void e(String tag, String msg) {
        if (isOpen) {
            Log.e(tag, msg);
        }
    }
}
