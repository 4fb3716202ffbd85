package com.veltevel.common.http;

import android.content.Context;

/**
 * Server settings: a Java system property ("app." + name) wins, then the value of that name
 * stored in the "app_settings" preferences, then the default (this machine for the backend).
 */
public class Constants {

    public static String getBaseUrl(Context context) {
        return setting(context, "baseUrl", "http://127.0.0.1:8080/");
    }

    /** WeChat's sign-in service (sns/oauth2/access_token, sns/userinfo). */
    public static String getWxApiUrl(Context context) {
        return setting(context, "wxApiUrl", "https://api.weixin.qq.com/");
    }

    /** Weibo's open api (2/users/show.json). */
    public static String getWeiboApiUrl(Context context) {
        return setting(context, "weiboApiUrl", "https://api.weibo.com/");
    }

    private static String setting(Context context, String name, String fallback) {
        String url = System.getProperty("app." + name);
        if (url == null) {
            url = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString(name, null);
        }
        return url != null ? url : fallback;
    }

    public static String getChatHost() {
        return System.getProperty("app.chatHost", "127.0.0.1");
    }

    public static int getChatPort() {
        return Integer.getInteger("app.chatPort", 8511);
    }
}
