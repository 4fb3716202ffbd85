package com.veltevel.heibaizhibo.match.common.hpplay.common;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class AssetsUtil {

    /**
     * True when info is the selected device (same uid and name). selected may be null.
     */
    public static boolean isContains(LelinkServiceInfo selected, LelinkServiceInfo info) {
        if (selected == null || info == null) {
            return false;
        }
        return selected == info || (TextUtils.equals(selected.getUid(), info.getUid())
                && TextUtils.equals(selected.getName(), info.getName()));
    }
}
