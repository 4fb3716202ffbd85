/*
 * Drives the video detail screen. It loads one video's details and its recommended list by
 * video_id, and it records likes and watches. Each request goes through the API helper's chain
 * with bindLifeycle(true) and hides progress on every response before calling VideoDetailView.
 * Liking and watching need a logged-in user: likeVideo opens the login screen otherwise, while
 * watchVideo does nothing.
 */
package com.veltevel.heibaizhibo.hot.mvp;

import android.content.Intent;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoDetailsEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;

import java.util.HashMap;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {

    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    public void loadVideo(String videoId) {
        HashMap map = new HashMap<>();
        map.put("video_id", videoId);
        appApiHelper.createApiService()
                .videoDetails(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<VideoDetailsEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // A detail failure reaches the view as a message, while a recommendList
                        // failure below passes null.
                        getView().resultError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<VideoDetailsEntity> domain) {
                        getView().hideProgress();
                        getView().resultVideo(domain.getData());
                    }
                });
    }

    public void recommendList(String videoId) {
        HashMap map = new HashMap<>();
        map.put("video_id", videoId);
        appApiHelper.createApiService()
                .recommendList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<VideoListEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().recommendList(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<VideoListEntity> domain) {
                        getView().hideProgress();
                        getView().recommendList(domain.getData());
                    }
                });
    }

    public void likeVideo(String videoId, final int position) {
        // When not logged in, the login screen opens and no request is sent, so the view gets no
        // likeVideo call.
        if (!UserInfo.getInstance().isLogin) {
            Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
            // The intent is started from the application context rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppleApplication.getAppContext().startActivity(intent);
            return;
        }
        HashMap map = new HashMap<>();
        map.put("video_id", videoId);
        appApiHelper.createApiService()
                .likeVideo(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<BaseResultEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // A failed like only hides progress; likeVideo is not called.
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<BaseResultEntity> domain) {
                        getView().hideProgress();
                        // Passes back the caller's own position unchanged; the response body is
                        // not read.
                        getView().likeVideo(position);
                    }
                });
    }

    public void watchVideo(String videoId) {
        // Skipped silently when logged out, with no login prompt, unlike likeVideo.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        HashMap map = new HashMap<>();
        map.put("video_id", videoId);
        appApiHelper.createApiService()
                .watchVideo(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<BaseResultEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                    }

                    @Override
                    public void onNextData(BaseResultEntity<BaseResultEntity> domain) {
                        // On success the view only sees progress hidden; the response is not
                        // passed on.
                        getView().hideProgress();
                    }
                });
    }

}
