package com.veltevel.heibaizhibo.entity.usercenter;

/**
 * Holds only a share type as an int, which reads as 0 until set.
 */
public class ShareEntity {
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
