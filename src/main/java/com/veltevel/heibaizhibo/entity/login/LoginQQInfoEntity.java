/*
 * Mutable holder for a QQ account's open id, name and head picture. Every field has a setter, so
 * callers can build it by hand.
 */
package com.veltevel.heibaizhibo.entity.login;

public class LoginQQInfoEntity {

    private String openId;
    private String name;
    private String head;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
