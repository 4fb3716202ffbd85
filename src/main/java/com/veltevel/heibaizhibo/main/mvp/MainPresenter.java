/*
 * Fetches data for the main screen and hands it to the attached MainView: the logged-in user's
 * subscribed match ids and the hot recommend data. Each call builds a request through the app's
 * API helper, unwraps it with handleResult and binds it to the view's lifecycle before
 * subscribing. Success and failure both hide progress. Failure passes null, so the view can tell
 * the two outcomes apart. Both methods call getView(), so a view must be attached when they run
 * and when their results arrive.
 */
package com.veltevel.heibaizhibo.main.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.SubscribeEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class MainPresenter extends BasePresenter<MainView> {

    private AppApiHelper appApiHelper;

    public MainPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void subscribeIDS() {
        // With nobody logged in no request is made and no callback fires, so the view keeps
        // whatever subscription data it already had.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        appApiHelper.createApiService()
                .subscribeIDS(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<SubscribeEntity>>() {

                    @Override
                    public void onNextData(BaseResultEntity<SubscribeEntity> body) {
                        getView().hideProgress();
                        getView().resultOrder(body.getData());
                    }

                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // Null marks a failed request; MainActivity's resultOrder ignores it and
                        // keeps its previous map.
                        getView().resultOrder(null);
                    }
                });
    }

    public void loadHotRecommend() {
        appApiHelper.createApiService()
                .hotRecommend(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<HotRecommendEntity>>() {

                    @Override
                    public void onNextData(BaseResultEntity<HotRecommendEntity> body) {
                        getView().hideProgress();
                        getView().resultHotRecommend(body.getData());
                    }

                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // As with the subscriptions, null reaches the view on failure;
                        // MainActivity drops it instead of posting it.
                        getView().resultHotRecommend(null);
                    }
                });
    }

}
