/*
 * Runs the settings screen: cache size and clearing, app version, four on/off switches (push,
 * background play, floating window, Wi-Fi autoplay), a privacy-policy page, and logout. Each
 * switch is stored as a "0" or "1" string through InitData and mirrored in the SettingInfo
 * instance. initStatus copies the stored strings into SettingInfo and then sets each icon's
 * selected state from it. A click flips the icon and SettingInfo together and writes the new
 * string back. When Config.videoShow is 1, the window and play rows are hidden and a stored "1"
 * for them is read as off.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.DataCleanUtil;
import com.base.utils.SystemUtil;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Config;
import com.veltevel.common.config.InitData;
import com.veltevel.common.config.Tools;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.veltevel.heibaizhibo.usercenter.mvp.UserEditPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.UserEditView;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UserEditView, whose resultSuccess flips the push switch without writing to InitData.
 */
public class SettingActivity extends BaseAppActivity implements UserEditView {

    @BindView(R.id.txtCache)
    AppCompatTextView txtCache;
    @BindView(R.id.txtVersion)
    AppCompatTextView txtVersion;
    @BindView(R.id.imgPush)
    AppCompatImageView imgPush;
    @BindView(R.id.imgPlay)
    AppCompatImageView imgPlay;
    @BindView(R.id.imgWifi)
    AppCompatImageView imgWifi;
    @BindView(R.id.imgWindow)
    AppCompatImageView imgWindow;
    @BindView(R.id.txtSystemExit)
    AppCompatTextView txtSystemExit;
    @BindView(R.id.layout_private)
    RelativeLayout layout_private;
    @BindView(R.id.layWindow)
    RelativeLayout layWindow;
    @BindView(R.id.layPlay)
    RelativeLayout layPlay;

    /**
     * Shared settings holder, set in initData. Every switch reads its state from here and writes
     * the new state back here.
     */
    private SettingInfo mSettingInfo;

    @CreatePresenterAnnotation(UserEditPresenter.class)
    UserEditPresenter mPresenter;

    @Override
    public int setLayoutId() {
        return R.layout.setting;
    }

    @Override
    protected void initData() {
        // Must be assigned before initStatus, which reads and writes it.
        mSettingInfo = SettingInfo.getInstance(this);
        initStatus();
        // Reading the cache size or the version name can throw. On failure the stack trace is
        // printed and the texts keep their layout defaults.
        try {
            txtCache.setText(DataCleanUtil.getTotalCacheSize(this));
            txtVersion.setText("V" + SystemUtil.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatus() {
        // A videoShow value of 1 hides both rows, and the checks below also force their settings
        // off.
        if (1 == Config.videoShow) {
            layWindow.setVisibility(View.GONE);
            layPlay.setVisibility(View.GONE);
        } else {
            layWindow.setVisibility(View.VISIBLE);
            layPlay.setVisibility(View.VISIBLE);
        }
        // A missing or empty value leaves SettingInfo's current push setting as it is. "0" turns
        // it off and "1" turns it on; any other string also leaves it unchanged. The same pattern
        // applies to each key below.
        if (Tools.notEmpty(InitData.getData(this, InitData.pushSatus))) {
            if ("0".equals(InitData.getData(this, InitData.pushSatus))) {
                mSettingInfo.setPushSetting(false);
            } else if ("1".equals(InitData.getData(this, InitData.pushSatus))) {
                mSettingInfo.setPushSetting(true);
            }
        }
        if (Tools.notEmpty(InitData.getData(this, InitData.playBgStaus))) {
            if ("0".equals(InitData.getData(this, InitData.playBgStaus))) {
                mSettingInfo.setPlayBgSetting(false);
            } else if ("1".equals(InitData.getData(this, InitData.playBgStaus))) {
                // A stored "1" turns background play on unless videoShow is 1 (the row is hidden),
                // which forces it off.
                if (1 != Config.videoShow) {
                    mSettingInfo.setPlayBgSetting(true);
                } else {
                    mSettingInfo.setPlayBgSetting(false);
                }
            }
        }
        if (Tools.notEmpty(InitData.getData(this, InitData.windowsStatus))) {
            if ("0".equals(InitData.getData(this, InitData.windowsStatus))) {
                mSettingInfo.setWindowSetting(false);
            } else if ("1".equals(InitData.getData(this, InitData.windowsStatus))) {
                // Same rule as background play: a stored "1" counts unless videoShow is 1.
                if (1 != Config.videoShow) {
                    mSettingInfo.setWindowSetting(true);
                } else {
                    mSettingInfo.setWindowSetting(false);
                }
            }
        }
        // Wi-Fi autoplay does not depend on videoShow, unlike play and window.
        if (Tools.notEmpty(InitData.getData(this, InitData.wifiStatus))) {
            if ("0".equals(InitData.getData(this, InitData.wifiStatus))) {
                mSettingInfo.setAutoPlaySetting(false);
            } else if ("1".equals(InitData.getData(this, InitData.wifiStatus))) {
                mSettingInfo.setAutoPlaySetting(true);
            }
        }
        Log.e("推送状态", "推送状态" + InitData.getData(this, InitData.pushSatus));
        // The icons are synced only after all four settings are settled, so they show the final
        // SettingInfo values.
        imgPush.setSelected(mSettingInfo.getPushSetting());
        imgPlay.setSelected(mSettingInfo.getPlayBgSetting());
        imgWindow.setSelected(mSettingInfo.getWindowSetting());
        imgWifi.setSelected(mSettingInfo.getAutoPlaySetting());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
        // Logout is offered only when a user is logged in.
        if (!UserInfo.getInstance().isLogin()) {
            txtSystemExit.setVisibility(View.GONE);
        } else {
            txtSystemExit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Eight clickable ids share this handler; anything else falls through the switch with no
     * effect.
     */
    @OnClick({R.id.imgBack, R.id.txtSystemExit, R.id.imgPush, R.id.imgPlay, R.id.imgWindow, R.id.imgWifi,
            R.id.layCache, R.id.layout_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_private:
                // Opens the web page screen with a title extra and the protocol URL from BaseH5URL
                // as its path.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("path", BaseH5URL.BASE_H5_PROTOCOL);
                startActivity(intent);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgPush:
                // The icon is set to the negation of the old value before the setting flips, so
                // the two end up equal. Example: push on gives an unselected icon, push off, JPush
                // stopped and "0" stored.
                imgPush.setSelected(!mSettingInfo.getPushSetting());
                mSettingInfo.setPushSetting(!mSettingInfo.getPushSetting());
                if (mSettingInfo.getPushSetting()) {
                    // JPush resumePush and stopPush are called on the application context, so they
                    // do not hold this activity.
                    JPushInterface.resumePush(getApplicationContext());
                    InitData.setData(SettingActivity.this, InitData.pushSatus, "1");
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                    InitData.setData(SettingActivity.this, InitData.pushSatus, "0");
                }
                break;
            case R.id.imgPlay:
                // Unlike initStatus, this toggle does not check videoShow, so a "1" can be stored
                // here even when that rule would read it as off.
                imgPlay.setSelected(!mSettingInfo.getPlayBgSetting());
                mSettingInfo.setPlayBgSetting(!mSettingInfo.getPlayBgSetting());
                if (mSettingInfo.getPlayBgSetting()) {
                    InitData.setData(SettingActivity.this, InitData.playBgStaus, "1");
                } else {
                    InitData.setData(SettingActivity.this, InitData.playBgStaus, "0");
                }
                break;
            case R.id.imgWindow:
                Log.e("拉取设置", "拉取设置" + mSettingInfo.getWindowSetting());
                imgWindow.setSelected(!mSettingInfo.getWindowSetting());
                mSettingInfo.setWindowSetting(!mSettingInfo.getWindowSetting());
                if (mSettingInfo.getWindowSetting()) {
                    InitData.setData(SettingActivity.this, InitData.windowsStatus, "1");

                } else {
                    InitData.setData(SettingActivity.this, InitData.windowsStatus, "0");
                }
                break;
            case R.id.imgWifi:
                imgWifi.setSelected(!mSettingInfo.getAutoPlaySetting());
                mSettingInfo.setAutoPlaySetting(!mSettingInfo.getAutoPlaySetting());
                if (mSettingInfo.getAutoPlaySetting()) {
                    InitData.setData(SettingActivity.this, InitData.wifiStatus, "1");
                } else {
                    InitData.setData(SettingActivity.this, InitData.wifiStatus, "0");
                }
                break;
            case R.id.layCache:
                try {
                    // The size is recomputed after clearing, so the label shows what remains. A
                    // failure in either step prints the stack trace and leaves the old label.
                    DataCleanUtil.clearAllCache(this);
                    txtCache.setText(DataCleanUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtSystemExit:
                // Logout clears the stored user and the shared order set, then posts a
                // MainIndexInfo with index 1 on EventBus for subscribers before closing this
                // screen.
                UserInfo.getInstance().clearUserInfo();
                MainActivity.userOrder.clear();
                MainIndexInfo mainIndexInfo = new MainIndexInfo();
                mainIndexInfo.setIndex(1);
                EventBus.getDefault().post(mainIndexInfo);
                finish();
                break;
        }
    }

    @Override
    public void resultError(String message) {
        Toasts.show(message);
    }

    @Override
    public void resultSuccess() {
        // Flips the push icon and stores its new state in SettingInfo. It does not update InitData
        // or JPush, so the stored "0"/"1" value can differ until the next toggle.
        imgPush.setSelected(!imgPush.isSelected());
        mSettingInfo.setPushSetting(imgPush.isSelected());
        Toasts.show(imgPush.isSelected() ? "已开启" : "已关闭");
    }

    @Override
    public void resultNikeList(NikeListEntity entity) {

    }
}
