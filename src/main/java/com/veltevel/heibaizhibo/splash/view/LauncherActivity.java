package com.veltevel.heibaizhibo.splash.view;

import android.content.Intent;
import android.os.Bundle;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.splash.mvp.SplashPresenter;
import com.veltevel.heibaizhibo.splash.mvp.SplashView;

/**
 * Launcher: loads the match categories (kept in AppleApplication.matchEntity) and the start-up
 * advert, then opens SplashScreenActivity with the advert in "data", or MainActivity when there is
 * none or the request fails.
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
        splashPresenter.otherCategory();
        splashPresenter.advertList();
    }

    @Override
    public void appSync(boolean isSuccess, String msg, MatchTypeEntity obj) {
        if (isSuccess) {
            AppleApplication.matchEntity = obj;
        }
    }

    @Override
    public void advertList(boolean isSuccess, AdvertListEntity obj) {
        Intent intent = new Intent(this, MainActivity.class);
        if (isSuccess && obj != null && obj.getList() != null && !obj.getList().isEmpty()) {
            intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("data", obj);
        }
        startActivity(intent);
        finish();
    }
}
