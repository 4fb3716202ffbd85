/*
 * Fetches the league list for an attached FtBallRankView and hands it either the unwrapped result
 * or an error message. Each outcome hides the view's progress first.
 */
package com.veltevel.heibaizhibo.view;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;

public class FtBallRankPresenter extends BasePresenter<FtBallRankView> {

    /**
     * Taken from the application once, when the presenter is constructed, and shared by every
     * request it makes.
     */
    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    public void loadLeagueInfo() {
        // getView() is dereferenced while the chain is built, so a view must be attached before
        // this is called. bindLifeycle(true) ties the subscription to that view's lifecycle.
        appApiHelper.createApiService()
                .getLeagueList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<LeagueMo>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // The view gets only the exception's display message, not the exception
                        // itself.
                        getView().resultError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<LeagueMo> data) {
                        getView().hideProgress();
                        // Unwraps the response envelope, so the view receives the LeagueMo
                        // payload, which may be null if the envelope held none.
                        getView().resultLeagueInfo(data.getData());
                    }
                });
    }
}
