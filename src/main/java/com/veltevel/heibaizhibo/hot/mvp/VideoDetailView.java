/*
 * Callbacks VideoDetailPresenter fills: video details, a recommended list that is null on failure,
 * an error message, and the row position of a confirmed like.
 */
package com.veltevel.heibaizhibo.hot.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.hot.VideoDetailsEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;

public interface VideoDetailView extends IBaseView {
    void resultError(String msg);

    void resultVideo(VideoDetailsEntity bean);

    void recommendList(VideoListEntity data);

    void likeVideo(int position);
}
