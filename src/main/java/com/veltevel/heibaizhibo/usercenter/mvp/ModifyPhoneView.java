/*
 * Callbacks ModifyPhonePresenter uses: one after a code request, one after the phone change, and
 * one shared error message for both steps.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.common.http.BaseResultEntity;

public interface ModifyPhoneView extends IBaseView {
    void modifyCode(BaseResultEntity data);

    void modifyError(String displayMessage);

    void modifySuccess(BaseResultEntity data);
}
