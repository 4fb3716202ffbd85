/*
 * Loads the logged-in user's profile details and performs a sign-in, passing results to UserView.
 * Both methods return early without any callback when the shared UserInfo says the user is not
 * logged in. Each binds its request to the view's lifecycle with true and calls hideProgress in
 * both callbacks before reporting the data or the HttpException's display message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class UserPresenter extends BasePresenter<UserView> {
    /**
     * Taken once from the application in the constructor and reused by both requests.
     */
    private AppApiHelper appApiHelper;

    public UserPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * @describe 获取个人信息
     */
    public void loadUserInfo() {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        // The fetched details are handed to the view as they arrive; nothing in this method writes
        // them into UserInfo.
        appApiHelper.createApiService()
                .loadUserInfo(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<UserDateilEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<UserDateilEntity> baseEntity) {
                        getView().hideProgress();
                        getView().resultUserInfo(baseEntity.getData());
                    }
                });
    }

    /**
     * @describe 签到
     */
    public void sign() {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        // Follows the same request and callback pattern as TaskPresenter.sign, but reports the
        // result to UserView.
        appApiHelper.createApiService()
                .sign(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<SignEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<SignEntity> baseEntity) {
                        getView().hideProgress();
                        getView().resultSign(baseEntity.getData());
                    }
                });
    }

}
