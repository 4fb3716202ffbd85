// Stand-in for the Weibo SDK: the access token and uid of an authorization.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String token;
    private String uid;

    public Oauth2AccessToken(String accessToken, String expiresIn) {
        token = accessToken;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty();
    }

    public String getToken() {
        return token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
