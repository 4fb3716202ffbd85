/*
 * Callbacks UserEditPresenter uses for errors, for a completed profile edit, and for the loaded
 * nickname list.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;

public interface UserEditView extends IBaseView {
    void resultError(String msg);

    void resultSuccess();

    void resultNikeList(NikeListEntity entity);
}
