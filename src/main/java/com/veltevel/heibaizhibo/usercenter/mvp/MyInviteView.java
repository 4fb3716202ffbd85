/*
 * Single callback for MyInvitePresenter. It receives the invitation entity, or null when the
 * request failed.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.usercenter.MyInvitationEntity;

public interface MyInviteView extends IBaseView {
    void inviteList(MyInvitationEntity invitationEntity);
}
