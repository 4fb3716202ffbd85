// Stand-in for the Weibo SDK: no Weibo app here, so authorization answers at once with the stand-in
// account of the app's package (a numeric uid, a new token each time).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        Oauth2AccessToken token = new Oauth2AccessToken(UUID.randomUUID().toString().replace("-", ""), "157679999");
        token.setUid(String.valueOf(5000000000L + (activity.getPackageName().hashCode() & Integer.MAX_VALUE)));
        listener.onSuccess(token);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
