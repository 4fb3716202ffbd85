/*
 * Shows one video's detail screen. initData reads the video id from the intent, sets up the shared
 * GSY player and asks the presenter for the video. resultVideo then fills the player and text
 * views and starts the recommendation request, whose result recommendList stores in videoList and
 * hands to the adapter. Likes go through the presenter, for the main video or for a recommended
 * one, and come back to likeVideo with position -1 for the main video or an index into videoList.
 * Picking a recommendation finishes this screen and starts a new instance for that id. Full
 * screen, back handling and rotation all work through orientationUtils and the player view.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.DateTimeUtil;
import com.base.utils.Toasts;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.common.view.video.VideoDetailsView;
import com.veltevel.heibaizhibo.entity.hot.VideoDetailsEntity;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.hot.adapter.RecommendVideoAdapter;
import com.veltevel.heibaizhibo.hot.mvp.VideoDetailPresenter;
import com.veltevel.heibaizhibo.hot.mvp.VideoDetailView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VideoDetailActivity extends BaseAppActivity implements VideoDetailView {


    @BindView(R.id.videoDetail)
    VideoDetailsView videoPlayer;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.txtDetailsPlayNum)
    TextView txtDetailsPlayNum;
    @BindView(R.id.txtDetailsCommendNum)
    TextView txtDetailsCommendNum;

    @BindView(R.id.imgDetailsShare)
    ImageView imgDetailsShare;

    @BindView(R.id.rvRecommendVideo)
    RecyclerView rvRecommendVideo;

    @BindView(R.id.imgLikeTag)
    ImageView imgLikeTag;

    @BindView(R.id.layMatchContent)
    FrameLayout layMatchContent;
    private ErrorView errorView;


    private RecommendVideoAdapter mAdapter;

    private OrientationUtils orientationUtils;
    @CreatePresenterAnnotation(VideoDetailPresenter.class)
    VideoDetailPresenter mPresenter;

    String mVideoId;
    /**
     * Set by resultVideo. The like click and likeVideo(-1) read it, so both depend on the video
     * having loaded first.
     */
    private VideoDetailsEntity.DetailBean mVideoInfo;
    private ShareDialog shareDialog;
    private int mIndex;
    /**
     * The latest recommendation result. Adapter positions passed to the like and open callbacks
     * index into this list.
     */
    private ArrayList<VideoListEntity.ListBean> videoList = new ArrayList<>();

    /**
     * The recommendation adapter calls this with a recommended video's id and its adapter
     * position. The position goes to the presenter so that the result can come back to
     * likeVideo(int) and update that entry in videoList.
     */
    private OnclickVideoLike onclickVideoLike = new OnclickVideoLike() {
        @Override
        public void onClickVideo(String id,int position) {
            mPresenter.likeVideo(id,position);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The recommendation click starts this activity without an "index" extra, so mIndex is -1
        // in that case.
        mVideoId = getIntent().getStringExtra("video_id");
        mIndex = getIntent().getIntExtra("index",-1);
        errorView = ErrorViewHelpler.init(this, layMatchContent);
        // Retry shows the loading state again and repeats only the video request. The
        // recommendations are requested again from resultVideo once it succeeds.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.loadVideo(mVideoId);
        });
        errorView.showLoging();
        //释放所有
        GSYVideoManager.instance().releaseMediaPlayer();
        // These are the same render and show types that VideoListFragment sets.
        GSYVideoType.setRenderType(1);
        GSYVideoType.setShowType(4);

        //增加返回按钮
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick runs before the window goes full screen, so the orientation
                // change and the full-screen window happen together.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        //设置全屏按键图标
        videoPlayer.setEnlargeImageRes(R.mipmap.video_control_fullscreen);


        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);


        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setIsTouchWiget(true);
        //设置横屏的时候是否自适应大小
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setLockLand(false);
        //关闭全屏动画
        videoPlayer.setShowFullAnimation(false);
        //是否需要全屏锁定屏幕功能
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the start, prepare and stop events are logged. Every other player event is accepted
        // and ignored.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                Log.e("HU", "onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.e("HU", "onPrepared");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e("HU", "onClickStartIcon");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Log.e("HU", "onClickStartError");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e("HU", "onClickStop");
            }


            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                Log.e("HU", "onClickStopFullscreen");
            }


            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                Log.e("HU", "onClickBlankFullscreen");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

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
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }
        });

        rvRecommendVideo.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommendVideoAdapter(onclickVideoLike);
        rvRecommendVideo.setAdapter(mAdapter);
        mAdapter.setOnStartVideoDetailListener(new RecommendVideoAdapter.OnStartVideoDetailListener() {
            @Override
            public void onStartDetail(int position) {
                // Finishes this screen before starting the new one, so moving between
                // recommendations does not stack detail screens. Only the id is passed on.
                finish();
                Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                // The position indexes videoList, which recommendList keeps in step with the
                // adapter's data.
                intent.putExtra("video_id",videoList.get(position).getId() + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Both requests use the id from the intent. The video result arrives through resultVideo
        // and failures arrive through resultError.
        mPresenter.loadVideo(mVideoId);
        mPresenter.watchVideo(mVideoId);

    }

    @OnClick({R.id.imgDetailsShare, R.id.layLike})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDetailsShare: {
                Log.e("HU", "onVideoShare===");
                // The share dialog is built once on the first tap and reused after that.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, R.style.PushDialogStyle,0,"2");
                    shareDialog.initShareData();
                }
                shareDialog.goShow();
            }
            break;
            case R.id.layLike: {
                // Only an unliked video sends a like request; there is no unlike path. Position -1
                // tells likeVideo that the result belongs to the main video.
                if (mVideoInfo.getIs_like() == 0) {
                    mPresenter.likeVideo(mVideoId,-1);
                }
            }
            break;
        }
    }



    @Override
    public void onBackPressed() {
        // Orientation is restored to portrait first. Then, if backFromWindowFull returns true,
        // back only leaves the full-screen window and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Releases the player after the orientation listener is removed.
        videoPlayer.release();
    }



    @Override
    public int setLayoutId() {
        return R.layout.hot_activity_video_detail;
    }


    @Override
    public void resultError(String msg) {
        Toasts.show(msg);
        // Whatever the failed request, the whole content area is replaced by the error view, and
        // its retry reloads the video.
        errorView.showError();
    }

    @Override
    public void likeVideo(int position) {
        // -1 marks the main video. Its count and icon change locally without reloading, so one tap
        // moves the count from 41 to 42 and selects the icon. Any other value is an index into
        // videoList, and the adapter gets the updated list again.
        if (position == -1) {
            mVideoInfo.setLike_count(mVideoInfo.getLike_count() + 1);
            mVideoInfo.setIs_like(1);
            txtDetailsCommendNum.setText(formatNum(mVideoInfo.getLike_count()));
            imgLikeTag.setImageResource(mVideoInfo.getIs_like()==1?R.mipmap.hot_ic_video_praise_num_select:
                    R.mipmap.hot_ic_video_praise_num);
        }else {
            Log.e("点赞","点赞"+position);
            videoList.get(position).setIs_like(1);
            videoList.get(position).setLike_count(videoList.get(position).getLike_count()+1);
            mAdapter.setDataSource(videoList);
        }
    }

    @Override
    public void resultVideo(VideoDetailsEntity res) {
        if (res == null) {
            errorView.showError();
            return;
        }
        errorView.dismiss();
        // Recommendations are requested only after the video itself has loaded.
        mPresenter.recommendList(mVideoId);
        mVideoInfo = res.getDetail();
        // setUp is called before startPlayLogic, so playback starts as soon as the details arrive.
        // The thumbnail is set right after.
        videoPlayer.setUp(mVideoInfo.getVideoUrl(),
                false, "");
        videoPlayer.startPlayLogic();
        videoPlayer.setThumbPath(mVideoInfo.getPreImg());
        txtTitle.setText(mVideoInfo.getVTitle());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        // StartTime is parsed by DateTimeUtil and shown as year.month.day, for example 2020.03.07.
        tvTime.setText(sf.format(DateTimeUtil.StrToDate(mVideoInfo.getStartTime())));
        txtDetailsPlayNum.setText(formatNum(mVideoInfo.getView_count()));
        txtDetailsCommendNum.setText(formatNum(mVideoInfo.getLike_count()));
        // The selected praise icon shows only when is_like is 1; any other value shows the plain
        // icon.
        imgLikeTag.setImageResource(mVideoInfo.getIs_like()==1?R.mipmap.hot_ic_video_praise_num_select:
                R.mipmap.hot_ic_video_praise_num);

    }

    @Override
    public void recommendList(VideoListEntity res) {
        // videoList holds this result's list, as the adapter does. A failed request (null) leaves
        // the list as it is.
        if (res == null) {
            return;
        }
        videoList.clear();
        videoList.addAll(res.getList());
        mAdapter.setDataSource(res.getList());
    }

    /**
     * 把数字格式化为带 k / 亿 单位的短文本，最多保留一位小数
     */
    public StringBuffer formatNum(long number) {
        // Values under 1000 are shown as they are. From 1000 up to 100000000 they are divided by
        // 1000 with suffix "k", and above that by 100000000 with suffix "亿". The digits after the
        // first decimal place are cut off, not rounded.
        StringBuffer sb = new StringBuffer();
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal hundredMillion = new BigDecimal("100000000");
        BigDecimal value = new BigDecimal(number);
        String result = "";
        String suffix = "";
        if (value.compareTo(thousand) == -1) {//千以下
            result = value.toString();
            suffix = "";
        } else if ((value.compareTo(thousand) == 0 || value.compareTo(thousand) == 1) && value.compareTo(hundredMillion) == -1) {//千-1亿
            // The quotient is exact because it divides by a power of ten, so divide never throws
            // here. For example 1500 becomes "1.5", and 12000 becomes "12" with no decimal point.
            result = value.divide(thousand).toString();
            suffix = "k";
        } else if (value.compareTo(hundredMillion) == 0 || value.compareTo(hundredMillion) == 1) {//1亿以上
            result = value.divide(hundredMillion).toString();
            suffix = "亿";
        }
        if (!"".equals(result)) {
            int i = result.indexOf(".");
            if (i == -1) {
                sb.append(result).append(suffix);
            } else {
                // Worked cases: 1999 gives "1.999", and cutting after one digit leaves "1.9k".
                // 1050 gives "1.05"; its first decimal is 0, so the text is cut before the point,
                // leaving "1k".
                i = i + 1;
                String point = result.substring(i, i + 1);//取小数点后一位数
                if (!point.equals("0")) {//不为0时取一位小数
                    sb.append(result.substring(0, i + 1)).append(suffix);
                } else {//为0时省去
                    sb.append(result.substring(0, i - 1)).append(suffix);
                }
            }
        }
        if (sb.length() == 0) {
            sb.append("0");
        }
        return sb;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
