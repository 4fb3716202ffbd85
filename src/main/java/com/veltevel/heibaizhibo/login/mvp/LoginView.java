/*
 * Callbacks LoginPresenter uses for a sent code, login data from code, password or other-platform
 * logins, and errors; the password and other-platform error variants also receive the server error
 * code.
 */
package com.veltevel.heibaizhibo.login.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;

/**
 * 登录
 */
public interface LoginView extends IBaseView {
    void loginCode(BaseResultEntity entity);

    void loginInfo(LoginInfoEntity data);

    void loginPwdError(int code, String displayMessage);

    void loginError(String displayMessage);

    void otherInfo(int type, LoginInfoEntity entity);

    void otherError(String openid, int type, int code, String displayMessage);
}
