/*
 * Three requests start in initData. The category answer and the video switch only store values,
 * while the advert answer alone decides the next screen and finishes the launcher. That can happen
 * while the other two requests are still running.
 */
package com.veltevel.heibaizhibo.splash.view;

import android.content.Intent;
import android.os.Bundle;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Config;
import com.veltevel.common.data.VideoShowBean;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.splash.mvp.SplashPresenter;
import com.veltevel.heibaizhibo.splash.mvp.SplashView;

/**
 * Launcher: loads the match categories (kept in AppleApplication.matchEntity), the video-channel
 * switch (Config.videoShow) and the start-up advert, then opens SplashScreenActivity with the
 * advert in "data", or MainActivity when there is none or the request fails.
 */
public class LauncherActivity extends BaseAppActivity implements SplashView {
    @CreatePresenterAnnotation(SplashPresenter.class)
    SplashPresenter splashPresenter;

    @Override
    public int setLayoutId() {
        return R.layout.launcher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The answers can arrive in any order; if the advert answer comes first, the next screen
        // opens before appSync has stored the categories.
        splashPresenter.otherCategory();
        videoShow();
        splashPresenter.advertList();
    }

    /**
     * Not tied to this screen's life: the answer may come after the launcher has moved on.
     */
    private void videoShow() {
        AppApiHelper appApiHelper = AppleApplication.getApiHelper();
        appApiHelper.createApiService()
                .getVideoShow(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<VideoShowBean>>() {
                    @Override
                    public void onNextData(BaseResultEntity<VideoShowBean> entity) {
                        // A static value, read by whichever screen looks at Config.videoShow
                        // later.
                        Config.videoShow = entity.getData().getIs_open();
                    }

                    @Override
                    public void onError(HttpException e) {
                    }
                });
    }

    @Override
    public void appSync(boolean isSuccess, String msg, MatchTypeEntity obj) {
        // A failed request leaves any earlier matchEntity in place.
        if (isSuccess) {
            AppleApplication.matchEntity = obj;
        }
    }

    @Override
    public void advertList(boolean isSuccess, AdvertListEntity obj) {
        Intent intent = new Intent(this, MainActivity.class);
        // Needs success, an entity and a non-empty list; any other answer opens MainActivity
        // directly.
        if (isSuccess && obj != null && obj.getList() != null && !obj.getList().isEmpty()) {
            intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("data", obj);
        }
        startActivity(intent);
        // Finishing removes the launcher, so Back from the next screen does not return to it.
        finish();
    }
}
