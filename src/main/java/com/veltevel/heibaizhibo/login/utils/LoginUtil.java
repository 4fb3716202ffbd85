/*
 * Starts third-party sign-in with WeChat, QQ and Weibo through static methods and static state.
 * loginWx only sends the authorization request. loginQq logs in through the QQ SDK, stores the
 * token and openid, fetches the profile and posts a LoginQQInfoEntity on the default EventBus.
 * loginWb authorizes through the Weibo SDK, then fetches the profile over HTTP with OkHttp and
 * reports to the listener given to setListener. QQ and Weibo both need an Activity as context, and
 * their current SDK listener or handler stays readable through the getters.
 */
package com.veltevel.heibaizhibo.login.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.veltevel.common.http.Constants;
import com.veltevel.heibaizhibo.entity.login.LoginQQInfoEntity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {
    /**
     * Listener from the latest loginQq call; null until loginQq has run once.
     */
    private static IUiListener ilistener;
    public static final String Wx_App_Id = "YOUR_WX_APP_ID";
    public static String Wx_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String APP_QQ_ID = "YOUR_QQ_APP_ID";
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static SsoHandler ssoHandler;
    private static final String TAG = "LoginUtil";
    /**
     * Appended to Constants.getWeiboApiUrl(context), then followed by the token, "&uid=" and the
     * uid.
     */
    private static final String WEIBO_USERINFO_URL = "2/users/show.json?access_token=";
    private static Oauth2AccessToken mAccessToken;
    private static IWXAPI api;

    public interface onSuccessListener {
        void onSuccess(String openId, String icon, String name);

        void onFailure(String errorMsg);
    }

    /**
     * Single static receiver of Weibo results; setListener must be called before loginWb, since
     * getSinaWeiBoInfo calls it directly.
     */
    private static onSuccessListener listener;



    /**
     * Only sends the authorization request. WeChat answers com.veltevel.wxapi.WXEntryActivity.
     */
    public static void loginWx(Context context) {
        // A fresh IWXAPI replaces the stored one on each call and is registered with the app id
        // before the request is sent.
        api = WXAPIFactory.createWXAPI(context, Wx_App_Id, true);
        api.registerApp(Wx_App_Id);
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }
    public static void loginQq(final Context context) {
        final Tencent tencent = Tencent.createInstance(APP_QQ_ID, context);
        // LoginActivity hands results to Weibo while a handler is kept, so an earlier Weibo try is dropped.
        ssoHandler = null;
        // A new listener replaces the stored one on every call and stays reachable through
        // getIlistener.
        ilistener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Log.e("HX", "登录成功: ");
                JSONObject values = (JSONObject) response;
                try {
                    // A missing key, or a response that is not a JSONObject, ends in the empty
                    // catch, so nothing is posted.
                    String token = values.getString("access_token");
                    String expires = values.getString("expires_in");
                    final String openId = values.getString("openid");
                    // Token and openid are set on this Tencent instance before getQQInfo, which
                    // builds its UserInfo from that instance's QQToken.
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                    Log.e("HX", "expires: " + expires);
                    Log.e("HX", "openId: " + openId);
                    getQQInfo(context, tencent, openId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };

        // context must be an Activity here, or the cast throws ClassCastException.
        tencent.login((Activity) context, "all", ilistener);
    }

    public static IUiListener getIlistener() {
        return ilistener;
    }

    private static void getQQInfo(final Context context, final Tencent tencent, final String openId) {
        QQToken qqToken = tencent.getQQToken();
        UserInfo info = new UserInfo(context, qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    Log.e("HX", "个人信息："+response.toString());
                    // figureurl_2 becomes the head image and nickname the name; if either field is
                    // missing, the event is skipped.
                    String iconUrl = ((JSONObject) response).getString("figureurl_2");
                    String nickname = ((JSONObject) response).getString("nickname");
                    LoginQQInfoEntity entity = new LoginQQInfoEntity();
                    entity.setOpenId(openId);
                    entity.setName(nickname);
                    entity.setHead(iconUrl);
                    // QQ results leave through EventBus, not through the onSuccessListener that
                    // Weibo uses.
                    EventBus.getDefault().post(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public static void loginWb(final Context context) {
        WbSdk.install(context, new AuthInfo(context, APP_KEY,
                REDIRECT_URL, ""));
        // The new handler is kept statically so getSsoHandler can return it; the cast needs an
        // Activity context.
        ssoHandler = new SsoHandler((Activity) context);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                mAccessToken = oauth2AccessToken;
                // Without a valid session nothing more happens and the listener is not told.
                if (mAccessToken.isSessionValid()) {
                    getSinaWeiBoInfo(context, oauth2AccessToken.getToken(), oauth2AccessToken.getUid());
                }

            }

            @Override
            public void cancel() {
                // Cancel and failure are only logged; the listener receives neither.
                Log.e(TAG, "微博授权取消: ");
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                Log.e(TAG, "微博授权失败: ");
            }
        });
    }

    private static void getSinaWeiBoInfo(Context context, String access_token, final String openId) {
        final String url = Constants.getWeiboApiUrl(context) + WEIBO_USERINFO_URL + access_token + "&uid=" + openId;
        Log.e(TAG, "请求openId: " + openId);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A new client per request; enqueue runs the call asynchronously and both callbacks arrive
        // on an OkHttp background thread, so the listener must switch threads itself before
        // touching views.
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string; a missing name or profile_image_url field is
                // printed and the listener is not called.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String name = jsonObject.getString("name");
                    String icon_url = jsonObject.getString("profile_image_url");
                    Log.e(TAG, "result: " + result);
                    Log.e(TAG, "name: " + name);
                    Log.e(TAG, "icon: " + icon_url);
                    listener.onSuccess(openId, icon_url, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void setListener(onSuccessListener listener) {
        // Replaces any earlier listener, which is held statically until the next call.
        LoginUtil.listener = listener;
    }
}
