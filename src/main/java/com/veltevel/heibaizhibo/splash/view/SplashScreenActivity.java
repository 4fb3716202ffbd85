/*
 * Shows the opening advert passed in by the previous screen, counts down over it, and then moves
 * on to MainActivity. initData starts a category request, whose result appSync keeps in
 * AppleApplication.matchEntity. It then reads the first advert from the "data" extra and either
 * leaves at once or loads its picture and starts countDownTimer. Tapping the picture opens
 * MainActivity with extras chosen by the advert's jump_type, and tapping 跳过 leaves at once. The
 * tap handlers and onDestroy cancel the timer so that its onFinish cannot open MainActivity after
 * the screen has moved on.
 */
package com.veltevel.heibaizhibo.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Config;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.splash.adapter.GQAppIntroPagerAdapter;
import com.veltevel.heibaizhibo.splash.mvp.SplashPresenter;
import com.veltevel.heibaizhibo.splash.mvp.SplashView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏引导页
 */

public class SplashScreenActivity extends BaseAppActivity implements SplashView {
    @BindView(R.id.txtJump)
    TextView txtJump;
    @BindView(R.id.bg_splash)
    ImageView bg_splash;
    /**
     * Seconds shown on 跳过. It starts at the advert's show_time and drops by one on each tick,
     * counted separately from the timer's own remaining time.
     */
    private int lastSecond;
    public List<Fragment> mFragments = new ArrayList<>();
    GQAppIntroPagerAdapter introPagerAdapter;
    /**
     * Set only when the first advert's is_open is 1, so each cancel checks it.
     */
    CountDownTimer countDownTimer;
    @CreatePresenterAnnotation(SplashPresenter.class)
    SplashPresenter splashPresenter;


    @Override
    public int setLayoutId() {
        // Besides giving the layout, this turns off the dark status-bar theme and makes the status
        // bar transparent for this screen.
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.transparent));
        return R.layout.splash_screen;
    }


    /**
     * The ad list entity.
     */
    AdvertListEntity advertListEntity;

    @Override
    protected void initData() {
        // The category result goes to appSync, which keeps it in AppleApplication.matchEntity.
        splashPresenter.otherCategory();
        // Only the first advert of the list is used, so the extra must be present with at least
        // one item.
        advertListEntity = (AdvertListEntity) getIntent().getSerializableExtra("data");
        lastSecond = advertListEntity.getList().get(0).getShow_time();
        Log.e("获取数据", "获取数据" + JSON.toJSON(advertListEntity));
        // is_open 0 leaves for MainActivity at once, and 1 shows the picture with a countdown; any
        // other value does neither, and the screen waits for a tap.
        if (advertListEntity.getList().get(0).getIs_open() == 0) {
            goNext();
        } else if (advertListEntity.getList().get(0).getIs_open() == 1) {
            Log.e("开屏界面", "开屏界面" + advertListEntity.getList().get(0).getPic_url());
            Picasso.get().load(advertListEntity.getList().get(0).getPic_url()).into(bg_splash);
            // Runs for show_time seconds with a tick each second: show_time 5 gives a 5000 ms
            // timer whose ticks label 跳过 with 5, then 4, and so on.
            countDownTimer = new CountDownTimer(advertListEntity.getList().get(0).getShow_time() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtJump.setText(lastSecond + " 跳过");
                    lastSecond--;
                }

                // When the countdown runs out, categories are requested once more before goNext
                // leaves.
                @Override
                public void onFinish() {
                    splashPresenter.otherCategory();
                    goNext();
                }
            };
            countDownTimer.start();
        }


        // The listener is set whatever is_open is; the jump_type of the same first advert decides
        // where a tap goes, and any other type does nothing.
        bg_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertListEntity.getList().get(0).getJump_type() == 1) {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Type 1 passes jump_url as url and sets Config.onClickStatus and
                    // Config.isOnclickSplash; unlike types 2 and 3, it does not finish this
                    // screen.
                    Intent intent = new Intent();
                    intent.putExtra("url", advertListEntity.getList().get(0).getJump_url());
                    intent.putExtra("type", "1");
                    intent.setClass(SplashScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    Config.onClickStatus = "1";
                    Config.isOnclickSplash = true;
                } else if (advertListEntity.getList().get(0).getJump_type() == 2) {
                    // Type 2 passes jump_url as path, together with the advert title.
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    intent.putExtra("path", "" + advertListEntity.getList().get(0).getJump_url());
                    intent.putExtra("title", advertListEntity.getList().get(0).getTitle());
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finish();

                } else if (advertListEntity.getList().get(0).getJump_type() == 3) {
                    // Type 3 starts MainActivity with match_id and finishes, as type 2 does.
                    splashPresenter.otherCategory();
                    Intent intent = new Intent();
                    intent.putExtra("match_id", advertListEntity.getList().get(0).getJump_url());
                    intent.putExtra("type", "3");
                    intent.setClass(SplashScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finish();

                }
            }
        });
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task; finish() then
     * keeps Back from returning to the splash screen.
     */
    void goNext() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the countdown leaves the screen: its end must not open MainActivity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    private void setLister() {

    }


    @Override
    public void appSync(boolean isSuccess, String msg, MatchTypeEntity obj) {
        // A failure leaves the stored value as it was, and a success with no categories stores
        // null.
        if (isSuccess) {
            AppleApplication.matchEntity = obj;
        }
    }

    /**
     * Adverts for this screen arrive through the "data" extra read in initData.
     */
    @Override
    public void advertList(boolean isSuccess, AdvertListEntity obj) {

    }

    @OnClick(R.id.txtJump)
    public void onViewClicked() {
        // Cancelling before leaving keeps the countdown's onFinish from running goNext a second
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        goNext();


    }
}
