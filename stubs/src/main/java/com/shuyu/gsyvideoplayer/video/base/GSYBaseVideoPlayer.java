// Stand-in for GSYVideoPlayer: the controls; finds the standard GSY ids in the subclass layout when present and handles their taps.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Finds the standard GSY views by resource name and answers taps on start, lock, cover and surface
 * only; the real player also wires its seek bar and touch gestures.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener {
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected LockClickListener mLockClickListener;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = find("start");
        mLoadingProgressBar = find("loading");
        mThumbImageViewLayout = find("thumb");
        mTextureViewContainer = find("surface_container");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mLockScreen = find("lock_screen");
        for (View view : new View[]{mStartButton, mThumbImageViewLayout, mTextureViewContainer, mLockScreen}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void onClickUiToggle();

    protected abstract void showWifiDialog();

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_NORMAL && isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    /** True when a start would use mobile data and should ask first. */
    protected boolean isShowNetConfirm() {
        // No setting turns this prompt off here, while the real player skips it once
        // setNeedShowWifiTip(false) is called.
        String url = mOriginUrl == null ? "" : mOriginUrl;
        return !url.startsWith("file") && !url.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mLockScreen) {
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                return;
            }
            // Only the flag flips and the listener hears it; the real player also swaps the lock
            // icon and hides the controls while locked.
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        } else if (v == mThumbImageViewLayout || v == mTextureViewContainer) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
                }
            }
            onClickUiToggle();
        }
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            onVideoResume(false);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_ERROR) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    /** Marks this player full screen (it stays where it is) and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The real library builds a second player in the window's content view and returns that
        // one; here actionBar and statusBar are ignored as well.
        mIfCurrentIsFullscreen = true;
        if (mLockScreen != null) {
            mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, this);
        }
        return this;
    }

    @Override
    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** The player on show: this one, since full screen does not make another. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        // The id is not kept, so a call made while full screen is lost; the real player stores it
        // and applies it when the button is next set.
        if (mFullscreenButton != null && !mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    // No touch gestures, sensor rotation or animation here: these options are taken and ignored.
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }
}
