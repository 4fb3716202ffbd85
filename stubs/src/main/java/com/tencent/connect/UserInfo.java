// Stand-in for the QQ SDK: the user info request, answered with the stand-in account of the token's
// openid ("QQ用户" and the openid's last four characters, no picture).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        if (openId == null || token.getAccessToken() == null) {
            listener.onError(new UiError(100030, "not signed in", null));
            return;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", 0);
        answer.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
        answer.put("figureurl_2", "");
        listener.onComplete(new JSONObject(answer));
    }
}
