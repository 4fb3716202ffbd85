/*
 * Sends a JSON string as an HTTP POST through OkHttp to the address from Constants.getBaseUrl and
 * returns the reply as a JSON string. gettask hands its arguments to getInfo. That method builds a
 * client, attaches headers read from AppleApplication and UserInfo, waits for the reply, stores it
 * in getData and returns that field. Constructing an instance also stores it in the static main.
 */
package com.veltevel.common.netUtils;

import android.app.Application;
import android.util.Log;

import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.Constants;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PostUtils {
    /**
     * Each call writes its result or null here before returning it, so every call on one instance
     * shares this field.
     */
    public String getData;

    /**
     * Points to the most recently constructed instance and stays null until the constructor first
     * runs.
     */
    public static PostUtils main = null;

    public PostUtils() {
        main = this;

    }

    public String gettask(Application app, String url, String json) {
        return getInfo(app, url, json);
    }

    /**
     * Blocking call: execute() waits for the reply, so this must run off the main thread. Any
     * failure is caught, and null is returned.
     */
    private String getInfo(Application app, String url, String json) {
        try {
            Log.e("PostUtils", "请求服务器的数据:  " + json);
            // A new client is built on every call, and both timeouts are 100000 seconds, so a
            // silent server holds the calling thread for a very long time.
            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .readTimeout(100000, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(100000, TimeUnit.SECONDS)//设置写的超时时间
                    .build();
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder()
                    .url(Constants.getBaseUrl(app))
                    .post(requestBody)
                    .addHeader("getData", "1")
                    .addHeader("client_version", AppleApplication.clientVersion + "")
                    .addHeader("device_id", AppleApplication.deviceID + "")
                    .addHeader("token", UserInfo.getInstance().getToken())
                    .addHeader("channel", AppleApplication.chanelName)
                    .addHeader("registration_id", AppleApplication.registrationID)
                    .addHeader("device", AppleApplication.systemModel)
                    .build();
            Log.e("获取当前的值", "获取当前的值" + request );
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            // A reply that is not JSON throws here, so null is returned.
            JSONObject jsonObject = new JSONObject(result);
            // The caller gets the JSONObject's re-serialized text, not the raw reply body.
            getData =jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
            getData = null;
        }
        return getData;

    }

}
