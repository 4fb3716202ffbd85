/*
 * Like-tap callback carrying the video id string and its list position.
 */
package com.veltevel.heibaizhibo.hot.view;

public interface OnclickVideoLike {
    void onClickVideo(String videoId, int position);
}
