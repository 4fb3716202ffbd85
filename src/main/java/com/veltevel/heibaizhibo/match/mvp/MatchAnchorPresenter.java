/*
 * Fetches the anchor list for one live event and class and hands it to a MatchAnchorView. The
 * constructor takes the shared API helper from the application, and loadAnchor builds the query
 * map, runs the request through the helper's result handling and the view's lifecycle binding,
 * then calls one of the view's two methods depending on the outcome.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorEntity;

import java.util.HashMap;
import java.util.Map;

public class MatchAnchorPresenter extends BasePresenter<MatchAnchorView> {
    /**
     * Taken once at construction and reused for every request this presenter sends.
     */
    private AppApiHelper appApiHelper;

    public MatchAnchorPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * classId is sent under the key "class1" and liveId under "live_id". Both are sent as given,
     * with no check for zero or negative ids.
     */
    public void loadAnchor(int liveId, int classId){
        Map<String, Integer> map = new HashMap<>();
        map.put("class1", classId);
        map.put("live_id", liveId);
        appApiHelper.createApiService()
                .anchorList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchAnchorEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        // Failures reach the view only as display text; no entity is passed.
                        getView().resultError(error.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchAnchorEntity> entity) {
                        // Only the data payload is forwarded, not the wrapper's status or message.
                        getView().resultAnchor(entity.getData());
                    }
                });
    }
}
