/*
 * Provides the screen where a user enters a new password twice and submits it through
 * SettingPwdPresenter. onClick checks the two fields in three steps: the CheckoutUtils checks,
 * then an equality test, then the StringUtils.isPassword rule. Only when all three pass does it
 * call mPresenter.setPwd with the new password. The presenter reports back through setError, which
 * shows the message, or setSuccess, which closes the screen only on status 0.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.StringUtils;
import com.base.utils.Toasts;
import com.base.view.editText.ClearEditText;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.utils.CheckoutUtils;
import com.veltevel.heibaizhibo.usercenter.mvp.SettingPwdPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.SettingPwdView;

public class SettingPwdActivity extends BaseAppActivity implements SettingPwdView {
    /**
     * Starts this screen from the given activity with a plain explicit intent that carries no
     * extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SettingPwdActivity.class));
    }

    @CreatePresenterAnnotation(SettingPwdPresenter.class)
    SettingPwdPresenter mPresenter;

    @BindView(R.id.editNewPwd)
    ClearEditText editNewPwd;
    @BindView(R.id.editConfirmPwd)
    ClearEditText editConfirmPwd;

    /**
     * One handler covers both ids. imgBack closes the screen, and txtComplete runs the validation
     * chain before the request is sent.
     */
    @OnClick({R.id.imgBack,R.id.txtComplete})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtComplete:
                // If either CheckoutUtils check returns true, the click does nothing more. Because
                // of the || short-circuit, the confirm field is not checked when the new-password
                // check already returned true.
                if(CheckoutUtils.checkPassward(editNewPwd)||CheckoutUtils.checkConfirmPassward(editConfirmPwd)){
                    return;
                }
                // A mismatch shows a toast and sends nothing. When the entries match, the text
                // must still pass isPassword before it is sent.
                if(StringUtils.equal(editNewPwd.getText().toString(),editConfirmPwd.getText().toString())){
                    if(StringUtils.isPassword(editNewPwd.getText().toString())){
                        // Only the new-password text is sent, because it is already known to equal
                        // the confirmation.
                        mPresenter.setPwd(editNewPwd.getText().toString());
                    }else{
                        Toasts.show("设置密码需要6~16位，且必须以字母开头");
                    }
                }else{
                    Toasts.show("两次密码不一致");
                }
                break;
            case R.id.imgBack:
                SettingPwdActivity.this.finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.setting_pwd;
    }

    @Override
    public void setError(String desc) {
        Toasts.show(desc);
    }

    @Override
    public void setSuccess(BaseResultEntity entity) {
        // Status 0 shows the server's message and closes the screen. Any other status leaves the
        // screen open and shows no message.
        if(entity.getStatus()==0){
            Toasts.show(entity.getMessage());
            SettingPwdActivity.this.finish();
        }
    }
}
