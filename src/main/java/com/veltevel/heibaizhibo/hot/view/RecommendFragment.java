/*
 * Drives a home recommendation screen: a top video player that steps through recommended items, an
 * advert banner, a scrolling notice of titles and a list of today's matches. Each request goes out
 * through mPresenter, and each answer comes back through a RecommentView method here, which fills
 * recommendList or an adapter. selectVideoPosition and each bean's select flag together mark the
 * item the player shows; item taps, auto-complete, resume, activity results and EventBus or socket
 * updates all read or change them. Type 1 items need a stream address from
 * mPresenter.indexLiveUrl, answered in indexLiveUrl, while the other types play getVideoUrl
 * directly. Lifecycle callbacks pause or restart playback based on FloatWindow, status,
 * Config.onClickStatus and the background-play setting, and initView must run before initData
 * because initData uses errorView.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.NetworkUtils;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.config.Config;
import com.veltevel.common.config.InitData;
import com.veltevel.common.view.banner.GlideImageLoader;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.video.VideoMainView;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.hot.HotRecommendEntity;
import com.veltevel.heibaizhibo.entity.hot.TodayForceEntity;
import com.veltevel.heibaizhibo.entity.match.MatchLiveEntity;
import com.veltevel.heibaizhibo.entity.match.NoticeSetBean;
import com.veltevel.heibaizhibo.entity.match.TitleEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.hot.adapter.HotRecommendAdapter;
import com.veltevel.heibaizhibo.hot.adapter.TodayForceAdapter;
import com.veltevel.heibaizhibo.hot.mvp.RecommendPresenter;
import com.veltevel.heibaizhibo.hot.mvp.RecommentView;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.veltevel.heibaizhibo.webview.BaseH5Activity;
import com.veltevel.heibaizhibo.webview.BaseUrlAcivity;
import com.veltevel.websocket.WebSocketBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RecommentView so the presenter can hand back each result; the fields marked BindView
 * are the views that initView and the result methods fill in.
 */
public class RecommendFragment extends BaseAppFragment implements RecommentView {

    @BindView(R.id.videoMain)
    public VideoMainView videoPlayer;
    @BindView(R.id.rvHotRecommend)
    RecyclerView rvHotRecommend;
    @BindView(R.id.hotBanner)
    Banner banner;
    @BindView(R.id.rvTodayFocus)
    RecyclerView rvTodayFocus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layGoHot)
    LinearLayout layGoHot;
    @BindView(R.id.tvAllHot)
    TextView tvAllHot;
    @BindView(R.id.layRecommendHead)
    LinearLayout layRecommendHead;
    @BindView(R.id.imgHotMatchLive)
    ImageView imgHotMatchLive;
    @BindView(R.id.txtHotMatchLive)
    TextView txtHotMatchLive;
    @BindView(R.id.layVideo)
    RelativeLayout layVideo;
    @BindView(R.id.layLive)
    RelativeLayout layLive;
    @BindView(R.id.layContent)
    RelativeLayout layContent;
    @BindView(R.id.imgHotMatchLogoLeft)
    ImageView imgHotMatchLogoLeft;
    @BindView(R.id.imgHotMatchLogoRight)
    ImageView imgHotMatchLogoRight;
    @BindView(R.id.txtHotMatchLeagueLeft)
    TextView txtHotMatchLeagueLeft;
    @BindView(R.id.txtHotMatchLeagueRight)
    TextView txtHotMatchLeagueRight;
    @BindView(R.id.txtHotMatchScoreLeft)
    TextView txtHotMatchScoreLeft;
    @BindView(R.id.txtHotMatchScoreRight)
    TextView txtHotMatchScoreRight;
    /**
     * Not assigned anywhere in this class; every data request goes through it, and its answers
     * arrive in the RecommentView methods below.
     */
    @CreatePresenterAnnotation(RecommendPresenter.class)
    RecommendPresenter mPresenter;
    /**
     * Built in initView over layContent; it shows loading on first load and on retry, an error
     * when the recommendation result is null, no-data when that list is empty, and it is dismissed
     * once items arrive.
     */
    ErrorView errorView;
    @BindView(R.id.txtVideoTitle)
    TextView txtVideoTitle;
    @BindView(R.id.notice)
    NoticeView notice;
    @BindView(R.id.layout_dt)
    RelativeLayout layout_dt;
    @BindView(R.id.layout_hot_yq)
    RelativeLayout layout_hot_yq;
    @BindView(R.id.bg_video_show)
    ImageView bg_video_show;

    private HotRecommendAdapter hotRecommendAdapter;
    private TodayForceAdapter mTodayForceAdapter;
    /**
     * Set true in initData and cleared once the first playback is started, either in
     * setVideoPlayer for a plain video or in indexLiveUrl for a live item; while true, auto-start
     * depends on network and settings.
     */
    private boolean isFirst;
    /**
     * Last title response; the notice click handler reads the URL and name at the notice's current
     * index from it.
     */
    private TitleEntity titleEntitys;
    /**
     * 2 after the user starts playback from the player, 1 after the player reports a pause; the
     * value 1 stops playDefult and onResume from restarting a video the user paused.
     */
    public int status = 0;
    public int onClickStatus = 0;
    /**
     * Last today's-match response, kept so setUi can patch its items in place and hand the list
     * back to the adapter.
     */
    private TodayForceEntity todayForceEntity;

    /**
     * Index into recommendList of the item the player shows; item taps set it, and auto-complete
     * advances it.
     */
    public int selectVideoPosition = 0;

    /**
     * Titles in the same order as titleEntitys' list, so the index the notice reports also picks
     * the right entry for the click.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Fetched items followed by one extra type-5 entry; indices here match the horizontal adapter
     * and the player's position.
     */
    private List<HotRecommendEntity.ListBean> recommendList = new ArrayList<>();
    /**
     * Request code for the detail screens; onActivityResult checks it before resuming playback.
     */
    private final int GoMainDetail = 10000;

    /**
     * Points at the most recently constructed instance, set in the constructor.
     */
    public static RecommendFragment recommendFragment;

    /**
     * Refreshed in each onStop; false makes onStart restart playback, and while false the first
     * play starts only when background play is allowed.
     */
    private boolean isCurrentRunningForeground = true;

    /**
     * Fetched once at construction; the tip dialog's close button changes the background-play
     * setting through it.
     */
    private SettingInfo mSettingInfo;

    /**
     * The first play's delay, cancelled with the view so that it never starts a gone player.
     */
    private CountDownTimer firstPlayTimer;

    /**
     * Records this instance in the static field before anything else can read it.
     */
    public RecommendFragment() {
        recommendFragment = this;
        mSettingInfo = SettingInfo.getInstance(getContext());
    }

    /**
     * When Config.videoShow is 1 the player and layout_dt are hidden and only the static image
     * shows; otherwise the player is shown and the image hidden. It then wires the error view,
     * requests notice settings and titles, configures the player and its listeners, and builds
     * both lists.
     */
    @Override
    protected void initView() {
        if (1 == Config.videoShow) {
            videoPlayer.setVisibility(View.GONE);
            layout_dt.setVisibility(View.GONE);
            bg_video_show.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            layout_dt.setVisibility(View.VISIBLE);
            bg_video_show.setVisibility(View.GONE);
        }
        errorView = ErrorViewHelpler.init(getActivity(), layContent);
        // Retry reloads recommendations, adverts, today's matches and titles; pull-to-refresh in
        // initData reloads only the first three.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.loadHotRecommend();
            mPresenter.advertList();
            mPresenter.loadTodayForce();
            mPresenter.getTitleList();
        });
        mPresenter.getNoticeSet();
        mPresenter.getTitleList();
        // 30000 ms, so the banner turns a page every 30 seconds.
        banner.setDelayTime(30000);
        videoPlayer.setThumbPath(Config.videoSplashPic);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);
        // Of these callbacks, only onPrepared, onClickStartIcon and onAutoComplete do more than
        // log.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.e("准备中", "准备中");
                // Runs on every prepare, but initTipDialogs shows its dialog only while the stored
                // app flag is "1" and rewrites it to "2", so repeat prepares do not show it again.
                initTipDialogs();

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Closes any floating small window before the main player starts from its icon.
                FloatWindow.destroy();
                Log.e("HU", "===onClickStartIcon===");

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Log.e("HU", "===onClickStartError===");

                return;
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e("视频暂停", "视频暂停");

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                // Moves to the next item and wraps before the trailing type-5 entry: with three
                // fetched items recommendList holds four (index 3 is type 5), so finishing index 2
                // gives 3, which equals size - 1 and becomes 0.
                selectVideoPosition++;
                if (selectVideoPosition == recommendList.size() - 1) {
                    selectVideoPosition = 0;
                }
                FloatWindow.destroy();
                //改变数据
                for (HotRecommendEntity.ListBean bean : recommendList) {
                    // Marks only the bean at the new position as selected; the adapter redraw
                    // below shows that highlight.
                    bean.setSelect(recommendList.indexOf(bean) == selectVideoPosition);
                }
                videoPlayer.setPosition(selectVideoPosition);

                hotRecommendAdapter.notifyDataSetChanged();
                //播放视频
                HotRecommendEntity.ListBean bean = recommendList.get(selectVideoPosition);
                // Types 1 and 2 show the match header with logos, team names, scores and stage
                // text; any other type shows only the video title.
                if (bean.getType() == 1 || bean.getType() == 2) {
                    layLive.setVisibility(View.VISIBLE);
                    layVideo.setVisibility(View.GONE);
                    Glide.with(getContext()).load(bean.getHome_logo()).into(imgHotMatchLogoLeft);
                    Glide.with(getContext()).load(bean.getAway_logo()).into(imgHotMatchLogoRight);
                    txtHotMatchLeagueLeft.setText(bean.getHome_name());
                    txtHotMatchLeagueRight.setText(bean.getAway_name());
                    // A score of -1 is shown as "-": home score -1 shows "-", 2 shows "2";
                    // String.valueOf makes the check work on the score's text form.
                    if ("-1".equals(String.valueOf(bean.getHome_score()))) {
                        txtHotMatchScoreLeft.setText("-");
                    } else {
                        txtHotMatchScoreLeft.setText(String.valueOf(bean.getHome_score()));
                    }

                    if ("-1".equals(String.valueOf(bean.getAway_score()))) {
                        txtHotMatchScoreRight.setText("-");
                    } else {
                        txtHotMatchScoreRight.setText(String.valueOf(bean.getAway_score()));
                    }
                    txtHotMatchLive.setText(bean.getMatchNode() + bean.getRemainTime());
                } else {
                    layLive.setVisibility(View.GONE);
                    layVideo.setVisibility(View.VISIBLE);
                    txtVideoTitle.setText(bean.getVTitle());
                }
                // When the player wants network confirmation, it shows the paused state and the
                // wifi dialog instead of playing.
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                    videoPlayer.showWifiDialog();

                } else {
                    // Type 1 needs its stream address fetched first, so the player shows preparing
                    // until indexLiveUrl answers; type 2 plays its video URL directly even though
                    // it shows the match header.
                    if (recommendList.get(selectVideoPosition).getType() == 1) {
                        videoPlayer.changeUiToPreparingShow();
                        mPresenter.indexLiveUrl(recommendList.get(selectVideoPosition));

                    } else {
                        videoPlayer.setUp(recommendList.get(selectVideoPosition).getVideoUrl(), false, "");
                        videoPlayer.startPlayLogic();
                    }
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }

            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }
        });

        videoPlayer.changeUiToPauseShow();
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until titles have arrived and the list is non-empty.
                if (titleEntitys == null || titleEntitys.getList().isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("url", titleEntitys.getList().get(notice.getIndex()).getUrl());
                Log.e("获取点击地址", "获取点击地址" + titleEntitys.getList().get(notice.getIndex()).getUrl());
                intent.putExtra("title", titleEntitys.getList().get(notice.getIndex()).getCate_name());
                intent.setClass(getContext(), BaseH5Activity.class);
                getContext().startActivity(intent);
                // Restarts the scrolling notice with the same titles after the page is opened.
                notice.start(list);
            }
        });

        videoPlayer.setVideoClickListener(new VideoMainView.OnVideoClickListener() {

            @Override

            public void onVideoClick(int position) {
                FloatWindow.destroy();
                if (position < recommendList.size()) {
                    if (recommendList.get(position).getType() == 1) {
                        Log.e("点击事件", "点击事件");
                        Intent intent = new Intent(requireActivity(), MatchDetailActivity.class);
                        intent.putExtra("match_id", "" + recommendList.get(position).getLive_id());
                        intent.putExtra("ShowWindow", "0");
                        startActivityForResult(intent, GoMainDetail);
                    } else {
                        Intent intent = new Intent(requireActivity(), VideoDetailActivity.class);
                        intent.putExtra("video_id", "" + recommendList.get(position).getLive_id());
                        startActivityForResult(intent, GoMainDetail);
                    }
                }
            }

            @Override
            public void onVideoPlayingClick(int position) {
                status = 2;
                FloatWindow.destroy();
                if (videoPlayer == null) {
                    return;
                }
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                    videoPlayer.showWifiDialog();
                } else {
                    try {
                        videoPlayer.changeUiToPreparingShow();
                        List<HotRecommendEntity.ListBean> listBeans = hotRecommendAdapter.getList();
                        if (listBeans.size() > 0 && position < listBeans.size()) {
                            if (listBeans.get(position).getType() == 1) {
                                mPresenter.indexLiveUrl(listBeans.get(position));
                            } else {
                                videoPlayer.setUp(listBeans.get(position).getVideoUrl(), false, "");
                                videoPlayer.startPlayLogic();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public Void onVideoOnPause() {
                status = 1;
                return null;
            }
        });

        initHotRecommend();
        initTodayForce();
    }

    /**
     * Vertical list of today's matches: tapping an item opens its match detail with GoMainDetail,
     * and the order action needs login before it reaches mPresenter.order, whose answer arrives in
     * resultOrder.
     */
    private void initTodayForce() {
        mTodayForceAdapter = new TodayForceAdapter();
        rvTodayFocus.setHasFixedSize(true);
        rvTodayFocus.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTodayFocus.setAdapter(mTodayForceAdapter);
        mTodayForceAdapter.setOnItemListener(new TodayForceAdapter.OnItemListener() {
            @Override
            public void actionStart(int id) {
                FloatWindow.destroy();
                Intent intent = new Intent(getContext(), MatchDetailActivity.class);
                intent.putExtra("match_id", "" + id);
                startActivityForResult(intent, GoMainDetail);
            }

            @Override
            public void order(TodayForceEntity.ListBean item) {
                if (!UserInfo.getInstance().isLogin) {
                    // Started from the application context rather than an activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is set.
                    Intent intent = new Intent(AppleApplication.getAppContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppleApplication.getAppContext().startActivity(intent);
                } else {
                    mPresenter.order(item);
                }
            }
        });
    }

    /**
     * Horizontal list of recommendations with nested scrolling turned off; a tap runs the same
     * select, header and play steps as onAutoComplete, but for the tapped position.
     */
    private void initHotRecommend() {
        hotRecommendAdapter = new HotRecommendAdapter();
        rvHotRecommend.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotRecommend.setLayoutManager(manager);
        rvHotRecommend.setNestedScrollingEnabled(false);
        rvHotRecommend.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.setOnItemListener(new HotRecommendAdapter.OnItemListener() {
            @Override
            public void itemClick(int position) {
                selectVideoPosition = position;
                FloatWindow.destroy();
                //改变数据
                for (HotRecommendEntity.ListBean bean : recommendList) {
                    // Clears every other select flag so only the tapped item is highlighted and
                    // later found by playDefult and onResume.
                    bean.setSelect(recommendList.indexOf(bean) == position);
                }
                videoPlayer.setPosition(position);
                hotRecommendAdapter.notifyDataSetChanged();
                //播放视频
                HotRecommendEntity.ListBean bean = recommendList.get(position);
                if (bean.getType() == 1 || bean.getType() == 2) {
                    layLive.setVisibility(View.VISIBLE);
                    layVideo.setVisibility(View.GONE);
                    Glide.with(getContext()).load(bean.getHome_logo()).into(imgHotMatchLogoLeft);
                    Glide.with(getContext()).load(bean.getAway_logo()).into(imgHotMatchLogoRight);
                    txtHotMatchLeagueLeft.setText(bean.getHome_name());
                    txtHotMatchLeagueRight.setText(bean.getAway_name());
                    if ("-1".equals(String.valueOf(bean.getHome_score()))) {
                        txtHotMatchScoreLeft.setText("-");
                    } else {
                        txtHotMatchScoreLeft.setText(String.valueOf(bean.getHome_score()));
                    }

                    if ("-1".equals(String.valueOf(bean.getAway_score()))) {
                        txtHotMatchScoreRight.setText("-");
                    } else {
                        txtHotMatchScoreRight.setText(String.valueOf(bean.getAway_score()));
                    }
                    txtHotMatchLive.setText(bean.getMatchNode() + bean.getRemainTime());
                } else {
                    layLive.setVisibility(View.GONE);
                    layVideo.setVisibility(View.VISIBLE);
                    txtVideoTitle.setText(bean.getVTitle());
                }
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                    videoPlayer.showWifiDialog();
                } else {
                    // Type 1 waits for a stream address from indexLiveUrl; other types set up
                    // getVideoUrl and start at once.
                    if (recommendList.get(position).getType() == 1) {
                        videoPlayer.changeUiToPreparingShow();
                        mPresenter.indexLiveUrl(recommendList.get(position));
                    } else {
                        videoPlayer.setUp(recommendList.get(position).getVideoUrl(), false, "");
                        videoPlayer.startPlayLogic();
                    }
                }
            }
        });
    }

    /**
     * Registers with EventBus (undone in onDestroyView), allows only pull-to-refresh, sets isFirst
     * so the first recommendation can auto-play, shows loading and fires the three data requests.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Load-more is off, so pulling up never triggers a request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadHotRecommend();
                mPresenter.advertList();
                mPresenter.loadTodayForce();
            }
        });
        isFirst = true;
        errorView.showLoging();
        mPresenter.loadHotRecommend();
        mPresenter.advertList();
        mPresenter.loadTodayForce();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hot_fragment_recommend;
    }


    /**
     * Both views post a MainIndexInfo with index 2 and sub-type 1 on EventBus for whichever
     * subscriber handles it.
     */
    @OnClick({R.id.layGoHot, R.id.tvAllHot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllHot:
            case R.id.layGoHot:
                MainIndexInfo mainIndexInfo = new MainIndexInfo();
                mainIndexInfo.setIndex(2);
                mainIndexInfo.setSubType(1);
                EventBus.getDefault().post(mainIndexInfo);
                break;
        }

    }

    /**
     * Shows the presenter's error message as a toast.
     */
    @Override
    public void resultError(String msg) {
        Toasts.show(msg);
    }

    // 热门推荐
    @Override
    public void resultHotRecommend(HotRecommendEntity hotRecommendEntity) {
        if (hotRecommendEntity == null) {
            errorView.showError();
            return;
        }
        recommendList.clear();

        if (hotRecommendEntity.getList().size() > 0) {
            recommendList.addAll(hotRecommendEntity.getList());
            rvHotRecommend.scrollToPosition(0);
            errorView.dismiss();

            // An entry with only its type set to 5; auto-complete wraps before reaching it.
            HotRecommendEntity.ListBean moreEntry = new HotRecommendEntity.ListBean();
            moreEntry.setType(5);
            recommendList.add(moreEntry);
            recommendList.get(0).setSelect(true);
            hotRecommendAdapter.setDataSource(recommendList);
            selectVideoPosition = 0;
            videoPlayer.setPosition(0);
            setVideoPlayer(recommendList.get(0));
        } else {
            errorView.showNoData();
        }
        Log.e("获取推荐位置", "获取推荐位置" + JSON.toJSON(recommendList));
    }

    /**
     * Applies live socket data: for each info it copies time, stage and scores into every
     * recommendList item with the same live_id, and the same plus win into today's matches by id,
     * then hands both lists back to the adapters. The inner catch keeps a missing today list from
     * stopping the recommendation loop, and the outer catch covers the rest.
     */
    public void setUi(List<WebSocketBean.Info> list) {
        try {
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < recommendList.size(); j++) {
                        if (list.get(i).getLive_id() == recommendList.get(j).getLive_id()) {
                            recommendList.get(j).setRemainTime(list.get(i).getRemainTime());
                            recommendList.get(j).setMatchNode(list.get(i).getMatchNode());
                            recommendList.get(j).setHome_score(list.get(i).getHome_score());
                            recommendList.get(j).setAway_score(list.get(i).getAway_score());
                            recommendList.get(j).setRemainTime(list.get(i).getRemainTime());
                            recommendList.get(j).setRemainTime(list.get(i).getRemainTime());
                        }
                    }
                    // Guarded separately so a null todayForceEntity fails only this part, leaving
                    // the updates to recommendList in place.
                    try {
                        for (int k = 0; k < todayForceEntity.getList().size(); k++) {
                            if (list.get(i).getLive_id() == todayForceEntity.getList().get(k).getId()) {
                                todayForceEntity.getList().get(k).setRemainTime(list.get(i).getRemainTime());
                                todayForceEntity.getList().get(k).setMatchNode(list.get(i).getMatchNode());
                                todayForceEntity.getList().get(k).setHome_score(list.get(i).getHome_score());
                                todayForceEntity.getList().get(k).setAway_score(list.get(i).getAway_score());
                                todayForceEntity.getList().get(k).setRemainTime(list.get(i).getRemainTime());
                                todayForceEntity.getList().get(k).setRemainTime(list.get(i).getRemainTime());
                                todayForceEntity.getList().get(k).setWin(list.get(i).getWin());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            hotRecommendAdapter.setDataSource(recommendList);
            mTodayForceAdapter.setDataSource(todayForceEntity.getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广告图
    @Override
    public void advertList(AdvertListEntity advertListEntity) {
        if (advertListEntity != null) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(advertListEntity.getList()).setImageLoader(new GlideImageLoader()).start();

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    try {
                        if (advertListEntity != null && advertListEntity.getList().size() > 0) {
                            // Jump type 1 opens the URL with a system VIEW intent, 2 opens it in
                            // the in-app page with its title, 3 treats jump_url as a match id for
                            // match detail; other types do nothing, and any exception, such as no
                            // app to open the URL, is caught.
                            if (advertListEntity.getList().get(position).getJump_type() == 1) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(advertListEntity.getList().get(position).getJump_url()));
                                startActivity(intent);
                            } else if (advertListEntity.getList().get(position).getJump_type() == 2) {
                                Intent intent = new Intent();
                                intent.putExtra("url", advertListEntity.getList().get(position).getJump_url());
                                intent.putExtra("title", advertListEntity.getList().get(position).getTitle());
                                intent.setClass(getContext(), BaseUrlAcivity.class);
                                getContext().startActivity(intent);
                            } else if (advertListEntity.getList().get(position).getJump_type() == 3) {
                                Intent intent = new Intent(requireActivity(), MatchDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("match_id", "" + advertListEntity.getList().get(position).getJump_url());
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultTodayForce(TodayForceEntity todayForceEntity) {
        this.todayForceEntity = todayForceEntity;
        refreshLayout.finishRefresh();
        if (todayForceEntity != null) {
            mTodayForceAdapter.setDataSource(todayForceEntity.getList());
        }
    }

    @Override
    public void resultOrder(TodayForceEntity.ListBean item) {
        if (MainActivity.userOrder.get(item.getId()) == null) {
            MainActivity.userOrder.put(item.getId(), "预约");
            item.setIs_scribe(1);
            Toasts.show("预约成功");
        } else {
            Toasts.show("已取消预约");
            item.setIs_scribe(0);
            MainActivity.userOrder.remove(Integer.valueOf(item.getId()));
        }
        mTodayForceAdapter.notifyDataSetChanged();
    }

    @Override
    public void indexLiveUrl(MatchLiveEntity matchLiveEntity) {
        Log.e("视频只需要暂停", "视频只需要暂停");
        if (matchLiveEntity != null) {
            try {
                if (matchLiveEntity.getDetail() != null) {
                    if (matchLiveEntity.getDetail().getPlayCode().size() > 0) {
                        if ("0".equals(Config.onClickStatus) && Config.videoShow == 0) {
                            videoPlayer.setUp(matchLiveEntity.getDetail().getPlayCode().get(0).getPCode().getM3u8(), false, "");
                        }
                        if (isFirst) {
                            if (isCurrentRunningForeground || SettingInfo.getInstance(getContext()).getPlayBgSetting()) {
                                videoPlayer.startPlayLogic();
                            }
                            isFirst = false;
                        } else {
                            videoPlayer.startPlayLogic();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getTitleList(TitleEntity titleEntity) {
        list.clear();
        titleEntitys = titleEntity;
        for (int i = 0; i < titleEntity.getList().size(); i++) {
            list.add(titleEntity.getList().get(i).getTitle());
        }
        notice.start(list);
    }

    @Override
    public void getNotice(NoticeSetBean noticeSetBean) {
        Log.e("获取当前的配置", "获取当前的配置" + JSON.toJSON(noticeSetBean));
        if (1 == noticeSetBean.getDetail().getIs_open()) {
            layout_hot_yq.setVisibility(View.VISIBLE);
        } else if (noticeSetBean.getDetail().getIs_open() == 0) {
            layout_hot_yq.setVisibility(View.GONE);
        } else {
            layout_hot_yq.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header the same way as an item tap, then shows the splash picture as the thumb. On
     * the first call it starts only on Wi-Fi or with the auto-play setting, after a short timer;
     * on later calls it follows the usual network-confirm, live-address or direct-play steps.
     */
    private void setVideoPlayer(HotRecommendEntity.ListBean item) {
        if (item.getType() == 1 || item.getType() == 2) {
            layLive.setVisibility(View.VISIBLE);
            layVideo.setVisibility(View.GONE);
            Glide.with(getContext()).load(item.getHome_logo()).into(imgHotMatchLogoLeft);
            Glide.with(getContext()).load(item.getAway_logo()).into(imgHotMatchLogoRight);
            txtHotMatchLeagueLeft.setText(item.getHome_name());
            txtHotMatchLeagueRight.setText(item.getAway_name());
            if ("-1".equals(String.valueOf(item.getHome_score()))) {
                txtHotMatchScoreLeft.setText("-");
            } else {
                txtHotMatchScoreLeft.setText(String.valueOf(item.getHome_score()));
            }

            if ("-1".equals(String.valueOf(item.getAway_score()))) {
                txtHotMatchScoreRight.setText("-");
            } else {
                txtHotMatchScoreRight.setText(String.valueOf(item.getAway_score()));
            }
            txtHotMatchLive.setText(item.getMatchNode() + item.getRemainTime());
        } else {
            layLive.setVisibility(View.GONE);
            layVideo.setVisibility(View.VISIBLE);
            txtVideoTitle.setText(item.getVTitle());
        }
        Log.e("获取开屏图", "获取开屏图" + item.getPreImg());
        videoPlayer.setThumbPath(Config.videoSplashPic);
        if (isFirst) {
            if (NetworkUtils.isWifiConnected(getContext()) || SettingInfo.getInstance(getContext()).getAutoPlaySetting()) {
                try {
                    // Total 500 ms with a 1000 ms interval, so onTick does not matter here and
                    // onFinish runs after about half a second.
                    firstPlayTimer = new CountDownTimer(500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // For type 1, isFirst stays true until indexLiveUrl answers and clears
                            // it there.
                            if (item.getType() == 1) {
                                videoPlayer.changeUiToPreparingShow();
                                mPresenter.indexLiveUrl(item);
                            } else {
                                videoPlayer.setUp(item.getVideoUrl(), false, "");
                                if (isCurrentRunningForeground || SettingInfo.getInstance(getContext()).getPlayBgSetting()) {
                                    videoPlayer.startPlayLogic();
                                }
                                isFirst = false;
                            }
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (videoPlayer != null) {
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                    videoPlayer.showWifiDialog();
                } else {
                    if (item.getType() == 1) {
                        videoPlayer.changeUiToPreparingShow();
                        mPresenter.indexLiveUrl(item);
                    } else {
                        videoPlayer.setUp(item.getVideoUrl(), false, "");
                        videoPlayer.startPlayLogic();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (FloatWindow.get() == null) {
            Log.e("视频暂停", "视频暂停");
            if (!SettingInfo.getInstance(getActivity()).getPlayBgSetting()) {
                videoPlayer.onVideoPause();
            }
        }
        super.onPause();
    }

    //返回默认状态
    public void playDefult() {
        try {
            if (FloatWindow.get() == null) {
                if (1 != status) {
                    if (videoPlayer.isShowNetConfirm()) {
                        videoPlayer.changeUiToPauseShow();
                        videoPlayer.showWifiDialog();
                    } else {
                        List<HotRecommendEntity.ListBean> listBeans = hotRecommendAdapter.getList();
                        for (HotRecommendEntity.ListBean bean : listBeans) {
                            if (bean.isSelect()) {
                                if (bean.getType() == 1) {
                                    videoPlayer.changeUiToPreparingShow();
                                    mPresenter.indexLiveUrl(bean);
                                } else {
                                    videoPlayer.setUp(bean.getVideoUrl(), false, "");
                                    videoPlayer.startPlayLogic();
                                }
                                // Only the first selected bean is played.
                                break;
                            }
                        }
                    }
                }
            } else {
                videoPlayer.onVideoPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //不显示到时的页面
    public void onPauseVideo() {
        videoPlayer.onVideoPause();
    }

    /**
     * Resuming uses the same rules as playDefult.
     */
    public void onResumeVideo() {
        playDefult();
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_ffffff));
        if ("0".equals(Config.onClickStatus)) {
            if (1 != status && FloatWindow.get() == null) {
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                } else {
                    List<HotRecommendEntity.ListBean> listBeans = hotRecommendAdapter.getList();
                    for (HotRecommendEntity.ListBean bean : listBeans) {
                        if (bean.isSelect()) {
                            if (bean.getType() == 1) {
                                Log.e("开始播放视频1", "开始播放视频");
                            } else {
                                Log.e("开始播放视频2", "开始播放视频");
                                videoPlayer.setUp(bean.getVideoUrl(), false, "");
                                videoPlayer.startPlayLogic();
                            }
                            break;
                        }
                    }
                }
            } else {
                videoPlayer.onVideoPause();
            }
        } else if ("1".equals(Config.onClickStatus)) {
            Log.e("返回这个界面", "返回这个界面");
            if (1 != status && FloatWindow.get() == null) {
                Log.e("重新返回界面1", "重新返回界面1");
                // Reset first, so a later resume follows the "0" branch.
                Config.onClickStatus = "0";
                if (videoPlayer.isShowNetConfirm()) {
                    videoPlayer.changeUiToPauseShow();
                } else {
                    List<HotRecommendEntity.ListBean> listBeans = hotRecommendAdapter.getList();
                    for (HotRecommendEntity.ListBean bean : listBeans) {
                        if (bean.isSelect()) {
                            if (bean.getType() == 1) {
                                Log.e("开始播放视频3", "开始播放视频");
                                videoPlayer.changeUiToPreparingShow();
                                mPresenter.indexLiveUrl(bean);
                            } else {
                                Log.e("开始播放视频4", "开始播放视频1");
                                videoPlayer.setUp(bean.getVideoUrl(), false, "");
                                videoPlayer.startPlayLogic();
                            }
                            break;
                        }
                    }
                }
            } else {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (firstPlayTimer != null) {
            firstPlayTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground) {
            try {
                if (FloatWindow.get() == null) {
                    videoPlayer.startPlayLogic();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.d("HU", ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    /**
     * Walks the running processes and returns true only when one with foreground importance has
     * this application's process name.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getActivity().getApplicationInfo().processName)) {

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("视频暂停1", "视频暂停1");
        if (hidden && FloatWindow.get() == null) {
            Log.e("视频暂停", "视频暂停");
            if (!SettingInfo.getInstance(getActivity()).getPlayBgSetting()) {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeRecommend(HotRecommendEntity hotRecommendEntity) {
        if (hotRecommendEntity.getList().size() > 0 && recommendList.size() > 0) {
            List<HotRecommendEntity.ListBean> listBeans = hotRecommendEntity.getList();
            for (HotRecommendEntity.ListBean bean : recommendList) {
                for (HotRecommendEntity.ListBean recommendBean : listBeans) {
                    if (bean.getLive_id() == recommendBean.getLive_id()) {
                        // Only the selected item drives the visible header, so other matches
                        // update their data without touching the header.
                        if (bean.isSelect()) {
                            if (recommendBean.getType() == 1 || recommendBean.getType() == 2) {
                                if ("-1".equals(String.valueOf(recommendBean.getHome_score()))) {
                                    txtHotMatchScoreLeft.setText("-");
                                } else {
                                    txtHotMatchScoreLeft.setText(String.valueOf(recommendBean.getHome_score()));
                                }

                                if ("-1".equals(String.valueOf(recommendBean.getAway_score()))) {
                                    txtHotMatchScoreRight.setText("-");
                                } else {
                                    txtHotMatchScoreRight.setText(String.valueOf(recommendBean.getAway_score()));
                                }
                                txtHotMatchLive.setText(recommendBean.getMatchNode() + recommendBean.getRemainTime());
                            } else {
                                txtVideoTitle.setText(recommendBean.getVTitle());
                            }
                        }
                        bean.setStartTime(recommendBean.getStartTime());
                        bean.setAway_score(recommendBean.getAway_score());
                        bean.setHome_score(recommendBean.getHome_score());
                        bean.setRemainTime(recommendBean.getRemainTime());
                        bean.setMatchNode(recommendBean.getMatchNode());
                    }
                }
            }
            // Redraws the list with the merged values.
            hotRecommendAdapter.setDataSource(recommendList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoMainDetail) {

            if (resultCode == Activity.RESULT_CANCELED && FloatWindow.get() == null) {
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        playDefult();
                    }
                }.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderStatue(OrderEntity.ListBean item) {
        mPresenter.loadTodayForce();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a one-time prompt about background play when the stored app flag is "1" and the player
     * is shown (videoShow is not 1). The flag is set to "2" right after showing, so later calls
     * skip it even if the dialog was never answered.
     */
    public void initTipDialogs() {
        if ("1".equals(InitData.getData(getContext(), InitData.app)) && 1 != Config.videoShow) {
            final Dialog tipDialog = new Dialog(getContext(), R.style.single_fullscreen_dialog_theme);
            tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip2, null);
            LinearLayout layout_close = view.findViewById(R.id.layout_close);
            LinearLayout layout_open = view.findViewById(R.id.layout_open);
            tipDialog.setContentView(view);
            // Touches outside the dialog do not close it, so the two buttons are the intended way
            // out.
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.show();

            WindowManager m = getActivity().getWindowManager();
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);// 获取屏幕宽、高用
            Window dialogWindow = tipDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The dialog takes 80% of the screen width: a 1080-pixel-wide screen gives 864 pixels.
            p.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(p);

            layout_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.cancel();
                    // Closing turns background play off in the settings and stores "0" for the
                    // status flag.
                    mSettingInfo.setPlayBgSetting(false);
                    InitData.setData(getContext(), InitData.playBgStaus, "0");
                }
            });

            layout_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening stores "1" for the status flag but leaves the background-play
                    // setting unchanged.
                    InitData.setData(getContext(), InitData.playBgStaus, "1");
                    tipDialog.cancel();
                }
            });
            InitData.setData(getContext(), InitData.app, "2");
        }


    }

}
