/*
 * Changes the account phone number. The current number is shown masked, and the bind button is
 * enabled only while both the new-number and code fields hold text. The code button checks the
 * number and shows a captcha dialog; passing it asks the presenter for a code, and a status-0
 * answer starts a 60-second countdown on that button. Bind checks both fields and calls
 * modifyPhone; a status-0 answer saves the new number to UserInfo and closes the screen. onDestroy
 * cancels the countdown.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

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
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.utils.CheckoutUtils;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;
import com.veltevel.heibaizhibo.usercenter.mvp.ModifyPhonePresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.ModifyPhoneView;

public class ModifyPhoneActivity extends BaseAppActivity implements ModifyPhoneView {


    @BindView(R.id.txtOldPhone)
    AppCompatTextView txtOldPhone;
    @BindView(R.id.editNewPhone)
    ClearEditText editNewPhone;
    @BindView(R.id.editCode)
    ClearEditText editCode;
    @BindView(R.id.txtCodeBtn)
    AppCompatTextView txtCodeBtn;
    @BindView(R.id.btnBind)
    AppCompatButton btnBind;

    private CountDownTimer mTimer;

    @CreatePresenterAnnotation(ModifyPhonePresenter.class)
    ModifyPhonePresenter mPresenter;

    public static void actionStart(Activity activity){
        activity.startActivity(new Intent(activity,ModifyPhoneActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        stopTime();
    }

    @Override
    protected void initData() {
        txtOldPhone.setText(showPhone(UserInfo.getInstance().getPhone()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.statusBarBg));
    }

    @Override
    public int setLayoutId() {
        return R.layout.modify_phone;
    }


    @OnClick({R.id.imgBack, R.id.txtCodeBtn, R.id.btnBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtCodeBtn:
                // As used here, a true result means the number failed the check, so no captcha is
                // shown.
                if(CheckoutUtils.checkPhone(editNewPhone)){
                    return;
                }
                CaptchaDialog captchaDialog = new CaptchaDialog(this,R.style.MyCaptchaStyle);
                captchaDialog.setCaptchaDialogListener(new CaptchaDialog.CaptchaDialogListener() {
                    @Override
                    public void captchaAccess() {
                        // The number is read when the captcha passes, so an edit made while the
                        // dialog was open is what gets sent.
                        mPresenter.getCode(editNewPhone.getText().toString());
                    }
                });
                captchaDialog.goShow();
                break;
            case R.id.btnBind:
                // A request is sent only when both checks return false.
                if(!CheckoutUtils.checkPhone(editNewPhone) && !CheckoutUtils.checkVerification(editCode)){
                    mPresenter.modifyPhone(editNewPhone.getText().toString(),editCode.getText().toString());
                }
                break;
        }
    }
    @OnTextChanged(R.id.editNewPhone)
    public void changePhone(CharSequence charSequence){
        bindEnabled();
    }

    @OnTextChanged(R.id.editCode)
    public void changeCode(CharSequence charSequence){
        bindEnabled();
    }

    private void bindEnabled(){
        // Called on every keystroke in either field, so the button follows the current contents of
        // both.
        if(StringUtils.isEmpty(editNewPhone) || StringUtils.isEmpty(editCode)){
            btnBind.setEnabled(false);
        }else {
            btnBind.setEnabled(true);
        }
    }

    private void startTime() {
        // Runs for 60,000 ms with a tick every 1,000 ms. For example, a tick at 59,000 ms left
        // shows 59 in place of the # in the label. The null checks cover ticks that arrive after
        // unbind has cleared the view.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (txtCodeBtn != null) {
                    txtCodeBtn.setEnabled(false);
                    txtCodeBtn.setText("重新发送 #s"
                            .replace("#", String.valueOf((millisUntilFinished / 1000))));
                }
            }

            @Override
            public void onFinish() {
                if (txtCodeBtn != null) {
                    txtCodeBtn.setEnabled(true);
                    // At the end the button is enabled again and its original label comes back.
                    txtCodeBtn.setText("发送验证码");
                }
            }
        }.start();
    }

    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    // Masks the four digits after the first three
    private String showPhone(String phone){
        // Needs at least 7 characters, or substring throws. An 11-digit number keeps its first 3
        // and last 4 digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    public void modifyError(String result) {
        Toast.makeText(this, result,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void modifyCode(BaseResultEntity baseResultEntity) {
        // Any non-zero status leaves the code button enabled without a countdown.
        if(baseResultEntity.getStatus() == 0){
            startTime();
        }
    }

    @Override
    public void modifySuccess(BaseResultEntity baseResultEntity) {
        if(baseResultEntity.getStatus() == 0){
            // The number is read from the field when the answer arrives, not when bind was
            // pressed.
            UserInfo.getInstance().setPhone(editNewPhone.getText().toString());
            Toasts.show(baseResultEntity.getMessage());
            finish();
        }
    }
}
