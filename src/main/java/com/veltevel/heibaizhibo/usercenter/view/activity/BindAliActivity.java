/*
 * Lets the user bind, or rebind, the account typed in editAli after proving a phone number with a
 * verification code. Requesting a code first shows a slider CaptchaDialog, and the presenter asks
 * for the code only when it passes; the presenter's getCode callback then starts a 60-second
 * countdown on the code button. The bind button stays disabled until all three fields have text,
 * and a successful bind updates the shared UserInfo flag and account before closing. The countdown
 * is cancelled in onDestroy.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.StringUtils;
import com.base.utils.Toasts;
import com.base.view.editText.ClearEditText;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.utils.CheckoutUtils;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;
import com.veltevel.heibaizhibo.usercenter.mvp.BindAliPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.BindAliView;

public class BindAliActivity extends BaseAppActivity implements BindAliView {
    @CreatePresenterAnnotation(BindAliPresenter.class)
    BindAliPresenter mPresenter;

    /**
     * Holds the running countdown so onDestroy can cancel it; it stays null until the first
     * getCode callback.
     */
    private CountDownTimer mTimer;
    @BindView(R.id.editAli)
    ClearEditText editAli;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;
    @BindView(R.id.editCode)
    ClearEditText editCode;
    @BindView(R.id.txtCodeBtn)
    AppCompatTextView txtCodeBtn;
    @BindView(R.id.btnBind)
    AppCompatButton btnBind;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, BindAliActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.bind_ali;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
    }

    @Override
    protected void initData() {
        // When an account is already bound (flag 1), the field is prefilled with it and the button
        // text switches to the rebind label.
        if (UserInfo.getInstance().getIs_bind_zfb()==1){
            editAli.setText(UserInfo.getInstance().getZfb());
            btnBind.setText("重新绑定");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @OnClick({R.id.imgBack, R.id.txtCodeBtn, R.id.btnBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtCodeBtn:
                // This branch proceeds only when checkPhone returns false for the phone field;
                // otherwise nothing is requested.
                if (!CheckoutUtils.checkPhone(editPhone)) {
                    //滑块验证
                    CaptchaDialog mDialog = new CaptchaDialog(this, R.style.MyCaptchaStyle);
                    mDialog.setCaptchaDialogListener(new CaptchaDialog.CaptchaDialogListener() {
                        @Override
                        public void captchaAccess() {
                            // The flag tells the presenter whether this is a rebind; the phone
                            // text is read when the captcha passes, not when the dialog opened.
                            mPresenter.getCode(UserInfo.getInstance().getIs_bind_zfb()==1, editPhone.getText().toString());
                        }
                    });
                    mDialog.goShow();
                }
                break;
            case R.id.btnBind:
                // Both checks must return false; after that, an empty account field shows a toast
                // instead of sending the request.
                if (!CheckoutUtils.checkPhone(editPhone)
                        && !CheckoutUtils.checkVerification(editCode)) {
                    if (StringUtils.isEmpty(editAli)) {
                        Toasts.show("请输入支付宝账号");
                    } else {
                        mPresenter.bindAli(editPhone.getText().toString(),
                                editCode.getText().toString(),
                                editAli.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.editAli)
    public void changeAli(CharSequence text) {
        bindEnabled();
    }

    @OnTextChanged(R.id.editPhone)
    public void changePhone(CharSequence text) {
        bindEnabled();
    }

    @OnTextChanged(R.id.editCode)
    public void changeCode(CharSequence text) {
        bindEnabled();
    }

    /**
     * Runs on every text change of the three fields, so the button is enabled only while all of
     * them are non-empty.
     */
    private void bindEnabled() {
        if (StringUtils.isEmpty(editAli)
                || StringUtils.isEmpty(editPhone)
                || StringUtils.isEmpty(editCode)) {
            btnBind.setEnabled(false);
        } else {
            btnBind.setEnabled(true);
        }
    }

    private void startTime() {
        // The countdown lasts 60000 ms with a tick every 1000 ms; a tick with 42600 ms left shows
        // 42 in place of '#', because of integer division.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long time) {
                // The null checks cover ticks that arrive after the bound views were cleared.
                if (txtCodeBtn != null) {
                    // Disabling on each tick keeps the code button from being pressed until
                    // onFinish re-enables it and restores the original label.
                    txtCodeBtn.setEnabled(false);
                    String ts = getString(R.string.login_code_time).replace("#",
                            String.valueOf((time / 1000)));
                    txtCodeBtn.setText(ts);
                }
            }

            @Override
            public void onFinish() {
                if (txtCodeBtn != null) {
                    txtCodeBtn.setEnabled(true);
                    txtCodeBtn.setText(R.string.login_get_code);
                }
            }
        }.start();
    }

    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void bindError(String msg) {
        Toasts.show(msg);
    }

    @Override
    public void getCode() {
        startTime();
    }

    @Override
    public void bindSuccess() {
        // The message is chosen from the flag before it is set to 1 below, so reading it first is
        // what tells a rebind from a first bind.
        Toasts.show(UserInfo.getInstance().getIs_bind_zfb()==1?"换绑成功":"绑定成功");
        UserInfo.getInstance().setIs_bind_zfb(1);
        UserInfo.getInstance().setZfb(editAli.getText().toString());
        finish();
    }
}
