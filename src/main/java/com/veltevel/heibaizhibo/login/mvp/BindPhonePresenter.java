/*
 * Drives phone binding: each method fills a request map, calls one endpoint of the shared API
 * service with a new BaseHeadMap, passes the stream through the helper's handleResult and the
 * view's bindLifeycle, then reports to BindPhoneView. getCode requests a code for a phone number,
 * and bindPhone sends that phone and code with an openid and login type and hands the returned
 * login data to the view.
 */
package com.veltevel.heibaizhibo.login.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;

import java.util.HashMap;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    public void getCode(String phone) {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("phone", phone);
        // The type sent here is "4", while LoginPresenter.getCode sends "3" to the same loginCode
        // endpoint.
        jsonMap.put("type", "4");
        appApiHelper.createApiService()
                .loginCode(new BaseHeadMap(), jsonMap)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        // Progress is hidden on both the error path and the success path, so the
                        // view's indicator is cleared however the request ends.
                        getView().hideProgress();
                        getView().bindError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> entity) {
                        getView().hideProgress();
                        // The whole result wrapper goes to the view, since this request's payload
                        // type is EmptyEntity.
                        getView().bindPhoneCode(entity);
                    }
                });
    }

    public void bindPhone(String phone, String code, String openid, int loginType) {
        // Values are Object because type goes in as an int while the other fields are strings.
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("phone", phone);
        jsonMap.put("code", code);
        jsonMap.put("openid", openid);
        jsonMap.put("type", loginType);
        appApiHelper.createApiService()
                .bindPhone(new BaseHeadMap(), jsonMap)
                .compose(appApiHelper.<BaseResultEntity<LoginInfoEntity>>handleResult())
                .compose(getView().<BaseResultEntity<LoginInfoEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<LoginInfoEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().bindError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<LoginInfoEntity> entity) {
                        getView().hideProgress();
                        // Unlike getCode, only the unwrapped LoginInfoEntity reaches the view.
                        getView().bindSuccess(entity.getData());
                    }
                });
    }
}
