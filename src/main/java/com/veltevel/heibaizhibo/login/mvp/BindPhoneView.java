/*
 * Callbacks BindPhonePresenter uses to report a sent code, a completed bind with its login data,
 * or an error message.
 */
package com.veltevel.heibaizhibo.login.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;

/**
 * 绑定手机号
 */
public interface BindPhoneView extends IBaseView {
    void bindPhoneCode(BaseResultEntity entity);

    void bindSuccess(LoginInfoEntity data);

    void bindError(String displayMessage);
}
