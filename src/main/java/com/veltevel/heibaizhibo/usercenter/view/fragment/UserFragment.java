/*
 * Each time the tab becomes visible (onResume while not hidden, or onHiddenChanged to shown),
 * UserInfo's login state decides which layout shows. For a logged-in user the cached UserInfo is
 * drawn at once, and the presenter is asked for the detail; its answer is stored in UserInfo and
 * drawn again. A sign-in marks the flag locally, redraws, and loads the detail again. Any entry
 * except settings first sends a guest to login.
 */
package com.veltevel.heibaizhibo.usercenter.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.usercenter.mvp.UserPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.UserView;
import com.veltevel.heibaizhibo.usercenter.view.activity.FollowActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.MyInvitationActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.OrderActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.SettingActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.TaskActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.UserEditActivity;
import com.veltevel.heibaizhibo.usercenter.view.dialog.CopyDialog;

/**
 * The user tab. A guest sees a login prompt; a logged-in user the profile of /api/member/detail
 * (stored through UserInfo.setUserBean), the sign-in button and the entries to the user screens.
 * It is shown again after a login, a logout or an edit, so it refreshes each time it shows.
 */
public class UserFragment extends BaseAppFragment implements UserView {

    /**
     * MainActivity comes back to this tab when the login screen answers this request code.
     */
    private static final int LOGIN_REQUEST = 10000;

    @CreatePresenterAnnotation(UserPresenter.class)
    UserPresenter mPresenter;

    @BindView(R.id.layLogin)
    View layLogin;
    @BindView(R.id.layUser)
    View layUser;
    @BindView(R.id.imgUserLogo)
    CircleImageView imgUserLogo;
    @BindView(R.id.txtNickname)
    TextView txtNickname;
    @BindView(R.id.txtLevel)
    TextView txtLevel;
    @BindView(R.id.txtGold)
    TextView txtGold;
    @BindView(R.id.btnSign)
    TextView btnSign;
    @BindView(R.id.txtCopy)
    TextView txtCopy;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab also gets onResume when the activity resumes; skipping it saves a request
        // for a tab that is not on screen.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched by show and hide get no onResume, so this covers coming back to the tab.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        boolean login = UserInfo.getInstance().isLogin();
        layLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        layUser.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            // The cached values show first, so the profile is filled while the request runs.
            showUser();
            mPresenter.loadUserInfo();
        }
    }

    private void showUser() {
        UserInfo user = UserInfo.getInstance();
        Glide.with(this).load(user.getPortrait())
                .apply(new RequestOptions().placeholder(R.mipmap.user_head_default_icon).dontAnimate())
                .into(imgUserLogo);
        txtNickname.setText(user.getNickname());
        txtLevel.setText("V" + user.getLevel());
        txtGold.setText(String.valueOf(user.getBalance()));
        // sign_in 1 shows the signed label and disables the button; any other value enables it.
        btnSign.setText(user.getSign_in() == 1 ? "已签到" : "签到");
        btnSign.setEnabled(user.getSign_in() != 1);
        // btn_status 1: how coins are used; 2: the anchor's WeChat id to copy (CopyDialog).
        int btnStatus = user.getBtn_status();
        // Any btn_status other than 1 or 2 hides the entry; the text is still set but not seen.
        txtCopy.setVisibility(btnStatus == 1 || btnStatus == 2 ? View.VISIBLE : View.GONE);
        txtCopy.setText(btnStatus == 1 ? "金币使用说明" : "添加主播微信");
    }

    @OnClick({R.id.layLogin, R.id.imgUserLogo, R.id.btnSign, R.id.txtCopy, R.id.layTask, R.id.layOrder,
            R.id.layFollow, R.id.layInvitation, R.id.laySetting})
    public void onClick(View view) {
        // Settings open for a guest too; every other entry needs a login first.
        if (view.getId() == R.id.laySetting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
            return;
        }
        if (!UserInfo.getInstance().isLogin()) {
            // Started from the activity, not the fragment, so MainActivity receives the result
            // with this request code.
            getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
            return;
        }
        switch (view.getId()) {
            case R.id.imgUserLogo:
                startActivity(new Intent(getActivity(), UserEditActivity.class));
                break;
            case R.id.btnSign:
                // A second check besides the disabled button: no sign request goes out when the
                // cached flag already says signed.
                if (UserInfo.getInstance().getSign_in() != 1) {
                    mPresenter.sign();
                }
                break;
            case R.id.txtCopy:
                new CopyDialog(getActivity(), R.style.MyCaptchaStyle).goShow();
                break;
            case R.id.layTask:
                TaskActivity.actionStart(getActivity());
                break;
            case R.id.layOrder:
                OrderActivity.actionStart(getActivity());
                break;
            case R.id.layFollow:
                FollowActivity.actionStart(getActivity());
                break;
            case R.id.layInvitation:
                startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                break;
        }
    }

    @Override
    public void resultUserInfo(UserDateilEntity entity) {
        // The answer can come after the fragment has left its activity, where Glide.with(this) and
        // the views can no longer be used.
        if (entity == null || entity.getDetail() == null || !isAdded()) {
            return;
        }
        UserInfo.getInstance().setUserBean(entity);
        showUser();
    }

    /**
     * The server adds the sign-in coins, so the profile is loaded again to show them.
     */
    @Override
    public void resultSign(SignEntity entity) {
        // The flag is set before the reload so the button is disabled at once, not after the
        // profile returns.
        UserInfo.getInstance().setSign_in(1);
        Toasts.show("签到成功");
        showUser();
        mPresenter.loadUserInfo();
    }

    @Override
    public void resultError(String msg) {
        // The message is shown as given, and the views keep what they showed before.
        Toasts.show(msg);
    }
}
