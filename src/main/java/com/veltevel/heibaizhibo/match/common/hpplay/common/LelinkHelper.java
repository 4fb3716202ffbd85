/*
 * Wraps one AllCast instance behind a process-wide singleton and relays its callbacks to a single
 * IUIUpdateListener. The private constructor builds AllCast with the application context and
 * registers the three listener fields. Java initializes those fields before the constructor body
 * runs, so none of them is null when it is passed in. Browse results are cached in mInfos and
 * pushed through onUpdateState, connection changes go through onLinkConnect, and player events are
 * only logged. Callers start discovery with browse, then connect, then call playNetMedia or
 * resume.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.common;

import android.content.Context;

import com.veltevel.heibaizhibo.match.common.hpplay.listener.IUIUpdateListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LelinkHelper {
    private final static String TAG = "LelinkHelper";

    private final static String APP_ID = "YOUR_APP_ID";
    private final static String APP_SECRET = "YOUR_APP_SECRET";
    private Context mContext;
    private List<LelinkServiceInfo> mInfos;
    private AllCast mAllCast;
    private static LelinkHelper sLelinkHelper;

    /**
     * Only one listener is held, so setting a new one replaces the previous one. Null stops all
     * forwarding, while mInfos still updates on each browse result.
     */
    public IUIUpdateListener updateListener;

    public void setUpdateListener(IUIUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Creates the instance lazily on the first call. The context passed at that point is kept, and
     * the argument of every later call is ignored.
     */
    public static LelinkHelper getInstance(Context context) {
        if (sLelinkHelper == null) {
            sLelinkHelper = new LelinkHelper(context);
        }
        return sLelinkHelper;
    }

    private LelinkHelper(Context context) {
        mContext = context;
        // AllCast is given the application context rather than the context the caller passed in.
        mAllCast = new AllCast(mContext.getApplicationContext(), APP_ID, APP_SECRET);
        mAllCast.setOnBrowseListener(mBrowseListener);
        mAllCast.setConnectListener(mConnectListener);
        mAllCast.setPlayerListener(mPlayerListener);
    }

    /**
     * Returns the list from the most recent browse callback, or null if none has arrived yet.
     */
    public List<LelinkServiceInfo> getInfos() {
        return mInfos;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return mAllCast.getConnectInfos();
    }

    private IBrowseListener mBrowseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> lelinkServiceInfos) {
            // The list is stored before the listener is told, so a listener that calls getInfos
            // from onUpdateState sees this same result.
            mInfos = lelinkServiceInfos;
            if (updateListener != null) {
                updateListener.onUpdateState(mInfos);
            }
        }
    };

    /**
     * A connect is reported to the listener with result true, a disconnect (or a failed connect)
     * with false.
     */
    private IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(final LelinkServiceInfo info, int extra) {
            Logger.e(TAG, "onConnect:" + info.getName());
            if (updateListener != null) {
                updateListener.onLinkConnect(true, info);
            }
        }

        @Override
        public void onDisconnect(final LelinkServiceInfo info, int what, int extra) {
            Logger.e(TAG, "onDisconnect:" + info.getName() + " disConnectType:" + what + " extra:" + extra);
            if (updateListener != null) {
                updateListener.onLinkConnect(false, info);
            }
        }
    };

    /**
     * Player events are written to the log and not forwarded; onLoading and onError do nothing at
     * all.
     */
    private ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onStart() {
            Logger.e(TAG, "onStart:");
        }

        @Override
        public void onPause() {
            Logger.e(TAG, "onPause");
        }

        @Override
        public void onCompletion() {
            Logger.e(TAG, "onCompletion");
        }

        @Override
        public void onStop() {
            Logger.e(TAG, "onStop");
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onSeekComplete(int position) {
            Logger.e(TAG, "onSeekComplete position:" + position);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.e(TAG, "onInfo what:" + what + " extra:" + extra);
        }

        @Override
        public void onError(int what, int extra) {
        }

        @Override
        public void onVolumeChanged(float percent) {
            Logger.e(TAG, "onVolumeChanged percent:" + percent);
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            Logger.e(TAG, "onPositionUpdate duration:" + duration + " position:" + position);
        }

    };

    /**
     * The mode is passed straight to AllCast, and results come back through mBrowseListener rather
     * than as a return value.
     */
    public void browse(int mode) {
        mAllCast.browse(mode);
    }


    public void stopBrowse() {
        mAllCast.stopBrowse();
    }

    public void connect(LelinkServiceInfo info) {
        mAllCast.connect(info);
    }

    public void disConnect(LelinkServiceInfo info) {
        mAllCast.disConnect(info);
    }

    /**
     * Pass-through to AllCast, with mediaType and screencode forwarded unchanged.
     */
    public void playNetMedia(String url, int mediaType, String screencode) {
        mAllCast.playNetMedia(url, mediaType, screencode);
    }


    public void resume() {
        mAllCast.resume();
    }


}
