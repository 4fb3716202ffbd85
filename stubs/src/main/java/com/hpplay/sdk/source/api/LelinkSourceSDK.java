// Stand-in for the Lelink casting SDK: a casting source whose browse finds the devices in found
// (none unless a test, playing the receivers, puts some there). A test also answers connect()
// through connectListener, as a receiver does, and keeps connected as the SDK's list of links.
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
    public IConnectListener connectListener;
    public final List<LelinkServiceInfo> found = new ArrayList<>();
    public final List<LelinkServiceInfo> connected = new ArrayList<>();
    /** The device last asked to connect, and the url last played. */
    public LelinkServiceInfo connecting;
    public String playing;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
    }

    /** Reports the found devices on the main thread. */
    public void startBrowse() {
        final IBrowseListener listener = browseListener;
        if (listener != null) {
            final List<LelinkServiceInfo> list = new ArrayList<>(found);
            new Handler(Looper.getMainLooper()).post(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, list));
        }
    }

    public void stopBrowse() {
    }

    /** Only notes the request; the receiver (a test) answers through connectListener. */
    public void connect(LelinkServiceInfo info) {
        connecting = info;
    }

    public boolean disConnect(LelinkServiceInfo info) {
        return connected.remove(info);
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public void startPlayMedia(String url, int mediaType, boolean isLocalFile) {
        playing = url;
    }

    public void resume() {
    }
}
