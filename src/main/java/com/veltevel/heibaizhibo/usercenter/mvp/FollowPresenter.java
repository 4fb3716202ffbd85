/*
 * Loads the user's followed list page by page and sends a follow request for a given anchor,
 * reporting through FollowView. loadFollow passes the requested page back with every result, so
 * the view knows which page an answer belongs to. It reports failure as a false flag with null
 * data instead of an error message. cancelFollow calls the follow endpoint with the anchor id and
 * carries the list position through to its callback, so the view can update that row.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;

public class FollowPresenter extends BasePresenter<FollowView> {
    private AppApiHelper appApiHelper;

    public FollowPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void loadFollow(final int page) {
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        // page goes in as an Integer and size as the string "20", so every request asks for 20
        // entries.
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("size", "20");
        appApiHelper.createApiService().loadFollow(new BaseHeadMap(), map)
                .compose(appApiHelper.<BaseResultEntity<FollowEntity>>handleResult())
                .compose(getView().<BaseResultEntity<FollowEntity>>bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<FollowEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // On failure the view gets isOk false, the same page number and a null
                        // entity, with no error text.
                        getView().resultFollow(false,page,null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<FollowEntity> data) {
                        getView().resultFollow(true,page,data.getData());
                        getView().hideProgress();
                    }
                });
    }

    /**
     * Unlike loadFollow there is no login check, so the request is sent whether or not a user is
     * logged in.
     */
    public void cancelFollow(int anchor_id, final int position) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("anchor_id", anchor_id);
        appApiHelper.createApiService().follow(new BaseHeadMap(), map)
                .compose(appApiHelper.<BaseResultEntity<FollowEntity>>handleResult())
                .compose(getView().<BaseResultEntity<FollowEntity>>bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<FollowEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().resultError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<FollowEntity> data) {
                        // Passes the whole result wrapper, not just its data, along with the
                        // position given by the caller.
                        getView().resultFollow(data,position);
                        getView().hideProgress();
                    }
                });
    }
}
