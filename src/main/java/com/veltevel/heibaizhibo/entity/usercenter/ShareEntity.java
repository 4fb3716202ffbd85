/*
 * Carries a single integer share type, which stays 0 until setShareType is called.
 */
package com.veltevel.heibaizhibo.entity.usercenter;

public class ShareEntity {
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
