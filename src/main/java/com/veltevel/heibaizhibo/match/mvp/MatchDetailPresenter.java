/*
 * Loads what a match detail screen needs and reports it to a MatchDetailView: the live event
 * detail, its m3u8 stream URL, an advert, the anchor's live room and profile, and following an
 * anchor. Each method builds a request map from its arguments, sends it through the API helper
 * taken in the constructor, applies the helper's result handling and the view's lifecycle binding,
 * and calls a view method in each outcome. indexLive and updateOfficialLive hit the same endpoint
 * with the same map and differ only in the lifecycle flag and the view method they report to.
 */
package com.veltevel.heibaizhibo.match.mvp;

import android.util.Log;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorInfoEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorLiveEntity;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchM3u8UrlEntity;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;

import java.util.HashMap;
import java.util.Map;

public class MatchDetailPresenter extends BasePresenter<MatchDetailView> {
    private AppApiHelper appApiHelper;

    public MatchDetailPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * isProgress goes straight to the view's lifecycle binding, so the caller chooses it; every
     * other method here fixes that flag.
     */
    public void indexLive(boolean isProgress, String liveid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", liveid);
        appApiHelper.createApiService()
                .indexLive(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(isProgress))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchDetailEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                        // Failure gives false with a null entity, so the view must check the flag
                        // before using the data.
                        getView().indexLive(false, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchDetailEntity> entity) {
                        getView().hideProgress();
                        getView().indexLive(true, entity.getData());
                    }
                });
    }

    /**
     * pid is sent under pcode_id alongside the live id, and the lifecycle binding always gets
     * true.
     */
    public void indexM3u8LiveUrl(String liveid, String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", liveid);
        map.put("pcode_id", pid);
        appApiHelper.createApiService()
                .indexM3u8LiveUrl(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchM3u8UrlEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                        // The view gets only the entity, so a null argument is the only sign of
                        // failure.
                        getView().getM3u8UrlEntity(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchM3u8UrlEntity> entity) {
                        getView().hideProgress();
                        getView().getM3u8UrlEntity(entity.getData());
                    }
                });
    }


    /**
     * adType is sent as ad_type. Failure gives false with a null entity, and both paths call
     * hideProgress first.
     */
    public void advertDetail(int adType) {
        Map<String, Integer> map = new HashMap<>();
        map.put("ad_type", adType);
        appApiHelper.createApiService()
                .advertDetail(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<AdvertDetailEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                        getView().advertDetail(false, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<AdvertDetailEntity> entity) {
                        getView().hideProgress();
                        getView().advertDetail(true, entity.getData());
                    }
                });
    }

    /**
     * Requests the live room of one anchor by user id. Both callbacks write a fixed error-level
     * log line before notifying the view.
     */
    public void updateAnchorUrl(String userid) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userid);
        appApiHelper.createApiService()
                .anchorLiveUrl(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchAnchorLiveEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        Log.e("拉取主播直播间","拉取主播直播间");
                        getView().hideProgress();
                        getView().updateAnchorLive(false, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchAnchorLiveEntity> entity) {
                        Log.e("拉取主播直播间1","拉取主播直播间1");
                        getView().hideProgress();
                        getView().updateAnchorLive(true, entity.getData());
                    }
                });
    }

    /**
     * Same endpoint and map as indexLive, with the lifecycle flag fixed to false and results sent
     * to updateOfficialLive instead.
     */
    public void updateOfficialLive(String liveid) {
        Map<String, String> map = new HashMap<>();
        map.put("id", liveid);
        appApiHelper.createApiService()
                .indexLive(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchDetailEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().hideProgress();
                        getView().updateOfficialLive(false, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchDetailEntity> entity) {
                        getView().hideProgress();
                        getView().updateOfficialLive(true, entity.getData());
                    }
                });
    }
    /**
     * On success the view gets the data and then hideProgress. On failure only resultError runs,
     * and hideProgress is not called.
     */
    public void loadAnchoreInfo(int anchorid){
        Map<String, Integer> map = new HashMap<>();
        map.put("user_id", anchorid);
        appApiHelper.createApiService()
                .anchorInfo(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchAnchorInfoEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().resultError(error.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchAnchorInfoEntity> entity) {
                        getView().resultAnchorInfo(entity.getData());
                        getView().hideProgress();
                    }
                });
    }

    /**
     * Sends anchor_id. On success the whole BaseResultEntity goes to resultFollow, not only its
     * data, so the view can read the server message too. A failure calls only resultError.
     */
    public void follow(int anchorid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("anchor_id", anchorid);
        appApiHelper.createApiService()
                .follow(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<FollowEntity>>() {
                    @Override
                    public void onError(HttpException error) {
                        getView().resultError(error.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<FollowEntity> entity) {
                        getView().resultFollow(entity);
                        getView().hideProgress();
                    }
                });
    }
}
