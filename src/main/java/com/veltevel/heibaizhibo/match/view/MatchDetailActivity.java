/*
 * Shows a live match or an anchor's room as a player over a tabbed pager, with other screens for
 * matches not started, ended or without a stream. initData requests the match detail and a Timer
 * refreshes it every three minutes; indexLive picks a screen from pastStatus and plays the first
 * source. For matches, getLiveStatus stores three tab flags in the static Config, then
 * initFragementView picks titles and initTab builds the fragments. In anchor mode, anchor info and
 * stream arrive separately and the later one builds two tabs. Static Config fields and InitData
 * keys steer back handling and the floating window.
 */
package com.veltevel.heibaizhibo.match.view;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.DateTimeUtil;
import com.base.utils.StringUtils;
import com.base.utils.SystemUtil;
import com.base.utils.Toasts;
import com.base.view.imageview.CircleImageView;
import com.base.view.status.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Config;
import com.veltevel.common.config.InitData;
import com.veltevel.common.config.Tools;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.share.EmptyShareDialog;
import com.veltevel.common.view.share.MatchLandShareDialog;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.common.view.tablayout.SlidingTabLayout;
import com.veltevel.common.view.video.VideoPlayLivePlayer;
import com.veltevel.heibaizhibo.entity.advert.AdvertDetailEntity;
import com.veltevel.heibaizhibo.entity.livestatus.LiveStatusEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorInfoEntity;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorLiveEntity;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchM3u8UrlEntity;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.feedback.view.MatchFeedbackActivity;
import com.veltevel.heibaizhibo.login.utils.RSAUtil;
import com.veltevel.heibaizhibo.match.common.hpplay.common.LelinkHelper;
import com.veltevel.heibaizhibo.match.common.hpplay.view.LinkDialog;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatPlayerView;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.veltevel.heibaizhibo.match.common.smallwindow.Util;
import com.veltevel.heibaizhibo.match.mvp.MatchDetailPresenter;
import com.veltevel.heibaizhibo.match.mvp.MatchDetailView;
import com.veltevel.heibaizhibo.match.view.dialog.LiveLineVerticalDialog;
import com.veltevel.heibaizhibo.match.view.dialog.OnLineItemClickListener;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 赛事详情
 */
public class MatchDetailActivity extends BaseAppActivity implements MatchDetailView, OnLineItemClickListener, VideoPlayLivePlayer.OnVideoClickListener {
    /**
     * Set by the constructor to the newest instance so other classes can reach this screen;
     * onDestroy does not clear it.
     */
    public static MatchDetailActivity matchDetailActivity;
    private AppApiHelper appApiHelper;
    /**
     * Starts as "" and is replaced in initData by the "match_id" extra, which is null when the
     * extra is absent; it is sent with the detail, refresh and cast requests and handed to the
     * chat fragment, share dialogs and the floating window.
     */
    String matchID = "";
    /**
     * Most network work goes through this presenter, and its answers come back through the
     * MatchDetailView callbacks below; getLiveStatus is the one request made directly through
     * appApiHelper.
     */
    @CreatePresenterAnnotation(MatchDetailPresenter.class)
    MatchDetailPresenter matchDetailPresenter;
    @BindView(R.id.matchPager)
    ViewPager matchPager;
    @BindView(R.id.tabMatch)
    SlidingTabLayout tabMatch;
    /**
     * Created in initTab; it reads the fragments list directly, so that list must not change after
     * the adapter is attached.
     */
    private MyAdapter adapter;
    MatchChatFragment chatFragment;//聊天室
    MatchWebFragment matchWebFragment;//赛况
    MatchWebFragment lineUpWebFragment;//阵容
    MatchWebFragment dataWebFragment;//数据
    MatchAnchorIntroduceFragment matchAnchorIntroduceFragment;//主播简介
    /**
     * Titles for match mode, chosen by initFragementView. MyAdapter and getTabView index it by
     * page position, so it must hold one title per fragment built by initTab, in the same order.
     */
    private String[] tabs;
    /**
     * Anchor mode builds exactly two pages, the chat and the anchor introduction, so these two
     * titles line up with them.
     */
    private String[] anchorTabs = new String[]{"聊天", "主播"};
    /**
     * Kept up to date by the page listener in initTab; getTabView uses it to style the selected
     * tab and initTab restores it with setCurrentItem.
     */
    private int mCurrentIndex = 0;//当前选择
    /**
     * getTabView appends each custom tab view here so onPageSelected can restyle all of them when
     * the page changes.
     */
    private List<View> tabViews = new ArrayList<>();
    @BindView(R.id.imgAnchor)
    CircleImageView imgAnchor;
    @BindView(R.id.btnFollow)
    AppCompatTextView btnFollow;
    @BindView(R.id.txtAnchorFans)
    AppCompatTextView txtAnchorFans;
    @BindView(R.id.imgFollow)
    AppCompatImageView imgFollow;
    @BindView(R.id.txtNotice)
    AppCompatTextView txtNotice;
    @BindView(R.id.layNotice)
    LinearLayout layNotice;
    @BindView(R.id.txtNoticeTitle)
    AppCompatTextView txtNoticeTitle;
    @BindView(R.id.layAnchor)
    LinearLayout layAnchor;
    /**
     * Chooses between the anchor flow (anchor info and anchor stream) and the match flow (official
     * sources and status-driven tabs).
     */
    private boolean isAnchor; //是否是主播
    /**
     * Stays null until initTab runs; resultAnchorInfo checks for null so it only builds the anchor
     * tabs when they do not yet exist.
     */
    private List<Fragment> fragments;
    @BindView(R.id.txtLiveTitle)
    AppCompatTextView txtLiveTitle;
    @BindView(R.id.matchPlayer)
    VideoPlayLivePlayer videoPlayer;
    private OrientationUtils orientationUtils;
    @BindView(R.id.layout_video)
    FrameLayout layout_video;
    @BindView(R.id.layout_video_hide)
    RelativeLayout layout_video_hide;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;
    @BindView(R.id.layout_back_show)
    LinearLayout layout_back_show;


    /**
     * The detail from the last successful indexLive; null before it. It feeds the hot label, the
     * feedback screen, the small-window check in onBackPressed and initFragementView.
     */
    public MatchDetailEntity entity;
    /**
     * The source now playing. indexLive sets it to the first source, and onItemClick or
     * selectLiveUrlPlayVideo replace it; the cast and feedback buttons do nothing while it is
     * null, which is the case in anchor mode until a line is picked.
     */
    public PlayCodeEntity playCodeEntity;//当前播放视频源
    /**
     * Anchor id from the intent, or 0 when the extra is missing; it is sent with the info, stream
     * and follow requests.
     */
    private int anchorId;
    /**
     * Heat shown in anchor mode. It starts from the intent extra and updateAnchorLive replaces it
     * with the value from the stream response.
     */
    private String userhot;
    /**
     * Copy of the detail's source list, cleared and refilled on each indexLive that reaches a
     * playing or anchor branch.
     */
    private LinkedList<PlayCodeEntity> playCode = new LinkedList<>();
    private LelinkHelper mLelinkHelper;
    /**
     * Line picker created once in initView; its entity is refreshed by indexLive and the timed
     * refresh, and a pick comes back through onItemClick.
     */
    LiveLineVerticalDialog liveLineVerticalDialog;
    /**
     * Null until resultAnchorInfo; initTab reads its detail in anchor mode and resultFollow writes
     * the follow state into it.
     */
    MatchAnchorInfoEntity anchorInfoEntity;
    @BindView(R.id.layMatchDetailNoStart)
    LinearLayout layMatchDetailDef;//未开始赛事
    @BindView(R.id.bg_video_detail)
    ImageView bg_video_detail;

    @BindView(R.id.imgMatchNostart)
    ImageView imgMatchNostart;
    @BindView(R.id.imgMatchNostartClose)
    ImageView imgMatchNostartClose;
    /**
     * Built on the first video-size choice and reused; each choice shows it and the handler
     * dismisses it one second later.
     */
    EmptyShareDialog emptyShareDialog;


    /**
     * Built on the first portrait share and reused, so the live id and title it got at that moment
     * stay fixed for later shares.
     */
    ShareDialog shareDialog;
    /**
     * Same lazy build-once rule as shareDialog, used when the share button is pressed in
     * landscape.
     */
    MatchLandShareDialog matchLandShareDialog;//横屏分享
    /**
     * eventName, teamLeft and teamRight come from the first successful indexLive and form the
     * share title as "event home vsaway"; before that they are null and print as "null".
     */
    private String eventName;
    private String teamLeft;
    private String teamRight;
    @BindView(R.id.layMatchDetailNoLive)
    LinearLayout layMatchDetailNoLive;
    @BindView(R.id.layMatchDetailEnd)
    LinearLayout layMatchDetailEnd;
    @BindView(R.id.layMatchDetailNoData)
    LinearLayout layMatchDetailNoData;
    @BindView(R.id.imgMatchNoLive)
    ImageView imgMatchNoLive;
    @BindView(R.id.txtMatchNostartHour)
    TextView txtMatchNostartHour;
    @BindView(R.id.txtMatchNostartMinute)
    TextView txtMatchNostartMinute;
    @BindView(R.id.txtMatchNostartSecond)
    TextView txtMatchNostartSecond;
    @BindView(R.id.txtrefresh)
    TextView txtrefresh;
    /**
     * Set only in the not-started branch of indexLive; onFinish clears it and onDestroy cancels it
     * so no tick writes to views after the screen is gone.
     */
    CountDownTimer countDownTimer;//无数据赛事倒计时
    @BindView(R.id.layContent)
    FrameLayout layContent;
    /**
     * Error and loading overlay placed over layContent; indexLive with http false shows its error
     * state and the retry button repeats the detail request.
     */
    ErrorView errorView;
    /**
     * timer and timerTask drive the three-minute refresh from initData and are both cancelled and
     * cleared in onDestroy.
     */
    Timer timer;
    TimerTask timerTask;
    @BindView(R.id.imgDefBack)
    ImageView imgDefBack;
    /**
     * Advert returned by advertDetail, kept after its image is loaded.
     */
    AdvertDetailEntity advertDetailEntity;
    private String TAG = "window";

    private String message;
    private boolean isCurrentRunningForeground = true;

    private Dialog dialog;

    /**
     * The floating window is destroyed before the layout is returned, so a small player left open
     * from an earlier visit does not keep running next to this screen's player.
     */
    @Override
    public int setLayoutId() {

        FloatWindow.destroy();

        return R.layout.match_detail;
    }



    @Override
    protected void initData() {

        // Config.videoShow is a global mode flag: 0 shows the back header over the video, any
        // other value shows the alternative one. Value 1 also skips setting up official streams,
        // drops the channel tab and makes back finish at once.
        if (Config.videoShow==0){
            //显示返回
            layout_video.setVisibility(View.VISIBLE);
            layout_video_hide.setVisibility(View.GONE);
        }else {
            //隐藏返回
            layout_video.setVisibility(View.GONE);
            layout_video_hide.setVisibility(View.VISIBLE);

        }

        // Back handling shows the small-window tip only while this is "1", so it is reset each
        // time the screen opens.
        Config.match_status = "1";//-赛事正常状态

        // In anchor mode the anchor info request starts here, before the detail request, so
        // resultAnchorInfo may arrive before or after indexLive; both orders are handled there and
        // in updateAnchorLive.
        isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        if (isAnchor) {
            anchorId = getIntent().getIntExtra("anchor_id", 0);
            userhot = getIntent().getStringExtra("userhot");
            matchDetailPresenter.loadAnchoreInfo(anchorId);
        }

        matchID = getIntent().getStringExtra("match_id");
        message = getIntent().getStringExtra("message");

        try {

            // Below Android M the overlay check is skipped. On M and later, a missing permission
            // sends the user to the system overlay settings page each time this screen opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Util.hasPermission(this)) {
                } else {
                    requestAlertWindowPermission();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timer(true) runs on a daemon thread, so the refresh task runs off the main thread and
        // does not keep the process alive.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // An exception that escaped a TimerTask would cancel the Timer and stop all later
                // refreshes, so it is caught and only printed.
                try {
                    matchDetailPresenter.updateOfficialLive(matchID);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        };
        // Delay 0 and period 180000 ms: the first refresh runs at once and then every three
        // minutes. Together with the indexLive call below, two requests go out as the screen
        // opens.
        timer.schedule(timerTask, 0, 180000);
        /**
         * 获取赛事详情，目的重新获取视频播放流
         */
        matchDetailPresenter.indexLive(false, matchID);
    }



    /**
     * Opens the system screen where the user can allow drawing over other apps for this package,
     * which the floating window in onBackPressed needs; request code 1.
     */
    private void requestAlertWindowPermission() {

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }

    /**
     * Runs before any lifecycle method, so the static reference, the API helper and the settings
     * object exist by the time setLayoutId, initView and initData use them.
     */
    public MatchDetailActivity() {
        matchDetailActivity = this;
        appApiHelper = AppleApplication.getApiHelper();
        mSettingInfo = SettingInfo.getInstance(this);
    }






    /**
     * Configures the player and its controls once; the detail request that fills the player is
     * started later in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        // Registration lets the @Subscribe follow method receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        GSYVideoType.setRenderType(1);
        GSYVideoType.setShowType(4);



        // The dialog is built before any data arrives; indexLive and updateOfficialLive give it
        // the entity later through setEntity.
        liveLineVerticalDialog = new LiveLineVerticalDialog(this, R.style.PushDialogStyle);
        liveLineVerticalDialog.setLineClick(this);

        errorView = ErrorViewHelpler.init(this, layContent);
        // Retry shows the loading state again and repeats the same detail request that initData
        // makes, so a failed first load can be retried without reopening the screen.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            /**
             * 获取赛事详情，目的重新获取视频播放流
             */
            matchDetailPresenter.indexLive(false, matchID);
        });
        errorView.showLoging();
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);


        videoPlayer.getTitleTextView().setGravity(Gravity.CENTER);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置关闭自动旋转
        orientationUtils.setEnable(false);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("HU","getFullscreenButton==="+videoPlayer.mCurrentState);

                // Fullscreen opens only while the player is neither buffering nor preparing. The
                // click listener is set again because a new fullscreen player is created.
                if(videoPlayer.mCurrentState!=GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START&&videoPlayer.mCurrentState!=GSYVideoView.CURRENT_STATE_PREPAREING){
                    orientationUtils.resolveByClick();
                    videoPlayer.startWindowFullscreen(MatchDetailActivity.this, true, true);
                    videoPlayer.setVideoClickListener(MatchDetailActivity.this);
                    // The fullscreen player is a new view, so its heat label is filled again:
                    // userhot in anchor mode, the detail's hots otherwise. Nothing is set while
                    // entity or its detail is null, and exceptions are printed and ignored.
                    try {
                        if (entity != null) {
                            if (entity.getDetail() != null) {
                                if (isAnchor) {
                                    videoPlayer.setPlayHot("热度:" + userhot);
                                } else {
                                    videoPlayer.setPlayHot("热度:" + entity.getDetail().getHots());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows the extra icon on the fullscreen player; onQuitFullscreen hides it
                    // again.
                    videoPlayer.setSelectIconShow();

                }
            }
        });
        videoPlayer.getFullscreenButton().setImageResource(R.mipmap.video_control_fullscreen);
        // Gesture control is turned off on the portrait player, and auto-full-with-size lets the
        // library pick the fullscreen orientation from the video size.
        videoPlayer.setIsTouchWiget(false);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setVideoClickListener(this);
        videoPlayer.setShowFullAnimation(false);
        // Lock in fullscreen is enabled; the lock listener set below ties that lock to
        // orientationUtils.
        videoPlayer.setNeedLockFull(true);


        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        // The list holds one option, packet-buffering 0 in the player category, and is set on the
        // shared GSYVideoManager instance, so it applies to players that use that manager.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        GSYVideoManager.instance().setOptionModelList(list);
        // Most callbacks only log. The ones that change state keep the select icon in step with
        // the mode: shown on entering fullscreen or a blank tap in fullscreen, hidden on leaving
        // fullscreen or a tap on the thumb or a blank area in portrait.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                Log.e("HU","onStartPrepared======");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.e("HU","onPrepared======");

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e("HU","onClickStartIcon======");

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Log.e("HU","onClickStartError======");

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e("HU","onClickStop======");

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                Log.e("HU","onClickStopFullscreen======");

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e("HU","onClickResume======");

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                Log.e("HU","onClickResumeFullscreen======");

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                Log.e("HU","onClickSeekbar======");

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                Log.e("HU","onClickSeekbarFullscreen======");

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                Log.e("HU","onAutoComplete======");

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                Log.e("HU","onEnterFullscreen======");
                videoPlayer.setSelectIconShow();

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                Log.e("HU","onQuitFullscreen======");
                videoPlayer.setSelectIconHide();

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                Log.e("HU","onQuitSmallWidget======");

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                Log.e("HU","onEnterSmallWidget======");

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                Log.e("HU","onTouchScreenSeekVolume======");

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                Log.e("HU","onTouchScreenSeekPosition======");

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                Log.e("HU","onTouchScreenSeekLight======");

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Log.e("HU","onPlayError======");

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e("HU","onClickStartThumb======");

                videoPlayer.setSelectIconHide();

            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                Log.e("HU","onClickBlank======");

                videoPlayer.setSelectIconHide();

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                Log.e("HU","onClickBlankFullscreen======");

                videoPlayer.setSelectIconShow();

            }



        });

        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables orientation handling and unlocking enables it, even
                // though initView disabled it; after one unlock, rotation follows the sensor
                // through orientationUtils.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        //直接返回
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as onKeyDown. With videoShow 1 the screen just closes; otherwise
                // the first back press while a stream plays shows the small-window tip instead of
                // leaving.
                if (1==Config.videoShow){
                    //隐藏返回
                    finish();
                }else {
                    //表示第一次进入
                    if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.smallWindows)) && "1".equals(Config.match_status)) {
                        // The tip shows only when smallWindows is still empty and the match is in
                        // the normal state; initTipDialog stores "1" under smallWindows, so later
                        // presses go straight to onBackPressed.
                        if (videoPlayer.isInPlayingState()) {
                            initTipDialog();
                        } else {
                            onBackPressed();
                        }
                    } else {
                        onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("音量返回键","音量返回键");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1==Config.videoShow){
                //隐藏返回
                finish();
                return true;
            }else {
                //表示第一次进入
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.smallWindows)) && "1".equals(Config.match_status)) {
                    if (videoPlayer.isInPlayingState()) {
                        initTipDialog();
                    } else {
                        onBackPressed();
                    }
                    return true;
                } else {
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.e("返回事件","返回事件");
        if (1==Config.videoShow){
            //隐藏返回
            finish();
            return;
        }else {
            // Returns the screen to portrait first; if the player was in fullscreen,
            // backFromWindowFull leaves fullscreen and the method returns, so one back press from
            // fullscreen only exits fullscreen.
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The floating window opens only on Android M or later with overlay
                    // permission, the small-window setting on, no "ShowWindow" extra, and a detail
                    // whose pastStatus is 1. Example: pastStatus 1 with the setting on shows the
                    // window and then the screen finishes; pastStatus 0, 2 or 3 just finishes.
                    if (Util.hasPermission(this)) {

                        if (SettingInfo.getInstance(this).getWindowSetting() && StringUtils.isEmpty(getIntent().getStringExtra("ShowWindow"))) { //小窗

                            if (entity != null) {
                                if (entity.getDetail() != null) {
                                    if (entity.getDetail().getPastStatus() == 1 ) {

                                        // The bundle passes the stream URL the player was set up
                                        // with plus the mode and ids, so the small player can
                                        // continue without the detail object.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("videoUrl", videoPlayer.mOriginUrl);
                                        bundle.putBoolean("isAnchor", isAnchor);
                                        bundle.putInt("anchor_id", anchorId);
                                        bundle.putString("match_id", matchID);

                                        FloatPlayerView floatPlayerView = new FloatPlayerView(getApplicationContext(), bundle);

                                        // The window is 227 x 128 dp. It is built on the
                                        // application context because this activity finishes right
                                        // after super.onBackPressed.
                                        FloatWindow.with(getApplicationContext())
                                                .setView(floatPlayerView)
                                                .setWidth(SystemUtil.dip2px(227))
                                                .setHeight(SystemUtil.dip2px(128))
                                                .setX(0, 0.8f)
                                                .setY(1, 0.3f)
                                                .setMoveType(3, -100, -100)
                                                .setFilter(false)
                                                .setMoveStyle(500, new BounceInterpolator()).build();

                                        // Tapping the small window closes it and reopens this
                                        // screen with the same mode and ids;
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                        // from outside a live activity.
                                        FloatWindow.get().getView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                FloatWindow.destroy();
                                                Intent intent = new Intent(getApplicationContext(), MatchDetailActivity.class);
                                                if (isAnchor) {
                                                    intent.putExtra("isAnchor", true);
                                                    intent.putExtra("anchor_id", anchorId);
                                                    intent.putExtra("match_id", matchID);
                                                } else {
                                                    intent.putExtra("match_id", matchID + "");
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                MatchDetailActivity.this.startActivity(intent);
                                            }
                                        });
                                        FloatWindow.get().show();
                                    }
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every path except the videoShow 1 and fullscreen cases, so the activity
        // finishes whether or not a floating window was shown.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {


        // With play-in-background on, the stream keeps playing after the screen leaves the
        // foreground; otherwise it is paused here and resumed in onResume.
        if (!(SettingInfo.getInstance(this).getPlayBgSetting())) {

            videoPlayer.onVideoPause();
            Log.e("HU", "=====videopause=ifif==");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            // The one-time background tip is considered only while nothing plays, which includes
            // the first resume before the stream starts.
            if (!videoPlayer.isInPlayingState()){
                initTipDialogs();
            }
            // Resume is skipped when background play is on, because onPause did not pause the
            // player in that case.
            if (!(SettingInfo.getInstance(this).getPlayBgSetting())) {
                videoPlayer.onVideoResume(false);
                Log.e("HU", "=====videopause=ifif==");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * One-time tip about background play. It shows only while the stored app flag is unset or "1"
     * (nothing stores "1") and videoShow is not 1. The flag is then set to "2", so the tip is not
     * shown again.
     */
    public void initTipDialogs() {
        final Dialog tipDialog;
        //判断是否是第一次使用
        String app = InitData.getData(this, InitData.app);
        if ((Tools.isEmpty(app) || "1".equals(app))&&1!=Config.videoShow) {
            tipDialog = new Dialog(this, R.style.single_fullscreen_dialog_theme);

            tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tip2, null);
            LinearLayout layout_close = dialogView.findViewById(R.id.layout_close);
            LinearLayout layout_open = dialogView.findViewById(R.id.layout_open);


            tipDialog.setContentView(dialogView);
            tipDialog.setCanceledOnTouchOutside(false);// 边缘不可取消
            tipDialog.show();
            //获取Dialog所在的窗体
            Window dialogWindow = tipDialog.getWindow();
//          获取屏幕尺寸,方便计算Dialog大小
            WindowManager m = getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            //设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体属性
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            //宽度为屏幕宽度的80%
            p.width = (int) (dm.widthPixels * 0.8);
            // With a screen 1080 pixels wide the dialog is 864 pixels wide; the changed attributes
            // are written back so the new width takes effect.
            dialogWindow.setAttributes(p);
            // Declining turns background play off in the settings object and stores "0" under
            // playBgStaus.
            layout_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.cancel();

                    mSettingInfo.setPlayBgSetting(false);
                    InitData.setData(MatchDetailActivity.this, InitData.playBgStaus, "0");
                }
            });
            // Accepting stores "1" under playBgStaus and leaves the SettingInfo flag as it was.
            layout_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InitData.setData(MatchDetailActivity.this, InitData.playBgStaus, "1");
                    tipDialog.cancel();
                }
            });
            // The flag is set to "2" as soon as the dialog is shown, so the tip does not come back
            // even if it is closed without a choice.
            InitData.setData(this, InitData.app, "2");
        }
    }


    /**
     * Releases the player and listeners, stops the play-time counter, saves the counted seconds,
     * unregisters from EventBus and cancels all three timers.
     */
    @Override
    protected void onDestroy() {

        if (orientationUtils != null)
            orientationUtils.releaseListener();

        videoPlayer.release();
        super.onDestroy();
        stop();

        // videoTime holds the seconds counted by PlayTimer while the stream played; stop() above
        // ends counting before the value is handed to the application-wide liveTimeInfo.
        AppleApplication.liveTimeInfo.setTime(videoTime);
        EventBus.getDefault().unregister(this);

        // The task is cancelled before the timer so no refresh starts during teardown; both fields
        // are set to null afterwards.
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
            timerTask = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (timer != null) {
            timer.cancel();   //关闭计时器
            timer = null;
        }
    }


    @Override
    public void indexLive(boolean http, MatchDetailEntity entity) {
        // A failed request (http false) only shows the error view; the retry button repeats the
        // call.
        if (http) {
            // class1 and live_id are sent by getLiveStatus, and the names feed the share title.
            class1 = entity.getDetail().getClass1();
            live_id = entity.getDetail().getId();
            eventName = entity.getDetail().getEventName();
            teamLeft = entity.getDetail().getHomeName();
            teamRight = entity.getDetail().getAwayName();

            this.entity = entity;

            imgDefBack.setVisibility(View.GONE);
            // Anchor mode does not play the official sources: it stores them for the line dialog,
            // sets the title if the anchor info is already known and requests the anchor stream,
            // which updateAnchorLive plays. getLiveStatus is not called, so the two anchor tabs
            // are used.
            if (isAnchor) {
                layMatchDetailDef.setVisibility(View.GONE);
                playCode.clear();
                playCode.addAll(entity.getDetail().getPlayCode());

                if (isAnchor) {
                    videoPlayer.setPlayHot("热度:" + userhot);
                } else {
                    videoPlayer.setPlayHot("热度:" + this.entity.getDetail().getHots());
                }
                liveLineVerticalDialog.setEntity(entity);
                try {
                    if (anchorInfoEntity != null) {
                        if (this.entity.getDetail() != null) {
                            // When the anchor info has not arrived yet, resultAnchorInfo writes
                            // the title later using this.entity.
                            txtLiveTitle.setText(anchorInfoEntity.getDetail().getNickname() + " - " + this.entity.getDetail().getHomeName() + " VS " + this.entity.getDetail().getAwayName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 请求主播视频流
                 */
                matchDetailPresenter.updateAnchorUrl(anchorId + "");
            } else {
                errorView.dismiss();
                // Status 0 plays only when the first source exists and has status 1. Example: two
                // sources where the first has status 0 lead to the countdown screen even if the
                // second one would work.
                if (entity.getDetail().getPastStatus() == 0) {  //0-未开始，且第一个直播源可用时才播放

                    if (entity.getDetail().getPlayCode().size() != 0 && 1 == entity.getDetail().getPlayCode().get(0).getStatus()) {//如果有直播源，则显示
                        layMatchDetailDef.setVisibility(View.GONE);

                        if (entity.getDetail().getPlayCode().size() > 0) {

                            // With videoShow 1 no URL is given to the player here, although the
                            // source is still recorded and startPlayLogic still runs.
                            if (1 != Config.videoShow) {
                                videoPlayer.setUp(entity.getDetail().getPlayCode().get(0).getPCode().getM3u8(), false, "当前信号源：" + entity.getDetail().getPlayCode().get(0).getName());

                            }


                        }
                        // The feedback button belongs to official sources; updateAnchorLive hides
                        // it for the anchor stream.
                        videoPlayer.feekback.setVisibility(View.VISIBLE);
                        playCodeEntity = entity.getDetail().getPlayCode().get(0);
                        videoPlayer.startPlayLogic();
                        playCode.clear();
                        playCode.addAll(entity.getDetail().getPlayCode());

                        if (isAnchor) {
                            videoPlayer.setPlayHot("热度:" + userhot);
                        } else {
                            videoPlayer.setPlayHot("热度:" + this.entity.getDetail().getHots());
                        }
                        liveLineVerticalDialog.setEntity(entity);

                    } else {//没有可用直播源，显示未开始页面和倒计时
                        // No usable source: the player is hidden, the not-started layout and back
                        // image are shown and an advert is requested for it.
                        videoPlayer.setVisibility(View.GONE);
                        layMatchDetailNoData.setVisibility(View.GONE);
                        layMatchDetailDef.setVisibility(View.VISIBLE);

                        //显示广告图
                        matchDetailPresenter.advertDetail(5);
                        imgDefBack.setVisibility(View.VISIBLE);

                        layMatchDetailNoLive.setVisibility(View.GONE);


                        try {
                            //拿到倒计时时间
                            Bundle bundle = DateTimeUtil.getBetweenTime((long) this.entity.getDetail().getStartTime() * 1000);



                            // A duration of zero or less finishes at once and shows 00:00:00.
                            countDownTimer = new CountDownTimer(bundle.getLong("betseconds") * 1000, 1000) {

                                @Override
                                public void onTick(long l) {
                                    // Each tick recomputes hours, minutes and seconds from the
                                    // start time instead of using the remaining milliseconds, so
                                    // the display follows the clock even if ticks are delayed.
                                    Bundle bundle = DateTimeUtil.getBetweenTime((long) MatchDetailActivity.this.entity.getDetail().getStartTime() * 1000);

                                    txtMatchNostartHour.setText(bundle.getLong("hours") + "");
                                    txtMatchNostartMinute.setText(bundle.getLong("minute") + "");
                                    txtMatchNostartSecond.setText(bundle.getLong("second") + "");
                                }

                                @Override
                                public void onFinish() {
                                    countDownTimer = null;
                                    txtMatchNostartHour.setText("00");
                                    txtMatchNostartMinute.setText("00");
                                    txtMatchNostartSecond.setText("00");
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (entity.getDetail().getPastStatus() == 3 || entity.getDetail().getPlayCode().size() == 0) { //状态为3或直播源为空，显示无直播

                    layMatchDetailNoLive.setVisibility(View.VISIBLE);
                    layMatchDetailDef.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.GONE);
                    layMatchDetailEnd.setVisibility(View.GONE);


                } else if (entity.getDetail().getPastStatus() == 2) { //2-已结束
                    layMatchDetailEnd.setVisibility(View.VISIBLE);
                    layMatchDetailDef.setVisibility(View.GONE);
                    layMatchDetailNoLive.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.GONE);
                } else {   //其余状态都可播放
                    // Any other status plays. The source list is non-empty here because the empty
                    // case was taken above, so get(0) is in range.
                    layMatchDetailDef.setVisibility(View.GONE);

                    // On mobile data with auto-play off, isShowNetConfirm is true and the URL is
                    // not set up, although startPlayLogic still runs.
                    if (entity.getDetail().getPlayCode().size() > 0 && !isShowNetConfirm()) {
                        if (1 != Config.videoShow) {
                            videoPlayer.setUp(entity.getDetail().getPlayCode().get(0).getPCode().getM3u8(), false, "当前信号源：" + entity.getDetail().getPlayCode().get(0).getName());
                        }
                    }
                    videoPlayer.feekback.setVisibility(View.VISIBLE);

                    playCodeEntity = entity.getDetail().getPlayCode().get(0);
                    videoPlayer.startPlayLogic();
                    playCode.clear();
                    playCode.addAll(entity.getDetail().getPlayCode());

                    if (isAnchor) {
                        videoPlayer.setPlayHot("热度:" + userhot);
                    } else {
                        videoPlayer.setPlayHot("热度:" + this.entity.getDetail().getHots());
                    }
                    liveLineVerticalDialog.setEntity(entity);
                }

                // The tab flags are requested for every match status, so the tabs are built even
                // on the ended, no-live and countdown screens.
                getLiveStatus(live_id, class1);
            }
        } else {
            errorView.showError();
        }
    }

    /**
     * True only off Wi-Fi with the auto-play setting off. Example: mobile data and auto-play off
     * gives true; Wi-Fi gives false whatever the setting.
     */
    public boolean isShowNetConfirm() {
        return !CommonUtil.isWifiConnected(this)
                && !SettingInfo.getInstance(this).getAutoPlaySetting();

    }

    /**
     * The hot label and the line dialog take the refreshed entity. Exceptions are swallowed
     * because this can run after views are gone.
     */
    @Override
    public void updateOfficialLive(boolean http, MatchDetailEntity entity) {

        // A failed refresh is ignored here; unlike indexLive it never shows the error view, so a
        // passing network failure does not cover a running stream.
        if (http) {
            try {
                if (isAnchor) {
                    videoPlayer.setPlayHot("热度:" + userhot);
                } else {
                    videoPlayer.setPlayHot("热度:" + entity.getDetail().getHots());
                }
                liveLineVerticalDialog.setEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both are filled from the detail by indexLive and default to 0 until then.
     */
    private int class1; //分类
    private int live_id; //正在直播比赛id

    /**
     * Follow buttons call the presenter, whose answer goes to resultFollow. The back views finish
     * the screen and the close icon hides the advert. Refresh goes through the static
     * LiveListFragement.liveListFragement, so that fragment must already exist.
     */
    @OnClick({R.id.btnFollow, R.id.imgFollow, R.id.txtrefresh, R.id.imgDefBack, R.id.imgMatchNostartClose,R.id.txtGoMain,R.id.layout_back,R.id.layout_back_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFollow: //关注
            case R.id.imgFollow:
                matchDetailPresenter.follow(anchorId);
                break;
            case R.id.imgDefBack:
                finish();
                break;
            case R.id.txtGoMain:
                finish();
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_back_show:
                finish();
                break;
            case R.id.imgMatchNostartClose:
                imgMatchNostartClose.setVisibility(View.GONE);
                imgMatchNostart.setVisibility(View.GONE);
                break;
            case R.id.txtrefresh:
                LiveListFragement.liveListFragement.refresh();
                break;
        }
    }

    /**
     * Any posted DetailBean triggers a follow toggle for this screen's anchorId; the event's own
     * content is not read.
     */
    @Subscribe
    public void follow(MatchAnchorInfoEntity.DetailBean entity) {
        matchDetailPresenter.follow(anchorId);
    }

    @Override
    public void resultError(String msg) {
        Toasts.show(msg);
    }

    /**
     * The new state is flipped locally instead of read from the response. Example: not followed
     * becomes selected, is_follow 1 and the text "已关注". This needs the anchor intro fragment and
     * anchorInfoEntity, so it only works after the anchor tabs are built.
     */
    @Override
    public void resultFollow(BaseResultEntity entity) {
        //关注 取消
        imgFollow.setSelected(!imgFollow.isSelected());
        matchAnchorIntroduceFragment.modifyFollow(imgFollow.isSelected());
        anchorInfoEntity.getDetail().setIs_follow(imgFollow.isSelected() ? 1 : 0);

        if (anchorInfoEntity.getDetail().getIs_follow() == 1) {//关注状态
            btnFollow.setSelected(true);
            btnFollow.setText("已关注");

        } else {
            btnFollow.setSelected(false);
            btnFollow.setText("+ 关注");
        }
    }

    @Override
    public void resultAnchorInfo(MatchAnchorInfoEntity entity) {
        // Glide shows the default head image until the portrait loads.
        Glide.with(this).load(entity.getDetail().getPortrait()).apply(new RequestOptions().placeholder(R.mipmap.user_head_default_icon)).into(imgAnchor);
        anchorInfoEntity = entity;
        try {
            // Without a detail yet only the nickname is shown; indexLive adds the teams when the
            // detail arrives.
            if (this.entity != null && this.entity.getDetail() != null) {
                txtLiveTitle.setText(entity.getDetail().getNickname() + "  - " + this.entity.getDetail().getHomeName() + "VS" + this.entity.getDetail().getAwayName());
            } else {
                txtLiveTitle.setText(entity.getDetail().getNickname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtAnchorFans.setText("关注: " + entity.getDetail().getFollow_count());
        imgFollow.setSelected(entity.getDetail().getIs_follow() == 1);
        txtNotice.setText(entity.getDetail().getNotice());
        txtNoticeTitle.setText("直播公告");

        if (entity.getDetail().getIs_follow() == 1) {//关注状态
            btnFollow.setSelected(true);
            btnFollow.setText("已关注");

        } else {
            btnFollow.setSelected(false);
            btnFollow.setText("+ 关注");
        }

        // An anchor who is already followed has the button hidden; resultFollow updates text and
        // state but not this visibility.
        if (btnFollow.isSelected()) {
            btnFollow.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }
        // The anchor stream came first (only updateAnchorLive sets up the player in anchor mode).
        if (isAnchor && fragments == null && videoPlayer.mOriginUrl != null) {
            // this.entity is set here because updateAnchorUrl is only requested from indexLive
            // after it stores the entity, and the player URL can only come from that stream.
            initTab(this.entity.getDetail());
        }
    }

    /**
     * Builds one fragment per title chosen by initFragementView, so each branch here mirrors a
     * branch there and the two must change together. Example: text 0, lineup 1, anchor 0 and
     * videoShow 0 give chat, channel list, lineup and data, matching the four titles.
     */
    private void initTab(MatchDetailEntity.DetailBean entity) {
        fragments = new ArrayList<>();
        Log.e("HU", "数据链接" + BaseH5URL.BASE_H5_DATAANLYSIS);
        if (isAnchor) {
            // Anchor chat gets the anchor id and mode 1, and the intro fragment takes the anchor
            // info, which must not be null at this point.
            chatFragment = new MatchChatFragment(anchorId+"",1);
            matchAnchorIntroduceFragment = new MatchAnchorIntroduceFragment(anchorInfoEntity.getDetail());
            fragments.add(chatFragment);
            fragments.add(matchAnchorIntroduceFragment);
        } else {
            btnFollow.setVisibility(View.GONE);
            // Match chat gets the match id and mode 2; the three web fragments are built in every
            // match case even when a branch leaves one out.
            chatFragment = new MatchChatFragment(matchID,2);
            matchWebFragment = new MatchWebFragment(BaseH5URL.BASE_H5_MATCH, entity);
            lineUpWebFragment = new MatchWebFragment(BaseH5URL.BASE_H5_LINUP, entity);
            dataWebFragment = new MatchWebFragment(BaseH5URL.BASE_H5_DATAANLYSIS, entity);

            // Flags are read from Config, which getLiveStatus has just filled with the same values
            // that initFragementView was given.
            if ((1==Config.text_status)&&(1==Config.lineup_status)&&(1==Config.anchor_status)){
                //显示文字图文
                if (1==Config.videoShow){

                    fragments.add(chatFragment);
                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }else {
                    // When videoShow is not 1, the channel list fragment is always the second
                    // page, matching the extra "频道" title.
                    fragments.add(chatFragment);
                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }
                }

            }else if ((0==Config.text_status)&&(1==Config.lineup_status)&&(1==Config.anchor_status)){
                //显示聊天图文
                fragments.add(chatFragment);

                if (1==Config.videoShow){

                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }else {

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }

            }else if ((0==Config.text_status)&&(0==Config.lineup_status)&&(1==Config.anchor_status)){
                //显示主播图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){

                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }else {

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }

            }else if ((0==Config.text_status)&&(0==Config.lineup_status)&&(0==Config.anchor_status)){
                //只有数据图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){

                    fragments.add(dataWebFragment);

                }else {
                    Log.e("用户界面","用户界面");

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(dataWebFragment);


                }

            }else if ((1==Config.text_status)&&(0==Config.lineup_status)&&(0==Config.anchor_status)){
                //显示赛况图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){

                    fragments.add(matchWebFragment);
                    fragments.add(dataWebFragment);

                }else {

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(matchWebFragment);
                    fragments.add(dataWebFragment);

                }

            }else if ((1==Config.text_status)&&(1==Config.lineup_status)&&(0==Config.anchor_status)){
                //显示赛况阵容图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){

                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);

                }else {

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);

                }

            }else if ((1==Config.text_status)&&(0==Config.lineup_status)&&(1==Config.anchor_status)){
                //显示赛况数据主播图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){

                    fragments.add(matchWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }else {

                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(matchWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }

                }

            }else if ((0==Config.text_status)&&(1==Config.lineup_status)&&(0==Config.anchor_status)){
                //显示阵容数据图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                }else {
                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                }

            }else {
                //其余情况都显示全图文
                fragments.add(chatFragment);
                if (1==Config.videoShow){
                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }
                }else {
                    fragments.add(new LiveListFragement (entity,matchID));
                    fragments.add(matchWebFragment);
                    fragments.add(lineUpWebFragment);
                    fragments.add(dataWebFragment);
                    if (!isAnchor) {//不是主播显示主播信息
                        fragments.add(new MatchAnchorlFragment(entity.getId(),entity.getClass1()));
                    }
                }

            }


        }
        // Tabs are added with their index as tag before setupWithViewPager, and setupTabViews then
        // gives each tab its custom view.
        adapter = new MyAdapter(getSupportFragmentManager());
        matchPager.setAdapter(adapter);
        for (int i = 0; i < fragments.size(); i++) {
            tabMatch.addTab(tabMatch.newTab().setTag(i));
        }
        tabMatch.setupWithViewPager(matchPager);

        matchPager.setCurrentItem(mCurrentIndex);
        // The offscreen limit equals the page count, so every page stays alive and chat or web
        // pages are not rebuilt when the user switches tabs.
        matchPager.setOffscreenPageLimit(fragments.size());
        setupTabViews();

        matchPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every stored tab view: bold red text and the indicator image for the
                // selected page, grey text and no indicator for the rest.
                for (int i = 0; i < tabViews.size(); i++) {
                    TextView txtMatchTitle = tabViews.get(i).findViewById(R.id.txtMatchTitle);
                    ImageView imgMatchTitle = tabViews.get(i).findViewById(R.id.imgMatchTitle);
                    if (i == position) {
                        txtMatchTitle.getPaint().setFakeBoldText(true);
                        txtMatchTitle.setTextColor(getResources().getColor(R.color.color_f44335));
                        imgMatchTitle.setVisibility(View.VISIBLE);
                    } else {
                        txtMatchTitle.getPaint().setFakeBoldText(false);
                        txtMatchTitle.setTextColor(getResources().getColor(R.color.color_8d939b));
                        imgMatchTitle.setVisibility(View.GONE);
                    }
                }
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupTabViews() {
        // Replaces each tab's view with the one from getTabView, which also records it in
        // tabViews.
        int tabCount = tabMatch.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            tabMatch.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    /**
     * Serves pages from the shared fragments list. Titles are taken from anchorTabs or tabs by
     * position, so a title array shorter than the list would throw at that index.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return isAnchor ? anchorTabs[position] : tabs[position];
        }
    }

    public View getTabView(int position) {
        // The tab's position is stored as the text's tag and parsed back on click to select that
        // page.
        View view = LayoutInflater.from(this).inflate(R.layout.match_detail_head_item, null);
        TextView txtMatchTitle = view.findViewById(R.id.txtMatchTitle);
        ImageView imgMatchTitle = view.findViewById(R.id.imgMatchTitle);
        txtMatchTitle.setText(isAnchor ? anchorTabs[position] : tabs[position]);
        txtMatchTitle.setTag(position);
        txtMatchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchPager.setCurrentItem(Integer.parseInt(String.valueOf(view.getTag())));
            }
        });
        // The tab for mCurrentIndex starts in the selected style, so a rebuilt tab row shows the
        // restored selection.
        if (position == mCurrentIndex) {
            txtMatchTitle.getPaint().setFakeBoldText(true);
            imgMatchTitle.setVisibility(View.VISIBLE);
            txtMatchTitle.setTextColor(getResources().getColor(R.color.color_f44335));
        } else {
            imgMatchTitle.setVisibility(View.GONE);
            txtMatchTitle.getPaint().setFakeBoldText(false);
            txtMatchTitle.setTextColor(getResources().getColor(R.color.color_8d939b));
        }
        tabViews.add(view);
        return view;
    }

    @Override
    public void onItemClick(PlayCodeEntity playCodeEntity) {
        try {
            liveLineVerticalDialog.dismiss();
            this.playCodeEntity = playCodeEntity;
            videoPlayer.feekback.setVisibility(View.VISIBLE);
            videoPlayer.setUp(playCodeEntity.getPCode().getM3u8(), false, "当前信号源：" + playCodeEntity.getName());
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like onItemClick, this makes the chosen source the current one used by feedback and casting.
     */
    public void selectLiveUrlPlayVideo(PlayCodeEntity playCodeEntity) {
        try {
            liveLineVerticalDialog.dismiss();
            this.playCodeEntity = playCodeEntity;
            videoPlayer.feekback.setVisibility(View.VISIBLE);
            videoPlayer.setUp(playCodeEntity.getPCode().getM3u8(), false, "当前信号源：" + playCodeEntity.getName());
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the advert image and its close icon are shown; a failed request leaves them
     * hidden.
     */
    @Override
    public void advertDetail(boolean http, AdvertDetailEntity entity) {
        if (http) {
            this.advertDetailEntity = entity;
            imgMatchNostartClose.setVisibility(View.VISIBLE);
            imgMatchNostart.setVisibility(View.VISIBLE);
            //DiskCacheStrategy.AUTOMATIC--根据图像资源智能地选择缓存策略
            Glide.with(this).load(entity.getDetail().getPic_url()).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imgMatchNostart);
        }
    }

    /**
     * Seconds of playback, incremented by the PlayTimer thread and read on the main thread in
     * onDestroy; volatile makes the latest count visible there.
     */
    private volatile int videoTime; //统计播放时长

    @Override
    public void updateAnchorLive(boolean http, MatchAnchorLiveEntity entity) {
        if (http) {
            errorView.dismiss();
            userhot = entity.getHots();
            videoPlayer.feekback.setVisibility(View.GONE);
            videoPlayer.setUp(entity.getPlayCode_pCode(), false, "主播直播");
            videoPlayer.startPlayLogic();
            videoPlayer.setPlayHot("热度:" + userhot);
            // Requires this.entity to be set by a successful indexLive, and anchorInfoEntity by
            // resultAnchorInfo, because initTab reads both in anchor mode. When the anchor info
            // comes later, resultAnchorInfo builds the tabs.
            if (anchorInfoEntity != null) {
                initTab(this.entity.getDetail());
            }
        } else {
            errorView.showError();
        }
    }

    /**
     * Reached after onVideoScreen asked for a cast URL. The state is checked again because the
     * player may have started buffering or preparing while the request ran. A null entity is
     * ignored and decryption errors are printed.
     */
    @Override
    public void getM3u8UrlEntity(MatchM3u8UrlEntity m3u8UrlEntity) {

        Log.e("HU", "-====22222222===" + videoPlayer.mCurrentState);

        if (m3u8UrlEntity != null) {
            try {

                if (videoPlayer.mCurrentState != GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START && videoPlayer.mCurrentState != GSYVideoView.CURRENT_STATE_PREPAREING) {
                    // The code is UTF-8 encoded, passed through RSAUtil.decrypt and turned back
                    // into a String with the platform default charset before being handed to the
                    // cast dialog.
                    String castUrl = new String(RSAUtil.decrypt(m3u8UrlEntity.getPlayCode_pCode().getBytes("UTF-8")));

                    requestHpplayPermission(castUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onVideoScreen(String m3u8) {
        Log.e("重新请求", "重新请求");
        if (videoPlayer.mCurrentState != GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START && videoPlayer.mCurrentState != GSYVideoView.CURRENT_STATE_PREPAREING) {
            if (playCodeEntity != null) {
                matchDetailPresenter.indexM3u8LiveUrl(matchID, playCodeEntity.getId() + "");
            }
        }
    }

    @Override
    public void onVideoFeekback(String m3u8) {
        if (playCodeEntity != null) {
            Intent intent = new Intent(this, MatchFeedbackActivity.class);
            intent.putExtra("playEntity", playCodeEntity);
            intent.putExtra("matchEntity", entity);
            startActivity(intent);
        }

    }

    @Override
    public void onVideoShare(String m3u8) {
        Log.e("HU", "onVideoShare===");
        // Landscape and portrait each have their own dialog. Both take the live id from
        // LiveListFragement.getLiveId() rather than this screen's live_id field.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (matchLandShareDialog == null) {
                matchLandShareDialog = new MatchLandShareDialog(this, R.style.PushDialogStyle,1);
                matchLandShareDialog.setLive_id(String.valueOf(LiveListFragement.getLiveId()));
                matchLandShareDialog.setMatch_id(matchID);
                matchLandShareDialog.initShareData();
            }
            matchLandShareDialog.goShow();
        } else {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this, R.style.PushDialogStyle,1,"0");
                shareDialog.setLive_id(String.valueOf(LiveListFragement.getLiveId()));
                shareDialog.setMatch_id(matchID, eventName + " " + teamLeft + "vs" + teamRight);
                shareDialog.initShareData();
            }
            shareDialog.goShow();
        }
    }

    @Override
    public void onVideoShuSize() {

    }


    /**
     * Tapping the player title opens the line picker.
     */
    @Override
    public void onVideoTitle(String m3u8) {
        Log.e("HU", "onVideoTitle===");

        liveLineVerticalDialog.goShow();

    }

    @Override
    public void onVideoGoMain() {
        //直播列表

        LiveListFragement.liveListFragement.refresh();

    }

    /**
     * Restarts playback of whatever URL the player holds; no new source is chosen here.
     */
    @Override
    public void onVideoGoNext() {
        Log.e("HU", "onVideoGoNext===");

        if (videoPlayer!=null){
            videoPlayer.startPlayLogic();
        }

    }

    /**
     * Playback start and pause start and stop the second counter behind videoTime.
     */
    @Override
    public void onVideoPlay() {
        start();
    }

    @Override
    public void onVideoPause() {
        stop();
    }

    @Override
    public void onVideoHengSIze() {
        Log.e("选择横屏", "选择横屏");
        selectVideoSizeDialogShow();
    }

    @Override
    public void onVideoOnpause() {
        videoPlayer.onVideoPause();
    }

    public void selectVideoSizeDialogShow() {
        // Picks the scaling mode shown on the player. The choice is stored under selectVideoSize
        // as "1", "2" or "3", and setting a new show type changes the type used by GSYVideoType.
        final Dialog sizeDialog;

        sizeDialog = new Dialog(this, R.style.single_fullscreen_dialog_theme);
        sizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_update_video_size, null);
        LinearLayout layout_close = dialogView.findViewById(R.id.layout_close);
        LinearLayout layout_mr = dialogView.findViewById(R.id.layout_mr);//默认
        LinearLayout layout_db = dialogView.findViewById(R.id.layout_db);//大屏
        LinearLayout layout_ls = dialogView.findViewById(R.id.layout_ls);//流畅

        TextView text_mr = dialogView.findViewById(R.id.text_mr);//默认
        TextView text_db = dialogView.findViewById(R.id.text_db);//大屏
        TextView text_ls = dialogView.findViewById(R.id.text_ls);//流畅


        // No stored choice counts as "2", which matches the show type initView sets, so the dialog
        // highlights the option already in effect.
        if (Tools.isEmpty(InitData.getData(this, InitData.selectVideoSize))) {
            //1.默认 2.大屏 3.流畅
            InitData.setData(this, InitData.selectVideoSize, "2");
        }

        // Exactly one of the three options gets the selected background and text colour according
        // to the stored value; other values leave all three in their layout default.
        if ("1".equals(InitData.getData(this, InitData.selectVideoSize))) {
            layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_ls.setTextColor(getResources().getColor(R.color.text_white));
            layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_db.setTextColor(getResources().getColor(R.color.text_white));
            layout_mr.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
            text_mr.setTextColor(getResources().getColor(R.color.text_select_size));
        } else if ("2".equals(InitData.getData(this, InitData.selectVideoSize))) {
            layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_ls.setTextColor(getResources().getColor(R.color.text_white));
            layout_db.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
            text_db.setTextColor(getResources().getColor(R.color.text_select_size));
            layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_mr.setTextColor(getResources().getColor(R.color.text_white));
        } else if ("3".equals(InitData.getData(this, InitData.selectVideoSize))) {
            layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
            text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
            layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_db.setTextColor(getResources().getColor(R.color.text_white));
            layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
            text_mr.setTextColor(getResources().getColor(R.color.text_white));
        }


        sizeDialog.setContentView(dialogView);
        sizeDialog.setCanceledOnTouchOutside(false);// 边缘不可取消
        sizeDialog.show();
        //获取Dialog所在的窗体
        Window dialogWindow = sizeDialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体属性
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setAttributes(p);
        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeDialog.dismiss();
            }
        });
        layout_mr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets the show type, briefly shows the empty dialog (closed after
                // 1000 ms by handler message 0), stores its value and closes the size dialog.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                if (emptyShareDialog == null) {
                    emptyShareDialog = new EmptyShareDialog(MatchDetailActivity.this, R.style.EmptyDialogStyle,1);
                    emptyShareDialog.setLive_id(String.valueOf(LiveListFragement.getLiveId()));
                    emptyShareDialog.setMatch_id(matchID, eventName + " " + teamLeft + "vs" + teamRight);
                    emptyShareDialog.initShareData();
                }
                emptyShareDialog.goShow();
                handler.sendEmptyMessageDelayed(0, 1000);
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "1");
                } else if (!"1".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "1");
                }
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("1".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_select_size));
                } else if ("2".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("3".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                }
                sizeDialog.dismiss();

            }
        });
        layout_db.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option stores "2" and uses the same show type that initView sets at start.
                GSYVideoType.setShowType(4);
                if (emptyShareDialog == null) {
                    emptyShareDialog = new EmptyShareDialog(MatchDetailActivity.this, R.style.EmptyDialogStyle,1);
                    emptyShareDialog.setLive_id(String.valueOf(LiveListFragement.getLiveId()));
                    emptyShareDialog.setMatch_id(matchID, eventName + " " + teamLeft + "vs" + teamRight);
                    emptyShareDialog.initShareData();
                }
                emptyShareDialog.goShow();
                handler.sendEmptyMessageDelayed(0, 1000);
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "2");
                } else if (!"2".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "2");
                }
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("1".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_select_size));
                } else if ("2".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("3".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                }
                sizeDialog.dismiss();

            }
        });
        layout_ls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option stores "3" together with its show type.
                GSYVideoType.setShowType(-4);
                if (emptyShareDialog == null) {
                    emptyShareDialog = new EmptyShareDialog(MatchDetailActivity.this, R.style.EmptyDialogStyle,1);
                    emptyShareDialog.setLive_id(String.valueOf(LiveListFragement.getLiveId()));
                    emptyShareDialog.setMatch_id(matchID, eventName + " " + teamLeft + "vs" + teamRight);
                    emptyShareDialog.initShareData();
                }
                emptyShareDialog.goShow();
                handler.sendEmptyMessageDelayed(0, 1000);
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "3");
                } else if (!"3".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    //1.默认 2.大屏 3.流畅
                    InitData.setData(MatchDetailActivity.this, InitData.selectVideoSize, "3");
                }
                if (Tools.isEmpty(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("1".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_select_size));
                } else if ("2".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_white));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                } else if ("3".equals(InitData.getData(MatchDetailActivity.this, InitData.selectVideoSize))) {
                    layout_ls.setBackground(getResources().getDrawable(R.drawable.background_select_btn_bg));
                    text_ls.setTextColor(getResources().getColor(R.color.text_select_size));
                    layout_db.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_db.setTextColor(getResources().getColor(R.color.text_white));
                    layout_mr.setBackground(getResources().getDrawable(R.drawable.background_unselect_btn_bg));
                    text_mr.setTextColor(getResources().getColor(R.color.text_white));
                }
                sizeDialog.dismiss();

            }
        });

    }

    /**
     * Counts playback seconds on its own thread: it sleeps one second, then adds one to videoTime,
     * until stop is true. An interrupt is printed and the loop goes on.
     */
    private class PlayTimer extends Thread {
        /**
         * Volatile, so the main thread's write in stop() is seen by the loop; the thread ends
         * after the sleep in progress, so one more second can still be added.
         */
        public volatile boolean stop = false;

        @Override
        public void run() {
            while (!stop) {
                try {
                    Thread.sleep(1000);
                    videoTime = videoTime + 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private PlayTimer thread;

    /**
     * Only one counter runs at a time; repeated play events while it runs do not start another
     * thread.
     */
    private void start() {
        if (thread == null) {
            thread = new PlayTimer();
            thread.start();
        }
    }

    /**
     * Sets the flag and drops the reference, so the next start() creates a new thread.
     */
    private void stop() {
        if (thread != null) {
            thread.stop = true;
            thread = null;
        }
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so the dismiss runs there. Message 0 is only sent after emptyShareDialog has been
     * created.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                emptyShareDialog.dismiss();

            }
        }
    };

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private SettingInfo mSettingInfo;

    /**
     * On Android M or later, asks for phone state, storage and camera; the single result is true
     * only when all three are granted, and then the cast dialog opens with the URL. Below M
     * nothing is shown.
     */
    synchronized void requestHpplayPermission(String m3u8) {
        if (isMarshmallow()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        new LinkDialog(MatchDetailActivity.this, R.style.PushDialogStyle, m3u8).goShow();
                    } else {
                        Toasts.show("获取权限成功，部分权限未正常授予");
                    }
                }
            });
        }
    }



    /**
     * Returns true when any running process of this app's process name is at foreground
     * importance, false otherwise.
     */
    public boolean isRunningForeground() {
        ActivityManager actManager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                actManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public void getLiveStatus(int live_id, int class1) {
        // Sends the live id and class from the last detail; the answer fills three global flags
        // that decide which tabs exist.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("class1", class1);
        appApiHelper.createApiService().getLiveBtnStatus(new BaseHeadMap(), map).compose(appApiHelper.handleResult()).subscribe(new RxResSubscriber<BaseResultEntity<LiveStatusEntity>>() {
            @Override
            public void onNextData(BaseResultEntity<LiveStatusEntity> liveBtnStatusEntity) {
                Log.e("获取当前的状态", "获取当前的状态" + JSON.toJSON(liveBtnStatusEntity));
                // The flags are stored in static Config fields so initTab can read them, and the
                // tab titles and pages are built right after.
                Config.text_status = liveBtnStatusEntity.getData().getDetail().getText_status();//网页赛况
                Config.lineup_status = liveBtnStatusEntity.getData().getDetail().getLineup_status();//网页阵容
                Config.anchor_status = liveBtnStatusEntity.getData().getDetail().getAnchor_status();//主播开关状态
                initFragementView(Config.text_status,Config.lineup_status,Config.anchor_status);
            }

            // A failed request builds no tabs, so the pager stays empty in match mode.
            @Override
            public void onError(HttpException e) {
            }
        });
    }
    /**
     * Sets the title array for the flag combination and then builds the pages. Example: all three
     * flags 1 and videoShow 0 give six titles, chat, channel, live, lineup, data and anchor;
     * videoShow 1 drops "频道". Values other than 0 and 1 fall to the last branch, the full set.
     */
    private void initFragementView(int text_status, int lineup_status, int anchor_status){

        if ((1==text_status)&&(1==lineup_status)&&(1==anchor_status)){
            //显示文字图文
            if (1==Config.videoShow){
                tabs = new String[]{"聊天", "赛况", "阵容", "数据", "主播"};
            }else {
                tabs = new String[]{"聊天", "频道","赛况", "阵容", "数据", "主播"};
            }
        }else if ((0==text_status)&&(1==lineup_status)&&(1==anchor_status)){
            //显示聊天图文
            if (1==Config.videoShow){
                tabs = new String[]{ "聊天","阵容", "数据", "主播"};
            }else {
                tabs = new String[]{ "聊天", "频道","阵容", "数据", "主播"};
            }

        }else if ((0==text_status)&&(0==lineup_status)&&(1==anchor_status)){
            //显示主播图文
            if (1==Config.videoShow){
                tabs = new String[]{ "聊天","数据", "主播"};
            }else {
                tabs = new String[]{ "聊天", "频道","数据", "主播"};
            }

        }else if ((0==text_status)&&(0==lineup_status)&&(0==anchor_status)){
            //只有数据图文
            if (1==Config.videoShow){

                tabs = new String[]{ "聊天", "数据"};
            }else {
                tabs = new String[]{ "聊天", "频道", "数据"};
            }

        }else if ((1==text_status)&&(0==lineup_status)&&(0==anchor_status)){
            //显示赛况图文
            if (1==Config.videoShow){

                tabs = new String[]{ "聊天", "赛况","数据"};
            }else {
                tabs = new String[]{ "聊天", "频道", "赛况","数据"};
            }

        }else if ((1==text_status)&&(1==lineup_status)&&(0==anchor_status)){
            //显示赛况阵容图文
            if (1==Config.videoShow){

                tabs = new String[]{"聊天", "赛况", "阵容", "数据"};
            }else {
                tabs = new String[]{"聊天", "频道", "赛况", "阵容", "数据"};
            }

        }else if ((1==text_status)&&(0==lineup_status)&&(1==anchor_status)){
            //显示赛况数据主播图文
            if (1==Config.videoShow){

                tabs = new String[]{ "聊天", "赛况","数据", "主播"};
            }else {
                tabs = new String[]{"聊天", "频道", "赛况","数据", "主播"};
            }
        }else if ((0==text_status)&&(1==lineup_status)&&(0==anchor_status)){
            //显示阵容数据图文
            if (1==Config.videoShow){
                tabs = new String[]{"聊天", "阵容", "数据"};
            }else {
                tabs = new String[]{"聊天", "频道", "阵容", "数据"};
            }
        }else {
            //其余情况都显示全图文
            if (1==Config.videoShow){
                tabs = new String[]{"聊天", "赛况", "阵容", "数据", "主播"};
            }else {
                tabs = new String[]{"聊天", "频道", "赛况", "阵容", "数据", "主播"};
            }
        }
        // entity is set here because getLiveStatus is only called from a successful indexLive
        // after the entity is stored.
        initTab(entity.getDetail());

    }

    /**
     * Small-window tip shown on the first back press during playback, only when videoShow is 0.
     */
    private void initTipDialog() {

        if (Config.videoShow==0){
            final Dialog tipDialog;

            tipDialog = new Dialog(this, R.style.single_fullscreen_dialog_theme);
            tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
            LinearLayout layout_close = dialogView.findViewById(R.id.layout_close);
            LinearLayout layout_open = dialogView.findViewById(R.id.layout_open);

            tipDialog.setContentView(dialogView);
            tipDialog.setCanceledOnTouchOutside(false);// 边缘不可取消
            tipDialog.show();
            //获取Dialog所在的窗体
            Window dialogWindow = tipDialog.getWindow();
//          获取屏幕尺寸,方便计算Dialog大小
            WindowManager m = getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            //设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体属性
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            //宽度为屏幕宽度的80%
            p.width = (int) (dm.widthPixels * 0.8);
            dialogWindow.setAttributes(p);
            // Declining turns the small-window setting off, stores "0" and finishes directly,
            // which skips onBackPressed and so opens no floating window.
            layout_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.cancel();
                    mSettingInfo.setWindowSetting(false);
                    InitData.setData(MatchDetailActivity.this, InitData.windowsStatus, "0");

                    finish();
                }
            });
            // Accepting checks floating-window permission and stores the setting, then calls
            // onBackPressed, which can open the small player when the setting is now on and
            // pastStatus is 1, before finishing.
            layout_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.cancel();
                    if (Tools.getFloatWindows(MatchDetailActivity.this)) {
                        mSettingInfo.setWindowSetting(true);
                        InitData.setData(MatchDetailActivity.this, InitData.windowsStatus, "1");
                    } else {
                        Toast.makeText(MatchDetailActivity.this, "获取权限失败，请重新授权", Toast.LENGTH_LONG).show();
                        mSettingInfo.setWindowSetting(false);
                        InitData.setData(MatchDetailActivity.this, InitData.windowsStatus, "0");
                    }
                    onBackPressed();

                    finish();
                }
            });
            // Marks the tip as shown as soon as it appears, so later back presses leave without
            // it.
            InitData.setData(this, InitData.smallWindows, "1");
        }
    }

}
