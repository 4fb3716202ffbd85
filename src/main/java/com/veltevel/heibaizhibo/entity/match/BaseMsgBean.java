/*
 * Status code and message pair, both read-only; status reads 0 and message null when not filled.
 */
package com.veltevel.heibaizhibo.entity.match;

public class BaseMsgBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
