/*
 * Sends profile edits (nickname, portrait, push setting) through one shared userEdit endpoint,
 * uploads an image to become the new portrait, and loads a nickname list, reporting each outcome
 * to UserEditView. Each edit puts a single key in a fresh parameter map, so one call changes only
 * that field. Portrait changes chain: uploadPic posts the files, then passes the first returned
 * URL to modifyPortrait, which writes the URL into the shared UserInfo only after the server
 * accepts it. Every error reaches the view as the HttpException's display message.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.common.EmptyEntity;
import com.veltevel.heibaizhibo.entity.common.PhotoEntity;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UserEditPresenter extends BasePresenter<UserEditView> {
    /**
     * Fetched once from the application and shared by every request in this presenter.
     */
    private AppApiHelper appApiHelper;

    public UserEditPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * @param nick 昵称
     * @describe 修改昵称
     */
    public void modifyNick(final String nick) {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        // A fresh map holding only the nickname key; the same userEdit call is used with other
        // single keys by the methods below.
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nick);

        appApiHelper.createApiService()
                .userEdit(new BaseHeadMap(), params)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> baseEntity) {
                        getView().hideProgress();
                        // Only the success callback runs here; the cached UserInfo nickname is not
                        // changed by this method, unlike the portrait in modifyPortrait.
                        getView().resultSuccess();
                    }
                });
    }

    /**
     * @param portrait 头像
     * @describe 修改头像
     */
    public void modifyPortrait(final String portrait) {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("portrait", portrait);

        appApiHelper.createApiService()
                .userEdit(new BaseHeadMap(), params)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> baseEntity) {
                        // The shared UserInfo is updated only after the server accepts the change,
                        // so a failed request leaves the cached portrait as it was; the captured
                        // final parameter supplies the value.
                        UserInfo.getInstance().setPortrait(portrait);
                        getView().hideProgress();
                        getView().resultSuccess();
                    }
                });
    }

    /**
     * @param push 是否接受推送
     * @describe 修改推送设置
     */
    public void modifyPush(final String push) {

        // There is no login check in this method; the string is sent under is_push exactly as
        // passed in.
        HashMap<String, String> params = new HashMap<>();
        params.put("is_push", push);


        appApiHelper.createApiService()
                .userEdit(new BaseHeadMap(), params)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<EmptyEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<EmptyEntity> baseEntity) {
                        getView().hideProgress();
                        getView().resultSuccess();
                    }
                });
    }

    /**
     * @describe 上传单张头像
     */
    public void uploadPic(List<File> files) {
        // An empty list returns without starting a request and without any view callback.
        if (files.size() > 0) {
            HashMap<String, String> params = new HashMap<>();

            // Here the lifecycle binding is composed before handleResult, the reverse of the order
            // used by the other requests in this presenter.
            appApiHelper.createApiService()
                    .uploadMorePic(new BaseHeadMap(), appApiHelper.filesToMultipartBody(files, params))
                    .compose(getView().bindLifeycle(true))
                    .compose(appApiHelper.handleResult())
                    .subscribe(new RxResSubscriber<BaseResultEntity<PhotoEntity>>() {
                        @Override
                        public void onError(HttpException ex) {
                            getView().hideProgress();
                            getView().resultError(ex.getDisplayMessage());
                        }

                        @Override
                        public void onNextData(BaseResultEntity<PhotoEntity> value) {
                            // Progress is hidden as soon as the upload succeeds; when at least one
                            // URL comes back only the first is used, and modifyPortrait starts a
                            // second request whose own callbacks report success or error. With no
                            // URLs the view receives no result callback at all.
                            getView().hideProgress();
                            if (value.data.getUrls() != null && value.data.getUrls().size() > 0) {
                                modifyPortrait(value.data.getUrls().get(0));
                            }
                        }
                    });
        }
    }


    /**
     * @describe 获取昵称列表
     */
    public void loadNikeList() {
        // No login check and a false lifecycle flag; neither callback touches progress, and the
        // list goes straight to resultNikeList.
        appApiHelper.createApiService()
                .loadNikeList(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<NikeListEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<NikeListEntity> baseEntity) {
                        getView().resultNikeList(baseEntity.getData());
                    }
                });
    }
}
