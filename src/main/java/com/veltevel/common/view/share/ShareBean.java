package com.veltevel.common.view.share;

import android.graphics.drawable.Drawable;

/**
 * One share target in the share sheets: its label, icon and type (1 WeChat friend, 2 Moments,
 * 3 QQ, 4 Weibo).
 */
public class ShareBean {
    private String appName;
    private Drawable icon;
    private int type;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
