/*
 * Runs the login requests and reports each outcome to LoginView. Each method puts its fields in a
 * map, calls one endpoint of the shared API service with a new BaseHeadMap, passes the stream
 * through handleResult and the view's bindLifeycle, and in the subscriber first hides progress,
 * then forwards the data or the error. There are four paths: requesting a code, logging in with
 * that code, logging in with an RSA-encrypted password, and logging in with an openid from another
 * platform.
 */
package com.veltevel.heibaizhibo.login.mvp;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.utils.RSAUtil;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    public void getCode(String phone) {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("phone", phone);
        // Same endpoint as the bind-phone code request, told apart by type "3" here versus "4"
        // there.
        jsonMap.put("type", "3");
        appApiHelper.createApiService()
                .loginCode(new BaseHeadMap(), jsonMap)
                .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().loginError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> entity) {
                        getView().hideProgress();
                        getView().loginCode(entity);
                    }
                });
    }

    public void loginFromCode(String phone, String code) {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("phone", phone);
        jsonMap.put("code", code);
        // Logs the serialized header map at error level before each code login; the request itself
        // is unaffected.
        Log.e("请求头信息","请求头信息"+JSON.toJSON(new BaseHeadMap()));
        appApiHelper.createApiService()
                .loginFromCode(new BaseHeadMap(), jsonMap)
                .compose(appApiHelper.<BaseResultEntity<LoginInfoEntity>>handleResult())
                .compose(getView().<BaseResultEntity<LoginInfoEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<LoginInfoEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().loginError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<LoginInfoEntity> entity) {
                        getView().hideProgress();
                        // Only the unwrapped LoginInfoEntity goes on; loginFromPwd ends in the
                        // same view call.
                        getView().loginInfo(entity.getData());
                    }
                });
    }

    public void loginFromPwd(String phone, String pwd) {

        // The try covers encryption and all request setup: if RSAUtil.encrypt or anything before
        // subscribe throws, the trace is printed, no request is sent and the view gets no
        // callback, so its progress state is left as it was.
        try {
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("phone", phone);
            // The password is not sent as typed: RSAUtil.encrypt returns RSA ciphertext bytes and
            // Base64.DEFAULT turns them into text for the map.
            jsonMap.put("password", Base64.encodeToString(RSAUtil.encrypt(pwd),Base64.DEFAULT));
            appApiHelper.createApiService()
                    .loginFromPwd(new BaseHeadMap(), jsonMap)
                    .compose(appApiHelper.<BaseResultEntity<LoginInfoEntity>>handleResult())
                    .compose(getView().<BaseResultEntity<LoginInfoEntity>>bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity<LoginInfoEntity>>() {
                        @Override
                        public void onError(HttpException ex) {
                            getView().hideProgress();
                            // Unlike the other error paths, this one also passes the server error
                            // code, so the view can react to particular codes.
                            getView().loginPwdError(ex.getCode(), ex.getDisplayMessage());
                        }

                        @Override
                        public void onNextData(BaseResultEntity<LoginInfoEntity> entity) {
                            getView().hideProgress();
                            getView().loginInfo(entity.getData());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginFromOther(int type, String openid, String nickname, String portrait) {
        // A raw HashMap, because type is an int and the other values are strings.
        HashMap jsonMap = new HashMap();
        jsonMap.put("type", type);
        jsonMap.put("openid", openid);
        jsonMap.put("nickname", nickname);
        jsonMap.put("portrait", portrait);
        appApiHelper.createApiService()
                .loginFromOther(new BaseHeadMap(), jsonMap)
                .compose(appApiHelper.<BaseResultEntity<LoginInfoEntity>>handleResult())
                .compose(getView().<BaseResultEntity<LoginInfoEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<LoginInfoEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        // openid and type are captured from the method arguments and returned with
                        // the error, so the view keeps the platform identity; they match the
                        // openid and loginType parameters of BindPhonePresenter.bindPhone.
                        getView().otherError(openid, type, ex.getCode(), ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<LoginInfoEntity> entity) {
                        getView().hideProgress();
                        // type travels back with the data so the view knows which platform the
                        // login came from.
                        getView().otherInfo(type, entity.getData());
                    }
                });
    }
}
