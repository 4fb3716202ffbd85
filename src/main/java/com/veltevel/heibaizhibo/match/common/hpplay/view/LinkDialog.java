/*
 * Full-screen dialog that finds cast devices, connects to the one the user taps and sends videoUrl
 * to it. initView takes the shared LelinkHelper from AppleApplication, starts browsing and
 * registers this dialog for its updates. onUpdateState then fills the BrowseAdapter, onItemClick
 * connects, and onLinkConnect disconnects every other device before screenPlay starts playback.
 * Dismissing clears mLelinkHelper, and the null checks elsewhere then turn later callbacks and
 * actions into no-ops or toasts.
 */
package com.veltevel.heibaizhibo.match.common.hpplay.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.helper.Logger;

import com.base.common.BaseDialog;
import com.base.utils.Toasts;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.view.loading.LoadingDialog;
import com.veltevel.heibaizhibo.match.common.hpplay.common.AssetsUtil;
import com.veltevel.heibaizhibo.match.common.hpplay.common.LelinkHelper;
import com.veltevel.heibaizhibo.match.common.hpplay.listener.IUIUpdateListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkDialog extends BaseDialog implements BrowseAdapter.OnItemClickListener, IUIUpdateListener {
    @BindView(R.id.layout_browse_state)
    LinearLayout layoutBrowseState;
    @BindView(R.id.tv_browse_state)
    TextView tvBrowseState;
    @BindView(R.id.recycler_browse)
    RecyclerView recyclerBrowse;
    @BindView(R.id.layout_hpplay)
    LinearLayout layoutHpplay;

    @BindView(R.id.tv_cancel_hpplay)
    TextView tvCancelHpplay;
    @BindView(R.id.imgScreen)
    ImageView imgScreen;
    BrowseAdapter browseAdapter;
    LelinkHelper mLelinkHelper;
    Animation loadingAnimation;
    private LelinkServiceInfo mSelectInfo;
    private boolean isPause = false;
    private String mScreencode = null;
    public LoadingDialog loadingDialog;
    String videoUrl;

    public LinkDialog(Activity activity, int themeResId, String videoUrl) {
        super(activity, themeResId);
        this.videoUrl = videoUrl;
    }

    @Override
    protected void initView() {
        initLelinkHelper();
        imgScreen.setImageResource(R.mipmap.screen_loading);
        loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.play_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        imgScreen.startAnimation(loadingAnimation);

        tvCancelHpplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disconnects every device before dismissing, because dismiss nulls mLelinkHelper
                // and disConnect would then return without doing anything.
                disConnect(true);
                dismiss();
            }
        });
        // The loading dialog is created only here, so onItemClick and the connect callbacks, which
        // show and hide it, depend on initView having run.
        loadingDialog = new LoadingDialog(activity);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int layoutId() {
        return R.layout.screen_dialog;
    }

    @Override
    public void onItemClick(LelinkServiceInfo info) {
        // screenPlay() hides this loading dialog once a connect is reported, onLinkConnect once
        // the link fails or is ignored.
        loadingDialog.show();
        // The tapped device is stored before connecting so that disConnect(false) in onLinkConnect
        // knows which device to keep.
        mSelectInfo = info;
        connect(info);
    }

    @Override
    public void dismiss() {
        // After this, the helper no longer reports to this dialog and mLelinkHelper is null, so
        // late browse results are ignored and connect attempts only show a toast.
        stopBrowse();
        super.dismiss();
    }

    private void connect(LelinkServiceInfo info) {
        if (mLelinkHelper != null) {
            Log.e("HU", "start connect:" + info.getName());
            mLelinkHelper.connect(info);
        } else {
            Toasts.show("未初始化或未选择设备");
        }
    }

    @Override
    public void onUpdateState(final Object state) {
        // The update is posted with runOnUiThread because it changes views and the adapter.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null state, which LelinkHelper passes when the browse callback delivered no
                // list, shows the no-devices message with the TV icon and clears the rows.
                if (state == null) {
                    layoutBrowseState.setVisibility(View.VISIBLE);
                    Drawable drawable = getContext().getResources().getDrawable(R.mipmap.screen_browse_tv);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvBrowseState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvBrowseState.setText("未搜索到设备!");
                    browseAdapter.updateDatas(new ArrayList<LelinkServiceInfo>());
                } else if (mLelinkHelper != null) {
                    // Reads the helper's cached list instead of casting state, so the newest
                    // result is shown even if another browse arrived before this ran.
                    List<LelinkServiceInfo> infos = mLelinkHelper.getInfos();
                    // An empty result shows the state layout and empties the list.
                    if (infos.size() > 0) {
                        layoutBrowseState.setVisibility(View.GONE);
                        browseAdapter.updateDatas(infos);
                    } else {
                        layoutBrowseState.setVisibility(View.VISIBLE);
                        browseAdapter.updateDatas(infos);
                    }
                }
            }
        });

    }

    @Override
    public void onLinkConnect(boolean result, LelinkServiceInfo info) {
        if (result) {
            // A connect report whose device has an empty name only hides the loading dialog and
            // starts no playback.
            if (TextUtils.isEmpty(info.getName())) {
                activity.runOnUiThread(loadingDialog::dismiss);
                return;
            }
            Log.e("HU", "iConnectListener===onConnect==");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Connected devices other than the tapped one are dropped first, so playback
                    // goes only to the device matching mSelectInfo.
                    disConnect(false);
                    screenPlay();
                }
            });
        } else {
            activity.runOnUiThread(loadingDialog::dismiss);
        }

    }

    @OnClick({R.id.layout_hpplay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the outer layout closes the dialog without disconnecting, unlike the cancel
            // button, which disconnects every device first.
            case R.id.layout_hpplay:
                dismiss();
                break;
        }
    }

    private void stopBrowse() {
        if (mLelinkHelper != null) {
            mLelinkHelper.stopBrowse();
            mLelinkHelper.setUpdateListener(null);
            mLelinkHelper = null;
            // This Logger is the imported cn.jpush class, not the chunking Logger in the common
            // package.
            Logger.e("stop", "stopBrowse");
        } else {
            Logger.e("stopBrowse", "未初始化");
        }
    }

    @Override
    public void goShow() {
        // The window is stretched to fill the screen in both directions before show, and touches
        // outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        this.show();
    }
    private void initLelinkHelper() {
        mLelinkHelper = AppleApplication.getLelinkHelper();

        layoutHpplay.setVisibility(View.VISIBLE);
        layoutBrowseState.setVisibility(View.VISIBLE);
        // The helper caches browse results itself, and onUpdateState reads them back through
        // getInfos.
        mLelinkHelper.browse(0);
        mLelinkHelper.setUpdateListener(this);
        browseAdapter = new BrowseAdapter(getContext());
        recyclerBrowse.setAdapter(browseAdapter);
        recyclerBrowse.setLayoutManager(new LinearLayoutManager(getContext()));
        browseAdapter.setOnItemClickListener(this);

    }
    //断开连接
    private void disConnect(boolean isClose) {
        // With isClose true, every connected device is disconnected and a missing connected list
        // shows a toast. With false, only devices not matching mSelectInfo are disconnected and a
        // missing list is silently ignored.
        if (mLelinkHelper == null) {
            return;
        }
        List<LelinkServiceInfo> connectInfos = mLelinkHelper.getConnectInfos();
        if (mLelinkHelper != null && connectInfos != null) {
            if (isClose) {
                for (LelinkServiceInfo info : connectInfos) {
                    mLelinkHelper.disConnect(info);
                }
            } else {
                for (LelinkServiceInfo info : connectInfos) {
                    if (!AssetsUtil.isContains(mSelectInfo, info)) {
                        mLelinkHelper.disConnect(info);
                    }
                }
            }

        } else {
            if (isClose) {
                Toasts.show("未初始化或未选择设备");
            }
        }
    }

    private void screenPlay() {
        // The loading dialog is hidden first, whichever branch follows.
        loadingDialog.dismiss();
        Log.e("HU", "screenPlay=====" + isPause);
        if (mLelinkHelper == null) {
            Toasts.show("未初始化或未选择设备");
            return;
        }

        List<LelinkServiceInfo> infos = mLelinkHelper.getConnectInfos();
        // An empty or missing connected list only shows a toast. Otherwise isPause decides between
        // resume and a new playNetMedia of videoUrl.
        if (infos != null && !infos.isEmpty()) {
            Log.e("HU", "screenPlay=====" + isPause);

            if (isPause) {
                isPause = false;
                mLelinkHelper.resume();
            } else {
                mLelinkHelper.playNetMedia(videoUrl, 102, mScreencode);
            }
        } else {
            Toasts.show("请先连接设备");
        }
    }

}
