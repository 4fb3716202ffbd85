/*
 * Fetches the logged-in user's invitation list in one request and hands the entity to
 * MyInviteView. Both outcomes go to the same inviteList callback: the server's data on success and
 * null on failure. The view has to treat null as the error case. Without a logged-in user nothing
 * is requested and no callback fires.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.MyInvitationEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class MyInvitePresenter extends BasePresenter<MyInviteView> {

    private AppApiHelper appApiHelper;

    public MyInvitePresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void inviteList() {
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        appApiHelper.createApiService().inviteList(new BaseHeadMap())
                .compose(appApiHelper.<BaseResultEntity<MyInvitationEntity>>handleResult())
                .compose(getView().<BaseResultEntity<MyInvitationEntity>>bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MyInvitationEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // null is the only failure signal; the error message is dropped.
                        getView().inviteList(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MyInvitationEntity> data) {
                        getView().hideProgress();
                        getView().inviteList(data.data);
                    }
                });
    }
}
