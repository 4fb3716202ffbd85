/*
 * Callbacks SettingPwdPresenter uses: the full response on success, or the display message on
 * failure.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;

public interface SettingPwdView extends IBaseView {
    void setSuccess(BaseResultEntity data);
    void setError(String displayMessage);
}
