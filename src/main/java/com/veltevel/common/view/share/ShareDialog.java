/*
 * Shows a full-screen sheet with a three-column grid of share targets. On a tap it builds a Bundle
 * of title, description and link from contentType, shareUrl, match_id, live_id and message, and
 * passes it to the ShareUtil method that matches the tapped entry's type. It may then report the
 * share to the server, posts a ShareEntity on EventBus and closes. initData must run before
 * initShareData, because initShareData hands its list to shareAdapter. The ids and message should
 * be set before the user taps.
 */
package com.veltevel.common.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.view.share.adapter.ShareAdapter;
import com.veltevel.heibaizhibo.entity.usercenter.ShareEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom share sheet listing share targets. Each click fills a Bundle according to contentType,
 * hands it to ShareUtil, posts a ShareEntity and closes the dialog.
 */
public class ShareDialog extends BaseDialog implements OnItemClickListener {
    @BindView(R.id.txtShareTitle)
    AppCompatImageView txtShareTitle;
    @BindView(R.id.rvShare)
    RecyclerView rvShare;
    @BindView(R.id.txtShareCancel)
    TextView txtShareCancel;
    /**
     * Rebuilt by initShareData and handed to the adapter as the same list, so the position passed
     * to onItemClick indexes straight into it.
     */
    private List<ShareBean> shareData = new ArrayList<>();
    ShareAdapter shareAdapter;
    private String live_id;//直播间ID
    private String match_id;//赛事ID
    private String message;//分享消息
    /**
     * Only the value 1 makes onItemClick call shareSucClick; the default 0 skips the server
     * report.
     */
    public int shareType = 0;//是否请求接口 1:请求
    /**
     * Base link for contentType "0" and "1". The five-argument constructor replaces it, and
     * contentType "2" ignores it.
     */
    String shareUrl = BaseH5URL.BASE_H5_DOWN;
    /**
     * Chooses the Bundle contents in onItemClick. Null or any value other than "0", "1" or "2"
     * leaves the Bundle empty, so the share SDKs receive null title, description and link.
     */
    public String contentType;//分享内容类型 2:APP下载页


    /**
     * Leaves contentType null and shareType 0. Taps then send an empty Bundle and report nothing
     * unless the public fields are set afterwards.
     */
    public ShareDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    public ShareDialog(Activity context, int themeResId, int shareType, String contentType) {
        super(context, themeResId);
        this.shareType = shareType;
        this.contentType = contentType;
    }

    public ShareDialog(Activity context, int themeResId, int shareType, String shareUrl, String contentType) {
        super(context, themeResId);
        this.shareType = shareType;
        this.shareUrl = shareUrl;
        this.contentType = contentType;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * matchName becomes the message quoted in the description for contentType "0".
     */
    public void setMatch_id(String match_id, String matchName) {
        this.match_id = match_id;
        this.message = matchName;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        shareAdapter = new ShareAdapter(activity);
        // Three columns fit the three entries added by initShareData, so they sit in a single row.
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvShare.setNestedScrollingEnabled(false);
        shareAdapter.setOnItemClickListener(this);
        rvShare.setAdapter(shareAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.share_dialog;
    }

    @OnClick({R.id.txtShareCancel, R.id.txtShareTitle})
    public void onViewClicked(View view) {
        // Only the cancel view is handled. A tap on txtShareTitle is routed here by the binding
        // too, but matches no case and does nothing.
        switch (view.getId()) {
            case R.id.txtShareCancel:
                dismiss();
                break;
        }
    }

    public void initShareData() {
        // Clearing first keeps repeated calls from duplicating entries.
        shareData.clear();
        ShareBean wxFriend = new ShareBean();
        wxFriend.setAppName("微信好友");
        wxFriend.setIcon(activity.getResources().getDrawable(R.mipmap.share_weixin));
        wxFriend.setType(1);
        shareData.add(wxFriend);
        ShareBean wxPengyouquan = new ShareBean();
        wxPengyouquan.setAppName("微信朋友圈");
        wxPengyouquan.setIcon(activity.getResources().getDrawable(R.mipmap.share_weixin_friend));
        wxPengyouquan.setType(2);
        shareData.add(wxPengyouquan);
        ShareBean weibo = new ShareBean();
        weibo.setAppName("新浪微博");
        weibo.setIcon(activity.getResources().getDrawable(R.mipmap.share_weixin_weibo));
        // Type 4 selects Weibo in onItemClick. Type 3 (QQ) has a branch there, but no entry for it
        // is added here.
        weibo.setType(4);
        shareData.add(weibo);
        shareAdapter.setData(shareData);
    }

    @Override
    public void goShow() {
        // A tap outside the sheet dismisses it; the window is then stretched to fill the screen in
        // both directions.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        show();


    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        if ("1".equals(contentType)) {
            bundle.putString("shareTitle", "黑白直播-免费高清看球神器");
            bundle.putString("shareDes", "一起来“黑白直播”，全球赛事免费看，看直播赚金币！");
            // A null ID is concatenated as the text "null", e.g. "?id=null&playId=5"; a shareUrl
            // that already has a query (the invite link's user_id) is continued with "&".
            bundle.putString("shareUrl", shareUrl + (shareUrl.contains("?") ? "&" : "?") + "id=" + match_id + "&playId=" + live_id);
        } else if ("0".equals(contentType)) {
            // Unlike "1", this branch always appends "?". The description quotes message, which
            // stays null unless setMatch_id was called.
            bundle.putString("shareTitle", "黑白直播-免费高清看球神器");
            bundle.putString("shareDes", "【黑白直播】我正在观看" + message + "的精彩直播，快来一起看吧");
            bundle.putString("shareUrl", shareUrl + "?id=" + match_id + "&playId=" + live_id);
        } else if ("2".equals(contentType)) {
            // The link is a fixed download page; shareUrl, match_id and live_id play no part.
            bundle.putString("shareTitle", "黑白直播-免费高清看球神器");
            bundle.putString("shareDes", "一起来“黑白直播”，全球赛事免费看，看直播赚金币！");
            bundle.putString("shareUrl", "https://appapi.sports-live.example/h5/?from=singlemessage#/down");
        }
        // Logs the "0"-style link whatever contentType is, so the logged link may differ from the
        // one actually shared.
        Log.e("分享内容", "分享内容" + shareUrl + "?id=" + match_id + "&playId=" + live_id + message);
        ShareEntity shareEntity = new ShareEntity();
        // 1:微信好友 2:微信朋友圈 3:QQ 4:新浪微博
        switch (shareData.get(position).getType()) {
            case 1:
                shareEntity.setShareType(1);
                ShareUtil.shareWx(activity, bundle);
                break;
            case 2:
                shareEntity.setShareType(2);
                ShareUtil.shareWxFriend(activity, bundle);
                break;
            case 3:
                shareEntity.setShareType(3);
                ShareUtil.shareQQ(activity, bundle);
                break;
            case 4:
                shareEntity.setShareType(4);
                ShareUtil.shareWeibo(activity, bundle);
                break;
            // An unknown type calls no SDK and leaves the ShareEntity's type unset, yet the entity
            // is still posted and the dialog closed.
            default:
                break;
        }
        // The report runs right after the SDK call is issued, without waiting for any SDK result.
        if (shareType == 1) {
            shareSucClick(live_id);
        }

        EventBus.getDefault().post(shareEntity);
        dismiss();
    }

    /**
     * 登录状态下上报分享
     *
     * @param live_id
     */
    public void shareSucClick(String live_id) {
        // Reporting needs a logged-in user; otherwise nothing is sent.
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        AppApiHelper apiHelper = AppleApplication.getApiHelper();
        // Fire-and-forget: the returned TaskEntity and any HttpException are both ignored.
        apiHelper.createApiService().share(new BaseHeadMap(), map).compose(apiHelper.handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<TaskEntity>>() {
                    @Override
                    public void onNextData(BaseResultEntity<TaskEntity> baseResultEntity) {


                    }

                    @Override
                    public void onError(HttpException he) {
                    }
                });
    }


}
