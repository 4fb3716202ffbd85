package com.veltevel.heibaizhibo.match.view.dialog;

import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;

/**
 * A line (play code) chosen in LiveLineVerticalDialog.
 */
public interface OnLineItemClickListener {
    void onItemClick(PlayCodeEntity playCodeEntity);
}
