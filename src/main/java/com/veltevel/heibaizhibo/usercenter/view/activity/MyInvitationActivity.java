/*
 * Shows the user's invitation stats and the list of invited users, with a button that shares an
 * invite link. The two counters come from the cached UserInfo. The list comes from
 * MyInvitePresenter.inviteList, whose answer arrives in inviteList and refills the list the
 * adapter reads. The error overlay covers loading and failure, and retry asks for the list again.
 * The share dialog is built on the first share tap and reused after that.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adpter.BaseAdapterHelper;
import com.base.adpter.QuickAdapter;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.view.status.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.entity.usercenter.MyInvitationEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.usercenter.mvp.MyInvitePresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.MyInviteView;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationActivity extends BaseAppActivity implements MyInviteView {

    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.layInvitationNum)
    RelativeLayout layInvitationNum;
    @BindView(R.id.txtTaskCenter)
    AppCompatTextView txtTaskCenter;
    @BindView(R.id.txtTaskCenterDes)
    AppCompatTextView txtTaskCenterDes;
    @BindView(R.id.layInvitationMoney)
    RelativeLayout layInvitationMoney;
    @BindView(R.id.txtInvitationMoney)
    AppCompatTextView txtInvitationMoney;
    @BindView(R.id.layInvitaionMoney)
    LinearLayout layInvitaionMoney;
    @BindView(R.id.txtInvitationGo)
    AppCompatTextView txtInvitationGo;
    @BindView(R.id.layTaskTop)
    LinearLayout layTaskTop;
    @BindView(R.id.rvRecommendVideo)
    RecyclerView rvRecommendVideo;
    @BindView(R.id.layContent)
    RelativeLayout layContent;
    ErrorView errorView;

    @CreatePresenterAnnotation(MyInvitePresenter.class)
    MyInvitePresenter mPresenter;


    /**
     * The adapter is given this same list, so inviteList changes it in place and then notifies the
     * adapter.
     */
    private List<MyInvitationEntity.ListBean> invitedList = new ArrayList<>();
    QuickAdapter invitationAdapter;

    ShareDialog shareDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Each row shows the avatar loaded with Glide, the nickname, the create_at text and the
        // price prefixed with a plus sign.
        invitationAdapter = new QuickAdapter<MyInvitationEntity.ListBean>(getApplicationContext(), R.layout.my_invitation_item, invitedList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyInvitationEntity.ListBean item) {
                Glide.with(helper.itemView.getContext()).load(item.getPortrait()).into(helper.getImageView(R.id.imgUserLogo));
                helper.getTextView(R.id.txtName).setText(item.getNickname());
                helper.getTextView(R.id.txtNameDes).setText(item.getCreate_at());
                helper.getTextView(R.id.txtMoney).setText("+" + item.getPrice());
            }
        };

        errorView = ErrorViewHelpler.init(this, layContent);
        // Retry shows the spinner again and asks the presenter for the list once more.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.inviteList();
        });

        // These counts are set once from the cached user info; the list answer does not update
        // them.
        txtTaskCenter.setText(""+ UserInfo.getInstance().getInvite_count());
        txtInvitationMoney.setText(""+UserInfo.getInstance().getInvite_price());

        rvRecommendVideo.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecommendVideo.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for this list.
        rvRecommendVideo.setNestedScrollingEnabled(false);
        rvRecommendVideo.setAdapter(invitationAdapter);
        // The spinner covers layContent until inviteList dismisses it or shows the error state.
        errorView.showLoging();
        mPresenter.inviteList();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(MyInvitationActivity.this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @Override
    public int setLayoutId() {
        return R.layout.my_invitation;
    }

    @OnClick({R.id.imgBack, R.id.txtInvitationGo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                MyInvitationActivity.this.finish();
                break;
            case R.id.txtInvitationGo:
                // The invite link is built from the user id when the dialog is first created.
                // Later taps reuse the same dialog and link.
                if(shareDialog == null){
                    shareDialog = new ShareDialog(this,R.style.PushDialogStyle,0, BaseH5URL.BASE_H5_INVITE + "?user_id=" + UserInfo.getInstance().getId(),"1");
                    shareDialog.initShareData();
                }
                shareDialog.goShow();
                break;
        }
    }

    @Override
    public void inviteList(MyInvitationEntity myInvitationEntity) {
        // A null answer shows the error state. Any other answer replaces the rows, and an empty
        // list shows no rows without a no-data view.
        if(myInvitationEntity != null){
            errorView.dismiss();
            invitedList.clear();
            invitedList.addAll(myInvitationEntity.getList());
            invitationAdapter.notifyDataSetChanged();
        }else {
            errorView.showError();
        }
    }
}
