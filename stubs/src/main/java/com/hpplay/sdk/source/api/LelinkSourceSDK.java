// Stand-in for the Lelink casting SDK: a casting source whose browse always finds no device.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private IBrowseListener browseListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
    }

    /** Reports an empty device list on the main thread. */
    public void startBrowse() {
        final IBrowseListener listener = browseListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>()));
        }
    }

    public void stopBrowse() {
    }

    /** There is no device to connect to, so no connect is ever reported. */
    public void connect(LelinkServiceInfo info) {
    }

    public boolean disConnect(LelinkServiceInfo info) {
        return false;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>();
    }

    public void startPlayMedia(String url, int mediaType, boolean isLocalFile) {
    }

    public void resume() {
    }
}
