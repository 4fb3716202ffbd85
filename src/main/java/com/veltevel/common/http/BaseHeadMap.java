/*
 * Builds the common request headers from app-wide device and client values plus the current login
 * token.
 */
package com.veltevel.common.http;

import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;

/**
 * Each instance snapshots these values when it is constructed, so a map created before login keeps
 * the old token.
 */
public class BaseHeadMap extends HashMap {
    public BaseHeadMap() {
        put("platform", "1");
        put("getData", "1");
        put("client_version", "" + AppleApplication.clientVersion);
        put("device_id", "" + AppleApplication.deviceID);
        put("token", UserInfo.getInstance().getToken());
        put("channel", AppleApplication.chanelName);
        put("registration_id", AppleApplication.registrationID);
        put("device", AppleApplication.systemModel);
    }
}
