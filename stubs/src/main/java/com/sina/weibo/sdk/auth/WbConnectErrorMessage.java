// Stand-in for the Weibo SDK: the error of a failed authorization.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    public WbConnectErrorMessage(String errorCode, String errorMessage) {
    }
}
