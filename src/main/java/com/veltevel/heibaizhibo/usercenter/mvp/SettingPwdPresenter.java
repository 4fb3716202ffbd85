/*
 * Sets a password for the logged-in user by encrypting it with RSAUtil and Base64-encoding the
 * bytes. The result goes to the settingPwd endpoint in the password field. The outcome reaches
 * SettingPwdView after progress is hidden: setSuccess gets the whole response and setError gets
 * the display message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import android.util.Base64;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.utils.RSAUtil;

import java.util.HashMap;

public class SettingPwdPresenter extends BasePresenter<SettingPwdView> {

    private AppApiHelper appApiHelper;

    public SettingPwdPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void setPwd(String pwd) {
        // Without a login the call does nothing and no callback fires.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        // If encryption throws, the exception is only printed: no request goes out and the view
        // hears nothing.
        try {
            HashMap<String, String> map = new HashMap<>();
            // Base64.DEFAULT wraps output into lines of at most 76 characters and ends it with a
            // newline. For example, 128 bytes become 172 characters, so the value sent holds line
            // breaks.
            map.put("password", Base64.encodeToString(RSAUtil.encrypt(pwd), Base64.DEFAULT));
            appApiHelper.createApiService()
                    .settingPwd(new BaseHeadMap(), map)
                    .compose(appApiHelper.<BaseResultEntity<EmptyEntity>>handleResult())
                    .compose(getView().<BaseResultEntity<EmptyEntity>>bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                        @Override
                        public void onError(HttpException e) {
                            getView().hideProgress();
                            getView().setError(e.getDisplayMessage());
                        }

                        @Override
                        public void onNextData(BaseResultEntity<EmptyEntity> data) {
                            getView().hideProgress();
                            getView().setSuccess(data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
