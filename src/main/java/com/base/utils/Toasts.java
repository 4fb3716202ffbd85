package com.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from any thread; init(Context) gives the application context once at start. An empty
 * message shows nothing.
 */
public class Toasts {
    private static Context context;

    public static void init(Context context) {
        Toasts.context = context.getApplicationContext();
    }

    public static void show(String message) {
        post(message, false);
    }

    /**
     * Shown in the middle of the screen.
     */
    public static void showCustom(String message) {
        post(message, true);
    }

    private static void post(final String message, final boolean center) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
