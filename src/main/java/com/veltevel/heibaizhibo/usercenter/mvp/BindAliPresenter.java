/*
 * Drives a two-step binding flow against the app's API. getCode asks for a verification code for a
 * phone number, then bindAli sends the phone, the code and the zfb value. Each request is an
 * RxJava chain that unwraps the server result with handleResult and ties the subscription to the
 * view's lifecycle. It reports back through BindAliView, hiding progress first on both success and
 * failure. getView is called while the chain is built as well as inside the callbacks.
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

public class BindAliPresenter extends BasePresenter<BindAliView> {
    private AppApiHelper appApiHelper;

    public BindAliPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void getCode(final boolean isAliBind, String phone) {
        // With no logged-in user nothing is sent and the view gets no callback at all.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The type field is "6" when isAliBind is true and "5" otherwise. ModifyPhonePresenter
        // sends "3" to the same loginCode endpoint.
        map.put("type", isAliBind ? "6" : "5");
        appApiHelper.createApiService().loginCode(new BaseHeadMap(), map)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().bindError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> data) {
                        getView().hideProgress();
                        // The result carries an EmptyEntity, so success only tells the view that
                        // the request went through.
                        getView().getCode();
                    }
                });
    }

    /**
     * Unlike getCode, this has no login check.
     */
    public void bindAli(String phone, String code, String zfb) {
        // The three strings are sent as given; nothing is checked here, so empty input reaches the
        // server.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("zfb", zfb);
        appApiHelper.createApiService().bindAli(new BaseHeadMap(), map)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // Errors from the transport or from handleResult both land here and go to
                        // the same bindError that getCode uses.
                        getView().hideProgress();
                        getView().bindError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> data) {
                        getView().hideProgress();
                        getView().bindSuccess();
                    }
                });
    }
}
