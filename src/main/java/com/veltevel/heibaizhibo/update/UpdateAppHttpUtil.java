package com.veltevel.heibaizhibo.update;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.update.reponse.UpdateEntity;

/**
 * Asks the app server for the newest version (POST /api/common/version-upgrade).
 */
public class UpdateAppHttpUtil {

    public interface Callback {
        void onResponse(UpdateEntity entity);
    }

    /**
     * The callback runs on the main thread with the server's answer; a failed request calls
     * nothing.
     */
    public void checkVersion(final Callback callback) {
        AppApiHelper appApiHelper = AppleApplication.getApiHelper();
        appApiHelper.createApiService()
                .versionUpgrade(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<UpdateEntity>>() {
                    @Override
                    public void onNextData(BaseResultEntity<UpdateEntity> entity) {
                        callback.onResponse(entity.getData());
                    }

                    @Override
                    public void onError(HttpException e) {
                    }
                });
    }
}
