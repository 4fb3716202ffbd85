/*
 * onCreate hands the launching intent to the WeChat API, which calls back onReq or onResp. The
 * screen finishes on every path. For a sign-in answer, two blocking HTTP GETs run on the io
 * scheduler: the first trades the code for an access token and an openid, and the second uses them
 * to fetch the profile, which Gson parses. The result is delivered on the main thread.
 */
package com.veltevel.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltevel.common.http.Constants;
import com.veltevel.heibaizhibo.entity.login.WXUserInfoEntity;
import com.veltevel.heibaizhibo.login.utils.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * WeChat hands its answers here. A sign-in code becomes the user (openid, nickname, headimgurl)
 * through WeChat's sign-in service, posted as WXUserInfoEntity to LoginActivity.loginFromWx.
 * Any other answer only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * A single client per activity, used by get for both requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent holds no WeChat message; then no callback
        // will come, so the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, LoginUtil.Wx_App_Id, true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer other than a sign-in carrying a code closes the screen without any network
        // call.
        if (!(resp instanceof SendAuth.Resp) || ((SendAuth.Resp) resp).code == null) {
            finish();
            return;
        }
        // The sns/... paths are appended directly to this base, so it must end where those paths
        // can follow.
        String api = Constants.getWxApiUrl(this);
        String code = ((SendAuth.Resp) resp).code;
        // fromCallable delays the first request until subscription, so both requests run on the io
        // thread. A missing access_token or openid makes getString throw, and any failure, whether
        // network or parsing, reaches the error handler, which only finishes.
        Observable.fromCallable(() -> new JSONObject(get(api + "sns/oauth2/access_token?appid=" + LoginUtil.Wx_App_Id
                + "&secret=" + LoginUtil.Wx_APP_SECRET + "&code=" + code + "&grant_type=authorization_code")))
                .map(token -> new Gson().fromJson(get(api + "sns/userinfo?access_token=" + token.getString("access_token")
                        + "&openid=" + token.getString("openid")), WXUserInfoEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    EventBus.getDefault().post(user);
                    finish();
                }, e -> finish());
    }

    /**
     * Blocks the calling thread, so it must stay off the main thread. The HTTP status is not
     * checked; the body is returned as it is, and any problem shows up when it is parsed.
     */
    private String get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
