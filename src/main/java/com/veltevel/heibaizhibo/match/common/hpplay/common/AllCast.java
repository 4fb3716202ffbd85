package com.veltevel.heibaizhibo.match.common.hpplay.common;

import android.content.Context;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * Casting through the Lelink source SDK: browse for receivers, connect, and play a net url.
 */
public class AllCast {
    private final LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();

    public AllCast(Context context, String appId, String appSecret) {
        sdk.bindSdk(context, appId, appSecret);
    }

    /**
     * A browse that finds no device is reported with a null list, which the dialog shows as
     * "no device found".
     */
    public void setOnBrowseListener(final IBrowseListener listener) {
        sdk.setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                listener.onBrowse(resultCode, list == null || list.isEmpty() ? null : list);
            }
        });
    }

    public void setConnectListener(IConnectListener listener) {
        sdk.setConnectListener(listener);
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        sdk.setPlayListener(listener);
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return sdk.getConnectInfos();
    }

    /**
     * The SDK browses every kind of receiver, whatever the type.
     */
    public void browse(int type) {
        sdk.startBrowse();
    }

    public void stopBrowse() {
        sdk.stopBrowse();
    }

    public void connect(LelinkServiceInfo info) {
        sdk.connect(info);
    }

    public void disConnect(LelinkServiceInfo info) {
        sdk.disConnect(info);
    }

    /**
     * mediaType is the SDK's media type (102 = video); screencode is not used by this SDK.
     */
    public void playNetMedia(String url, int mediaType, String screencode) {
        sdk.startPlayMedia(url, mediaType, false);
    }

    public void resume() {
        sdk.resume();
    }
}
