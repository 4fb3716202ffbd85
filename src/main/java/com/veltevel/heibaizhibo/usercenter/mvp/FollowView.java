/*
 * Callbacks FollowPresenter uses: a list page with its success flag and page number, a follow
 * result with the row position, and a failed follow request's message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;

public interface FollowView extends IBaseView {
    void resultFollow(boolean isOk,int page,FollowEntity entity);
    void resultFollow(BaseResultEntity entity, int position);
    void resultError(String displayMessage);
}
