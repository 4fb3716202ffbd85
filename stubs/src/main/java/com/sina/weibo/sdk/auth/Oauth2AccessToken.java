// Stand-in for the Weibo SDK: an access token (never issued, since authorization fails here).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    public boolean isSessionValid() {
        return false;
    }

    public String getToken() {
        return null;
    }

    public String getUid() {
        return null;
    }
}
