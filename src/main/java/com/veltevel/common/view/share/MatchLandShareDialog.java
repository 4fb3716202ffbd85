/*
 * Full-screen share dialog for landscape match pages that lists share targets in a three-column
 * grid. A tap sends a fixed title, description and download link through ShareUtil, posts a
 * ShareEntity on the EventBus and closes. initData creates the adapter, initShareData fills it,
 * and onItemClick maps the tapped position back to shareData. Tapping the layContent view
 * dismisses the dialog. When shareType is 1, each tap also reports live_id to the server for a
 * logged-in user.
 */
package com.veltevel.common.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.common.BaseDialog;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.view.share.adapter.MatchLandShareAdapter;
import com.veltevel.heibaizhibo.entity.usercenter.ShareEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchLandShareDialog extends BaseDialog implements OnItemClickListener {

    private List<ShareBean> shareData = new ArrayList<>();
    /**
     * When this is 1, every tap also calls shareSucClick with live_id. Any other value skips the
     * report.
     */
    public int shareType = 0;

    @BindView(R.id.txtShareTitle)
    AppCompatTextView txtShareTitle;
    @BindView(R.id.rvShare)
    RecyclerView rvShare;

    MatchLandShareAdapter shareAdapter;

    /**
     * Sent to the server by shareSucClick. The shared link does not include it.
     */
    private String live_id;
    private String match_id;

    public MatchLandShareDialog(Activity act, int style) {
        super(act, style);
    }

    public MatchLandShareDialog(Activity act, int style, int shareType) {
        super(act, style);
        this.shareType = shareType;
    }

    @Override
    protected int layoutId() {
        return R.layout.match_land_share_dialog;
    }

    @Override
    protected void initView() {

    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }


    @Override
    protected void initData() {
        shareAdapter = new MatchLandShareAdapter(activity);
        // Three columns hold the three entries from initShareData on one row. Nested scrolling is
        // off, so the grid does not take part in nested scrolling with an enclosing scroll parent.
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvShare.setNestedScrollingEnabled(false);
        shareAdapter.setOnItemClickListener(this);
        rvShare.setAdapter(shareAdapter);
    }

    /**
     * Tapping the layContent area is this dialog's way to close, since outside touches do not
     * cancel it.
     */
    @OnClick(R.id.layContent)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layContent:
                dismiss();
                break;
        }
    }


    /**
     * Needs shareAdapter from initData, so it must run after initData. Clearing first keeps
     * repeated calls from stacking duplicates. The list index of each entry is the adapter
     * position onItemClick reads, and the type codes are 1, 2 and 4.
     */
    public void initShareData() {
        shareData.clear();
        ShareBean wxFriend = new ShareBean();
        wxFriend.setAppName("微信好友");
        wxFriend.setIcon(activity.getResources().getDrawable(R.mipmap.match_share_land_weixin));
        wxFriend.setType(1);
        shareData.add(wxFriend);

        ShareBean wxPengyouquan = new ShareBean();
        wxPengyouquan.setAppName("微信朋友圈");
        wxPengyouquan.setIcon(activity.getResources().getDrawable(R.mipmap.match_share_land_wechat));
        wxPengyouquan.setType(2);
        shareData.add(wxPengyouquan);

        ShareBean weibo = new ShareBean();
        weibo.setAppName("新浪微博");
        weibo.setIcon(activity.getResources().getDrawable(R.mipmap.match_share_land_sina));
        weibo.setType(4);
        shareData.add(weibo);


        shareAdapter.setData(shareData);
    }


    @Override
    public void goShow() {
        // Unlike EmptyShareDialog, outside touches do not cancel here.
        setCanceledOnTouchOutside(false);
        // The full-screen size only applies once the changed attributes are written back to the
        // window, before show().
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        show();
    }


    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", "黑白直播-免费高清看球神器");
        bundle.putString("shareDes", "一起来“黑白直播”，全球赛事免费看，看直播赚金币！");
        // The link is the same for every tap and carries no match or live id.
        bundle.putString("shareUrl", "https://appapi.example/h5/#/down?");
        ShareEntity eventBusShareEntity = new ShareEntity();
        // The tapped entry's type selects the ShareUtil call and the event's type. An unmatched
        // type sends nothing and leaves the event type unset. An empty shareData list makes get
        // throw IndexOutOfBoundsException.
        switch (shareData.get(position).getType()) {
            case 1:
                eventBusShareEntity.setShareType(1);
                ShareUtil.shareWx(activity, bundle);
                break;
            case 2:
                eventBusShareEntity.setShareType(2);
                ShareUtil.shareWxFriend(activity, bundle);
                break;
            case 3:
                eventBusShareEntity.setShareType(3);
                ShareUtil.shareQQ(activity, bundle);
                break;
            case 4:
                eventBusShareEntity.setShareType(4);
                ShareUtil.shareWeibo(activity, bundle);
                break;
        }
        // The report is sent as soon as the share is launched, not after the target app confirms
        // it.
        if (shareType == 1) {
            shareSucClick(live_id);
        }
        EventBus.getDefault().post(eventBusShareEntity);
        dismiss();
    }


    /**
     * 分享后调用分享接口（仅已登录用户）
     */
    public void shareSucClick(String live_id) {
        // No request is made for users who are not logged in. For other users, both callbacks are
        // empty, so the response and any HttpException are ignored.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("live_id", live_id);

        AppApiHelper apiHelper = AppleApplication.getApiHelper();
        apiHelper.createApiService().share(new BaseHeadMap(), params)
                .compose(apiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<TaskEntity>>() {
                    @Override
                    public void onError(HttpException e) {

                    }

                    @Override
                    public void onNextData(BaseResultEntity<TaskEntity> entity) {

                    }
                });
    }


}
