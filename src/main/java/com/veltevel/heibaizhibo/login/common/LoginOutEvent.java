/*
 * Serializable carrier of a text message and a login flag; the flag has a setter but no getter, so
 * readers use the public field.
 */
package com.veltevel.heibaizhibo.login.common;

import java.io.Serializable;

public class LoginOutEvent implements Serializable {
    public String message;
    public boolean isLogin;

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
