/*
 * Callbacks UserPresenter uses to deliver profile details, a sign-in result, or an error message
 * to the screen.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;

public interface UserView extends IBaseView {
    void resultError(String msg);

    void resultUserInfo(UserDateilEntity entity);

    void resultSign(SignEntity entity);
}
