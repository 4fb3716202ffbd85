/*
 * Hosts three bottom tabs, swapping a hot, a match or a user fragment into flContent and
 * highlighting the matching icon and label. initData runs the setup: it registers a local
 * broadcast receiver, applies the push setting, requests the web socket address, shows the hot tab
 * and follows any launch extras. It also starts a one-second countdown that leads to the update
 * check and to periodic hot recommend polling. Tabs change on bottom clicks, successful login
 * results and MainIndexInfo events. MainPresenter results arrive through the MainView callbacks,
 * and onDestroy cancels the timers and undoes the registrations and binding.
 */
package com.veltevel.heibaizhibo.main.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Config;
import com.veltevel.common.config.Tools;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertDetailEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.SubscribeEntity;
import com.veltevel.heibaizhibo.entity.websocet.WebSocketEmtity;
import com.veltevel.heibaizhibo.hot.view.HotFragment;
import com.veltevel.heibaizhibo.hot.view.RecommendFragment;
import com.veltevel.heibaizhibo.login.common.LoginOutEvent;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.main.mvp.MainPresenter;
import com.veltevel.heibaizhibo.main.mvp.MainView;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.veltevel.heibaizhibo.match.view.LiveListFragement;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.match.view.MatchFragment;
import com.veltevel.heibaizhibo.match.view.MatchItemFragment;
import com.veltevel.heibaizhibo.update.UpdateAppHttpUtil;
import com.veltevel.heibaizhibo.update.UpdateAppManager;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.veltevel.heibaizhibo.usercenter.view.fragment.UserFragment;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;
import com.veltevel.websocket.JWebSocketClient;
import com.veltevel.websocket.JWebSocketClientService;
import com.veltevel.websocket.WebSocketBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAppActivity implements MainView {

    @BindView(R.id.imgHot)
    AppCompatImageView imgHot;
    @BindView(R.id.txtHot)
    AppCompatTextView txtHot;
    @BindView(R.id.layHot)
    LinearLayoutCompat layHot;
    @BindView(R.id.imgMatch)
    AppCompatImageView imgMatch;
    @BindView(R.id.txtMatch)
    AppCompatTextView txtMatch;
    @BindView(R.id.layMatch)
    LinearLayoutCompat layMatch;
    @BindView(R.id.imgMy)
    AppCompatImageView imgMy;
    @BindView(R.id.txtMy)
    AppCompatTextView txtMy;
    @BindView(R.id.layMy)
    LinearLayoutCompat layMy;
    @BindView(R.id.layBottom)
    LinearLayoutCompat layBottom;
    @BindView(R.id.flContent)
    FrameLayout flContent;


    @CreatePresenterAnnotation(MainPresenter.class)
    MainPresenter mPresenter;

    Intent intent;

    AdvertListEntity advertListEntity;

    HotFragment hotFragment;
    MatchFragment matchFragment;
    UserFragment myFragment;
    /**
     * Tab being shown: 1 hot, 2 match, 3 user. setCurrentTab reads it to highlight the bar, and
     * the polling task only loads while it is 1.
     */
    public int currentTab = 1;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds. Starting at 0 means
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Static reference to the most recently constructed instance, assigned in the constructor.
     */
    public static MainActivity mainActivity;

    /*判断是否调登陆页面*/
    final int LOGIN_REQUEST = 10000;
    /**
     * Match ids the logged-in user has subscribed to, each mapped to the same label string.
     * resultOrder refills it and loginOut empties it. Being static, it outlives any single
     * activity instance.
     */
    public static HashMap<Integer, Object> userOrder = new HashMap<>();
    private String type;
    private String url;
    private String matchId;
    private String path;
    private String title;
    private AppApiHelper appApiHelper;


    /**
     * 判断是在内容列表还是在详情
     */
    private String status = "0";
    /**
     * Loaded by loadSettings; initPush reads its push flag, so it must be set before initPush
     * runs.
     */
    private SettingInfo mSettingInfo;

    public MainActivity() {
        // The constructor runs before any lifecycle callback, so appApiHelper is ready when
        // initData starts its requests.
        mainActivity = this;
        appApiHelper = AppleApplication.getApiHelper();

    }

    @Override
    public int setLayoutId() {
        return R.layout.main;
    }


    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy. Only broadcasts sent through
        // LocalBroadcastManager reach this receiver.
        doRegisterReceiver();
        // Loads mSettingInfo, which initPush() reads.
        loadSettings();

        // Asynchronous: the socket service is started and bound only after the address request
        // succeeds. On error nothing is started or bound.
        getWebUrl();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
        // On this first call hotFragment is still null, so the hot fragment is created rather than
        // having its player touched.
        initFragment(1, 0);
        initIntent();
        // A single one-second countdown whose tick is ignored. When it finishes, it runs the
        // update check and then starts the periodic hot recommend refresh. onDestroy cancels it.
        countDownTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            // 倒计时结束后调用
            public void onFinish() {
                //在后台开启去下载
                UpdateAppManager updateAppManager = new UpdateAppManager
                        .Builder()
                        //当前Activity
                        .setActivity(MainActivity.this)
                        .setHttpManager(new UpdateAppHttpUtil())
                        .setUpdateUrl("http://www.baidu")
                        .setPost(true)
                        .setTargetPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .build();
                //开始更新
                updateAppManager.update();
                // onFinish fires once per countdown, so this creates a single polling Timer, which
                // onDestroy later cancels.
                updateHotRecommon();
            }

        }.start();
        advertDetail(14);

    }

    /**
     * Reads launch extras and acts on type. "1" opens url with ACTION_VIEW in whatever app handles
     * it, "2" opens path and title in BaseWebActivity, and "3" opens MatchDetailActivity for
     * match_id. A missing or other type does nothing. The three checks are separate ifs, but one
     * string cannot equal two of the values.
     */
    private void initIntent() {
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        matchId = getIntent().getStringExtra("match_id");
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        if (Tools.notEmpty(type)) {
            if ("1".equals(type)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);

            }
            if ("2".equals(type)) {
                Intent intent = new Intent(MainActivity.this, BaseWebActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                startActivity(intent);
            }
            if ("3".equals(type)) {
                intent = new Intent();
                intent.putExtra("match_id", matchId);
                intent.putExtra("type", "3");
                intent.setClass(MainActivity.this, MatchDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化 Fragment
     *
     * @param index
     * @param subType
     */
    private void initFragment(int index, int subType) {
        // Switches to tab index (1 hot, 2 match, 3 user) and records it in currentTab before
        // switchFragment highlights the bar. subType is used only by the match tab. An index
        // outside 1 to 3 still changes currentTab but swaps in no fragment.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        currentTab = index;
        switch (currentTab) {
            case 1:
                // Each fragment is created once and reused. On later visits to the hot tab, its
                // first inner tab's player is acted on instead.
                if (hotFragment == null) {
                    hotFragment = new HotFragment();
                } else {
                    // Only while the first inner tab is selected. With no floating window the
                    // recommend player starts its default video; otherwise the player is only
                    // switched to its paused UI.
                    if (hotFragment.hotTabLayout.getSelectedTabPosition() == 0) {
                        Log.e("HU", "initFragment=====" + FloatWindow.get());
                        if (FloatWindow.get() == null) {

                            ((RecommendFragment) hotFragment.fragments[0]).playDefult();
                        } else {
                            ((RecommendFragment) hotFragment.fragments[0]).videoPlayer.changeUiToPauseShow();
                        }
                    }
                }
                switchFragment(hotFragment);
                break;
            case 2:
                // Marks that the match tab has been opened, since the push receiver updates
                // MatchItemFragment only while status is "1". Nothing in this class sets it back.
                status = "1";
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                // Pausing the recommend video can throw, for instance when the hot fragment or its
                // first inner fragment is not ready. The exception is printed and the tab switch
                // continues.
                try {
                    ((RecommendFragment) hotFragment.fragments[0]).onPauseVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // switchTab runs on both paths, so the requested sub tab applies to a new or a
                // reused fragment alike.
                if (matchFragment == null) {
                    matchFragment = new MatchFragment();
                    matchFragment.switchTab(subType);
                } else {
                    matchFragment.switchTab(subType);
                }
                switchFragment(matchFragment);
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new UserFragment();
                }
                ((RecommendFragment) hotFragment.fragments[0]).onPauseVideo();
                switchFragment(myFragment);
                break;
        }

    }

    /**
     * Selects the icon and label of the tab in currentTab and deselects the other two. Any other
     * value leaves all six views unchanged.
     */
    public void setCurrentTab() {
        switch (currentTab) {
            case 1:
                imgHot.setSelected(true);
                txtHot.setSelected(true);
                imgMatch.setSelected(false);
                txtMatch.setSelected(false);
                imgMy.setSelected(false);
                txtMy.setSelected(false);
                break;
            case 2:
                imgHot.setSelected(false);
                txtHot.setSelected(false);
                imgMatch.setSelected(true);
                txtMatch.setSelected(true);
                imgMy.setSelected(false);
                txtMy.setSelected(false);
                break;
            case 3:
                imgHot.setSelected(false);
                txtHot.setSelected(false);
                imgMatch.setSelected(false);
                txtMatch.setSelected(false);
                imgMy.setSelected(true);
                txtMy.setSelected(true);
                break;
        }
    }


    public void switchFragment(Fragment fragment) {
        // The base class performs the swap into flContent. The bar highlight is then refreshed
        // from currentTab, which initFragment has already set.
        switchFragment(fragment, R.id.flContent);
        setCurrentTab();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets the MainIndexInfo and LoginOutEvent subscribers below receive posts;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned in initData, so this relies on initData having run.
        countDownTimer.cancel();
        // timer exists only after the countdown has finished, hence the null check. Cancelling it
        // stops further hot recommend polls.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMessageReceiver);
        // Bound only once the socket address has arrived.
        if (bound) {
            unbindService(serviceConnection);
        }

    }

    @Override
    public void onBackPressed() {
        // Exiting takes two presses within 2000 ms. For example, with the toast shown at T, a
        // press at T+1500 exits, while a press at T+2500 shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toasts.show(getResources().getString(R.string.tip_exsit_app));
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            // System.exit ends the whole process once the activity has handled back, not just this
            // screen.
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        // isForeground is static, so it reflects whichever instance last resumed or paused.
        isForeground = true;
        super.onResume();
        // Refreshes the user's subscriptions on every resume; the presenter returns at once when
        // nobody is logged in.
        mPresenter.subscribeIDS();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @OnClick({R.id.layHot, R.id.layMatch, R.id.layMy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layHot:
                initFragment(1, 0);
                break;
            case R.id.layMatch:
                // The shared video player is released before leaving for the match tab only when
                // no floating window exists; otherwise it is left alone.
                if (FloatWindow.get() == null) {
                    GSYVideoManager.instance().releaseMediaPlayer();
                }
                initFragment(2, 0);
                break;
            case R.id.layMy:
                initFragment(3, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the user tab when a request started with LOGIN_REQUEST returns RESULT_OK. Other
        // results leave the current tab.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            initFragment(3, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(MainIndexInfo event) {
        initFragment(event.getIndex(), event.getSubType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // The user tab is left for the hot tab before logout; from any other tab the screen stays
        // as it is.
        if (currentTab == 3) {
            initFragment(1, 0);
        }
        // Local subscriptions and user data are cleared before LoginActivity opens. NEW_TASK is
        // needed because the application context is not an activity. CLEAR_TOP removes activities
        // above an existing LoginActivity in its task.
        userOrder.clear();
        UserInfo.getInstance().clearUserInfo();
        Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppleApplication.getAppContext().startActivity(intent);
        Toasts.showCustom(event.getMessage());
    }

    @Override
    public void resultOrder(SubscribeEntity entity) {
        // Null, a missing list or an empty list leaves the previous map in place. Otherwise the
        // map is replaced: a list [7, 9] leaves exactly keys 7 and 9, each mapped to the label.
        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
            userOrder.clear();
            for (int match_id : entity.getList()) {
                userOrder.put(match_id, "预约");
            }
        }
    }

    @Override
    public void resultHotRecommend(HotRecommendEntity entity) {
        // Forwards the entity on EventBus for its subscribers. A null from a failed request, or an
        // entity without a list, is dropped.
        if (entity != null && entity.getList() != null) {
            EventBus.getDefault().post(entity);
        }
    }

    Timer timer;
    TimerTask timerTask;
    CountDownTimer countDownTimer;

    public void updateHotRecommon() {
        // A daemon Timer, so its thread does not keep the process alive. The first run has no
        // delay.
        timer = new Timer(true);

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the main thread. It skips the request unless the
                // hot tab is shown, and the catch keeps an exception from ending the Timer.
                try {
                    if (currentTab == 1)
                        mPresenter.loadHotRecommend();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(timerTask, 0, 180000);//每3分钟执行一次
    }


    /**
     * 广告详情
     *
     * @param adType
     */
    public void advertDetail(int adType) {
        // Requests the ad of the given type without lifecycle binding. On success the detail's
        // picture url goes into Config.videoSplashPic; errors are ignored, leaving the previous
        // value.
        Map<String, Integer> params = new HashMap<>();
        params.put("ad_type", adType);
        appApiHelper.createApiService()
                .advertDetail(new BaseHeadMap(), params)
                .compose(appApiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<AdvertDetailEntity>>() {
                    @Override
                    public void onNextData(BaseResultEntity<AdvertDetailEntity> entity) {
                        Config.videoSplashPic = entity.getData().getDetail().getPic_url();
                        Log.e("视频封面", "视频封面" + Config.videoSplashPic);
                    }

                    @Override
                    public void onError(HttpException e) {

                    }
                });
    }

    /**
     * binder, jWebSClientService and client stay null until onServiceConnected fills them.
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;
    public   JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;
    public void getWebUrl() {
        // On success the address is stored in Config.webSocketUrl, and the service is started and
        // then bound. Because it was started, the service keeps running after unbindService until
        // something stops it. Errors are ignored, so nothing is started.
        appApiHelper.createApiService()
                .getWebSocket(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<WebSocketEmtity>>() {
                    @Override
                    public void onNextData(BaseResultEntity<WebSocketEmtity> entity) {
                        Log.e("拿到地址", "拿到地址" + JSON.toJSON(entity));
                        Config.webSocketUrl = entity.getData().getUrl();
                        Log.e("获取地址源", "获取地址源" + Config.webSocketUrl);
                        startJWebSClientService();
                        bindService();
                    }

                    @Override
                    public void onError(HttpException e) {

                    }
                });
    }

    //与服务绑定的连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            // Casts the binder returned by the service to reach the service instance, and keeps
            // the client it holds at this moment.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs: binder, service and client keep their old values after a disconnect.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };


    /**
     * Set as soon as binding is requested, not when the connection arrives; onDestroy uses it to
     * decide whether to unbind.
     */
    private boolean bound;

    /**
     * 绑定服务
     */
    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * 开启服务
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    /*
    极光推送
     */
    private UpdateMessageReceiver updateMessageReceiver;
    public static boolean isForeground = false;
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * 注册广播
     */
    private void doRegisterReceiver() {
        updateMessageReceiver = new UpdateMessageReceiver();
        // Listens only for the local action "com.dj.msg" through LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("com.dj.msg");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMessageReceiver, filter);
    }

    /**
     * 广播接收者
     */

    public class UpdateMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                //后台接收的信息，取值就是传过来的String类型
                String message = intent.getStringExtra("message");
                Log.e("获取的推送消息", "获取的推送消息" + message);
                Gson gson = new Gson();
                WebSocketBean webSocketBean = gson.fromJson(message, WebSocketBean.class);
                if (4 == webSocketBean.getData().getType()) {

                    if (webSocketBean.getData().getList().size() != 0) {
                        RecommendFragment.recommendFragment.setUi(webSocketBean.getData().getList());
                        if ("1".equals(status)) {
                            if (MatchItemFragment.matchItemFragment != null)
                                MatchItemFragment.matchItemFragment.setUi(webSocketBean.getData().getList());
                        }
                    }
                }
                if (5 == webSocketBean.getData().getType()) {

                    if (Tools.isForeground(MatchDetailActivity.matchDetailActivity, MatchDetailActivity.class.getName())) {
                        LiveListFragement.liveListFragement.setUi(webSocketBean.getData().getList());
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化推送
     */

    private void initPush() {
        // Resumes or stops JPush for the whole app according to the saved push setting.
        if (mSettingInfo.getPushSetting()) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
    }

    /**
     * 读取设置并初始化推送
     */
    private void loadSettings() {
        // Loaded before initPush runs, since initPush reads mSettingInfo without a null check.
        mSettingInfo = SettingInfo.getInstance(MainActivity.this);
        initPush();
    }
}
