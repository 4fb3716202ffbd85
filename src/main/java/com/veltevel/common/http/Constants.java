package com.veltevel.common.http;

import android.content.Context;

/**
 * Server settings: a Java system property wins, then the "baseUrl" value stored in the
 * "app_settings" preferences, then this machine.
 */
public class Constants {

    public static String getBaseUrl(Context context) {
        String url = System.getProperty("app.baseUrl");
        if (url == null) {
            url = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("baseUrl", null);
        }
        return url != null ? url : "http://127.0.0.1:8080/";
    }

    public static String getChatHost() {
        return System.getProperty("app.chatHost", "127.0.0.1");
    }

    public static int getChatPort() {
        return Integer.getInteger("app.chatPort", 8511);
    }
}
