// Stand-in for the QQ SDK: the token and openid of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken, openId;

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
