/*
 * Loads help information for a live event, given its home and away team ids, and sends a help
 * request for one team. Both methods return at once, sending nothing, when UserInfo reports no
 * logged-in user, so the view gets no callback at all in that case. Otherwise each request goes
 * through the API helper taken in the constructor, the helper's result handling and the view's
 * lifecycle binding.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.match.MatchHelpEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MatchHelpPresenter extends BasePresenter<MatchHelpView> {
    private AppApiHelper appApiHelper;

    public MatchHelpPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void loadHelpInfo(int liveid, int homeid, int awayid) {
        // The login check runs before anything else. With no login there is no request and no
        // hideProgress call.
        if(!UserInfo.getInstance().isLogin){
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("live_id", liveid);
        map.put("home_id", homeid);
        map.put("away_id", awayid);
        appApiHelper.createApiService()
                .helpInfo(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchHelpEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        // A failed load only calls hideProgress, and the view receives no error
                        // text.
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchHelpEntity> entity) {
                        getView().hideProgress();
                        getView().resultHelpInfo(entity.getData());
                    }
                });
    }

    /**
     * The same login guard applies. The lifecycle binding gets true here, where loadHelpInfo
     * passes false.
     */
    public void help(int live_id, int is_hot, int team_id) {
        if(!UserInfo.getInstance().isLogin){
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("is_hot", is_hot);
        map.put("team_id", team_id);
        appApiHelper.createApiService()
                .help(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                        // Both outcomes call helpSuccess, with the error's display text on failure
                        // and the server message on success. The view gets no flag to tell them
                        // apart.
                        getView().helpSuccess(error.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> entity) {
                        getView().hideProgress();
                        getView().helpSuccess(entity.getMessage());
                    }
                });
    }
}
