/*
 * Fetches paged video lists, related recommendations and video likes from the API service, and
 * hands each outcome to a VideoListView. Each request builds a parameter map and sends it with a
 * new BaseHeadMap. It then chains appApiHelper.handleResult() and the view's bindLifeycle
 * transformer before subscribing. Both the success and error handlers call hideProgress before
 * delivering a result, so the view is told the load ended either way. A like is only sent when
 * UserInfo reports a logged-in user; otherwise the login screen opens and neither a request nor a
 * view callback follows.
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
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;

import java.util.HashMap;

public class VideoListPresenter extends BasePresenter<VideoListView> {
    /**
     * Shared API helper taken from the application when the presenter is created; every request in
     * this presenter goes through it.
     */
    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();


    /**
     * Requests one page of videos of the given type, ten per page; page is sent as an int while
     * size is sent as the string "10". The page number is passed back to the view on both paths,
     * so the view can tell which page a result or a failure belongs to.
     */
    public void videoList(final int page, String type) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", "10");
        map.put("type", type);
        appApiHelper.createApiService().videoList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<VideoListEntity>>() {

                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // A failure reaches the view as null data for that page rather than as an
                        // error, so getVideListData must handle null.
                        getView().getVideListData(page, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<VideoListEntity> data) {
                        getView().hideProgress();
                        getView().getVideListData(page, data.getData());
                    }
                });
    }

    /**
     * 视频喜欢
     * @param id 视频Id
     * @param pos 记录视频 RecycleView position
     */
    public void likeVideo(int id, int pos) {

        // When the user is not logged in, LoginActivity opens and the method returns, so nothing
        // is sent and the view gets no likeVideo callback for this tap.
        if (!UserInfo.getInstance().isLogin) {
            Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
            // The login screen is started from the application context rather than an activity,
            // which Android only permits with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppleApplication.getAppContext().startActivity(intent);
            return;
        }

        HashMap<String, Integer> map = new HashMap<>();
        map.put("video_id", id);
        appApiHelper.createApiService().likeVideo(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<BaseResultEntity>>() {

                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // pos is passed back unchanged on both outcomes so the view can update the
                        // tapped row; the message comes from the exception on failure and from the
                        // response on success.
                        getView().likeVideo(false, e.getDisplayMessage(), pos);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<BaseResultEntity> data) {
                        getView().hideProgress();
                        getView().likeVideo(true, data.getMessage(), pos);
                    }
                });
    }

    /**
     * 相关推荐
     */
    public void recommendList(int id) {

        // Related videos are requested by video_id alone, with no paging; on failure the view
        // receives null instead of a list.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("video_id", id);
        appApiHelper.createApiService().recommendList(new BaseHeadMap(), map)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<VideoListEntity>>() {

                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().recommendList(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<VideoListEntity> data) {
                        getView().hideProgress();
                        getView().recommendList(data.getData());
                    }
                });
    }

}
