/*
 * Callbacks BindAliPresenter uses to report code requests, binding success and any failure
 * message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;

public interface BindAliView extends IBaseView {
    void getCode();

    void bindError(String displayMessage);

    void bindSuccess();
}
