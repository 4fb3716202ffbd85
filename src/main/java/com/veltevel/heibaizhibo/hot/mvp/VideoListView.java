/*
 * Callbacks VideoListPresenter uses to deliver video pages, like results and related videos; null
 * data marks a failed load.
 */
package com.veltevel.heibaizhibo.hot.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;

public interface VideoListView extends IBaseView {
    void getVideListData(int page, VideoListEntity data);

    void likeVideo(boolean sucess, String message, int pos);

    void recommendList(VideoListEntity entity);
}
