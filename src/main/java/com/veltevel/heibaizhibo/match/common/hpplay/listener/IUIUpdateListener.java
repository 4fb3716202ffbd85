package com.veltevel.heibaizhibo.match.common.hpplay.listener;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Browse and connect events that LelinkHelper forwards to the casting dialog.
 */
public interface IUIUpdateListener {
    /**
     * state is the browse result, a List of LelinkServiceInfo, or null when nothing was found.
     */
    void onUpdateState(Object state);

    void onLinkConnect(boolean result, LelinkServiceInfo info);
}
