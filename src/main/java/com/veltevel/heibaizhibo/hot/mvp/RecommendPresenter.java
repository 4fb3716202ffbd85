/*
 * Loads the recommendation screen's data and books a match. The data covers hot recommendations, a
 * live stream address, adverts, today's matches, a title list and notice settings. Each request
 * uses one chain: createApiService builds the call with a BaseHeadMap, handleResult and the view's
 * bindLifeycle are composed in, and an RxResSubscriber hides progress before handing the result to
 * the matching RecommentView method. Most failures pass null to that method; order reports a
 * message instead, and the title and notice loads only hide progress. The calls are independent,
 * but each needs an attached view, since getView() is used while the request is built.
 */
package com.veltevel.heibaizhibo.hot.mvp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.TodayForceEntity;
import com.veltevel.heibaizhibo.entity.match.MatchLiveEntity;
import com.veltevel.heibaizhibo.entity.match.NoticeSetBean;
import com.veltevel.heibaizhibo.entity.match.TitleEntity;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommentView> {

    /**
     * Taken from the application once, when the presenter is created, and shared by all its
     * requests.
     */
    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    /**
     * 推荐热点
     */
    public void loadHotRecommend() {
        // Passes bindLifeycle(false), as the other loads do; indexLiveUrl and order pass true.
        appApiHelper.createApiService()
                .hotRecommend(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<HotRecommendEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // Progress is hidden on both paths before the view is told anything, and a
                        // null result tells it the load failed.
                        getView().hideProgress();
                        getView().resultHotRecommend(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<HotRecommendEntity> domain) {
                        getView().hideProgress();
                        getView().resultHotRecommend(domain.getData());
                    }
                });
    }

    /**
     * 获取直播地址
     */
    public synchronized void indexLiveUrl(final HotRecommendEntity.ListBean bean) {
        // An exception while the request is built is only printed, for example a null bean making
        // getLive_id() throw. The view then gets neither hideProgress nor indexLiveUrl.
        try {
            HashMap map = new HashMap<>();
            // The live id is sent under the key "id".
            map.put("id", bean.getLive_id());
            appApiHelper.createApiService()
                    .indexLiveUrl(new BaseHeadMap(), map)
                    .compose(appApiHelper.handleResult())
                    .compose(getView().bindLifeycle(true))
                    .subscribe(new RxResSubscriber<BaseResultEntity<MatchLiveEntity>>() {
                        @Override
                        public void onError(HttpException e) {
                            getView().hideProgress();
                            getView().indexLiveUrl(null);
                        }

                        @Override
                        public void onNextData(BaseResultEntity<MatchLiveEntity> domain) {
                            getView().hideProgress();
                            getView().indexLiveUrl(domain.getData());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告列表
     */
    public void advertList() {
        Map<String, String> map = new HashMap<>();
        // Fixed filter values, sent as strings with every advert request.
        map.put("type", "1");
        map.put("sub_type", "3");
        appApiHelper.createApiService()
                .advertList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<AdvertListEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().advertList(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<AdvertListEntity> domain) {
                        getView().hideProgress();
                        getView().advertList(domain.getData());
                    }
                });
    }

    /**
     * 今日约战
     */
    public void loadTodayForce() {
        appApiHelper.createApiService()
                .todayForce(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<TodayForceEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().resultTodayForce(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<TodayForceEntity> domain) {
                        getView().hideProgress();
                        getView().resultTodayForce(domain.getData());
                    }
                });
    }

    /**
     * 赛事预约
     */
    public void order(final TodayForceEntity.ListBean bean) {
        Map<String, Integer> map = new HashMap<>();
        // The match's id is sent under "live_id".
        map.put("live_id", bean.getId());
        appApiHelper.createApiService()
                .order(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // Unlike the loads, a failure here gives the view the error's display
                        // message rather than a null result.
                        getView().resultError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity domain) {
                        getView().hideProgress();
                        // The response body is not read. The view gets back the same bean it asked
                        // to book, so it can update that entry.
                        getView().resultOrder(bean);
                    }
                });
    }

    /**
     * 获取标题列表
     */
    public void getTitleList() {
        appApiHelper.createApiService()
                .getTitleList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<TitleEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // On failure the view only sees progress hidden; getTitleList is not
                        // called with null.
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<TitleEntity> domain) {
                        getView().hideProgress();
                        getView().getTitleList(domain.getData());
                    }
                });
    }

    /**
     * 获取通知配置
     */
    public void getNoticeSet() {
        appApiHelper.createApiService()
                .getNoticeSet(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<NoticeSetBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        // As with the title list, a failure never reaches getNotice.
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<NoticeSetBean> domain) {
                        getView().hideProgress();
                        // Logs the whole response, serialized to JSON by fastjson, at error level
                        // before passing its data on.
                        Log.e("获取配置", "获取配置" + JSON.toJSON(domain));
                        getView().getNotice(domain.getData());
                    }
                });
    }
}
