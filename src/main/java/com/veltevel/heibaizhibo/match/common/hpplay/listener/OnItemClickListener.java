/*
 * Single-method callback carrying both the list position and the device info of a chosen row.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.listener;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏设备选择回调
 */
public interface OnItemClickListener {
    void onClick(int position, LelinkServiceInfo info);
}
