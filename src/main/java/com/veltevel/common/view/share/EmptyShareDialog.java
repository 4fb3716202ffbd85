/*
 * Full-screen share dialog that lists share targets in a three-column grid. When one is tapped, it
 * sends a share bundle through ShareUtil, posts a ShareEntity on the EventBus and closes. initData
 * builds the adapter, initShareData fills it, and onItemClick maps the tapped position back to
 * shareData to pick the target. The link carries match_id and live_id, so callers set them through
 * setMatch_id and setLive_id before any tap. When shareType is 1, each tap also reports the share
 * to the server for a logged-in user.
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

public class EmptyShareDialog extends BaseDialog implements OnItemClickListener {

    private String match_id;
    private String message;
    ShareAdapter shareAdapter;
    private List<ShareBean> shareData = new ArrayList<>();
    /**
     * When this is 1, every tap also calls shareSucClick. Any other value skips the report.
     */
    public int shareType = 0;
    /**
     * Base of the shared link. The four-argument constructor replaces it.
     */
    String shareUrl = BaseH5URL.BASE_H5_DOWN;

    @BindView(R.id.txtShareTitle)
    AppCompatImageView txtShareTitle;
    @BindView(R.id.rvShare)
    RecyclerView rvShare;
    @BindView(R.id.txtShareCancel)
    TextView txtShareCancel;

    private String live_id;

    public EmptyShareDialog(Activity act, int style) {
        super(act, style);
    }

    public EmptyShareDialog(Activity act, int style, int shareType) {
        super(act, style);
        this.shareType = shareType;
    }

    public EmptyShareDialog(Activity act, int style, int shareType, String shareUrl) {
        super(act, style);
        this.shareType = shareType;
        this.shareUrl = shareUrl;
    }

    @Override
    protected int layoutId() {
        return R.layout.empty_share_dialog;
    }

    @Override
    protected void initView() {

    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * message is placed inside the share description text, and match_id becomes the id query
     * parameter of the link.
     */
    public void setMatch_id(String match_id, String message) {
        this.match_id = match_id;
        this.message = message;
    }


    @Override
    protected void initData() {
        shareAdapter = new ShareAdapter(activity);
        // Three columns hold the three entries from initShareData on one row. Nested scrolling is
        // off, so the grid does not take part in nested scrolling with an enclosing scroll parent.
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvShare.setNestedScrollingEnabled(false);
        shareAdapter.setOnItemClickListener(this);
        rvShare.setAdapter(shareAdapter);
    }


    @OnClick({R.id.txtShareTitle, R.id.txtShareCancel})
    public void onViewClicked(View view) {
        // txtShareTitle is wired to this handler but has no case here, so a tap on it does
        // nothing. Only the cancel view dismisses the dialog.
        switch (view.getId()) {
            case R.id.txtShareCancel:
                dismiss();
                break;
        }
    }

    /**
     * Needs shareAdapter, which initData creates, so it must run after initData. The list is
     * cleared first, so repeated calls do not stack duplicate entries. Each entry's list index is
     * the adapter position that onItemClick later reads back. Entries get type codes 1, 2 and 4.
     */
    public void initShareData() {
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
        weibo.setType(4);
        shareData.add(weibo);

        shareAdapter.setData(shareData);
    }


    /**
     * The window covers the whole screen. Touching outside the content cancels the dialog.
     */
    @Override
    public void goShow() {
        setCanceledOnTouchOutside(true);
        // The attributes are changed on the window and written back with setAttributes, so the
        // MATCH_PARENT size takes effect for the show() that follows.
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
        bundle.putString("shareDes", "【黑白直播】我正在观看" + message + "的精彩直播，快来一起看吧");
        // With shareUrl "X", match_id "12" and live_id "34", the link is "X?id=12&playId=34". A
        // field that was never set is concatenated as the text "null".
        bundle.putString("shareUrl", shareUrl + "?id=" + match_id + "&playId=" + live_id);
        Log.e("分享内容", "分享内容" + shareUrl + "?id=" + match_id + "&playId=" + live_id + message);
        ShareEntity eventBusShareEntity = new ShareEntity();
        // The type stored on the tapped entry picks the ShareUtil call and the type recorded on
        // the event. A type with no case sends nothing and leaves the event's type unset. If
        // initShareData has not filled the list, get throws IndexOutOfBoundsException.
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
        // The report runs right after the share is launched, not after the target app confirms it.
        if (shareType == 1) {
            shareSucClick(live_id);
        }
        // The event is posted on every tap, whether or not the user is logged in or the server
        // report ran.
        EventBus.getDefault().post(eventBusShareEntity);
        dismiss();
    }


    /**
     * 分享后调用分享接口（仅已登录用户）
     */
    public void shareSucClick(String live_id) {
        // Users who are not logged in get no request at all. For logged-in users the call is
        // fire-and-forget: both callbacks are empty, so the result and any HttpException are
        // ignored.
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
