/*
 * Changes the logged-in user's phone number in two requests. getCode asks the loginCode endpoint
 * for a verification code with type "3". modifyPhone then sends the new phone together with that
 * code. Both chains unwrap the server result with handleResult, bind to the view's lifecycle and
 * hide progress before reporting through ModifyPhoneView. A failure at either step goes to the
 * same modifyError.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneView> {

    private AppApiHelper appApiHelper;

    public ModifyPhonePresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void getCode(String phone) {
        // Without a login nothing is sent and no callback fires.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // "3" is this flow's type value for the shared loginCode endpoint; BindAliPresenter sends
        // "5" or "6" instead.
        map.put("type", "3");
        appApiHelper.createApiService().loginCode(new BaseHeadMap(), map)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().modifyError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> data) {
                        getView().hideProgress();
                        // The view receives the whole result wrapper rather than only its data.
                        getView().modifyCode(data);
                    }
                });
    }

    /**
     * No login check here, unlike getCode; phone and code are sent exactly as passed in.
     */
    public void modifyPhone(String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        appApiHelper.createApiService().modifyPhone(new BaseHeadMap(),map)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().modifyError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> data) {
                        getView().hideProgress();
                        getView().modifySuccess(data);
                    }
                });
    }
}
