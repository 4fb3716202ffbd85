/*
 * Receives the tapped grid item's view and its adapter position.
 */
package com.veltevel.common.view.share;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
