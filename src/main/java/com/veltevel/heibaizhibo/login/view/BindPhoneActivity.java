/*
 * Lets a user attach a phone number to a login that began elsewhere. It reads a mode and openid
 * from the launching Intent, asks for a code only after a captcha dialog reports success, and
 * sends phone, code, openid and mode to the presenter. Replies come back through the BindPhoneView
 * callbacks: a status 0 code reply starts a 60-second countdown on the code button, and a
 * successful bind stores the user, posts it on EventBus and finishes with RESULT_OK.
 */
package com.veltevel.heibaizhibo.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;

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
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.mvp.BindPhonePresenter;
import com.veltevel.heibaizhibo.login.mvp.BindPhoneView;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseAppActivity implements BindPhoneView {

    @CreatePresenterAnnotation(BindPhonePresenter.class)
    BindPhonePresenter mPresenter;

    /**
     * The binding class fills these four fields and sets them back to null in unbind.
     */
    @BindView(R.id.editPhone)
    ClearEditText mPhoneEdit;
    @BindView(R.id.editCode)
    ClearEditText mCodeEdit;
    @BindView(R.id.txtCodeBtn)
    AppCompatTextView mCodeBtn;
    @BindView(R.id.btnBindReg)
    AppCompatButton mRegBtn;

    private int mLoginMode;
    private String openid;
    private CountDownTimer mTimer;

    /**
     * Starts this screen for a result. The extra keys must match those initData reads, and the
     * caller gets RESULT_OK under requestCode only from bindSuccess.
     */
    public static void actionStart(Activity activity, int mode, String openid, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("openid", openid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // A missing "mode" extra falls back to 0; a missing "openid" leaves openid null.
        mLoginMode = getIntent().getIntExtra("mode",0);
        openid = getIntent().getStringExtra("openid");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the countdown from ticking on after the screen is gone.
        stopTime();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @OnClick({R.id.imgBack, R.id.btnBindReg, R.id.txtCodeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnBindReg:
                // The bind request goes out only when both CheckoutUtils checks return false.
                if (!CheckoutUtils.checkPhone(mPhoneEdit) && !CheckoutUtils.checkVerification(mCodeEdit)) {
                    mPresenter.bindPhone(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), openid, mLoginMode);
                }
                break;
            case R.id.txtCodeBtn:
                // A code is requested only after the captcha dialog calls captchaAccess; the reply
                // arrives in bindPhoneCode.
                if (!CheckoutUtils.checkPhone(mPhoneEdit)) {
                    CaptchaDialog dialog = new CaptchaDialog(this, R.style.MyCaptchaStyle);
                    dialog.setCaptchaDialogListener(new CaptchaDialog.CaptchaDialogListener() {
                        @Override
                        public void captchaAccess() {
                            mPresenter.getCode(mPhoneEdit.getText().toString());
                        }
                    });
                    dialog.goShow();
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.editPhone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changePhone(CharSequence text) {
        regEnabled();
        editStyle(mPhoneEdit);
    }

    @OnTextChanged(value = R.id.editCode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changeCode(CharSequence text) {
        regEnabled();
        editStyle(mCodeEdit);
    }

    /**
     * Text is drawn fake-bold while the field holds text, and in normal weight once it is empty.
     */
    private void editStyle(EditText editText) {
        //设置字体加粗
        TextPaint tp = editText.getPaint();
        if (StringUtils.isEmpty(editText)) {
            tp.setFakeBoldText(false);
        } else {
            tp.setFakeBoldText(true);
        }
    }

    /**
     * Enabled only while both fields are non-empty; both text watchers re-run this on every edit.
     */
    private void regEnabled() {
        if (!StringUtils.isEmpty(mPhoneEdit) && !StringUtils.isEmpty(mCodeEdit)) {
                mRegBtn.setEnabled(true);
            } else {
                mRegBtn.setEnabled(false);
            }
    }

    @Override
    public int setLayoutId() {
        return R.layout.bind_phone;
    }

    private void startTime() {
        // Counts down 60 seconds in one-second ticks. Integer division shows 42700 ms left as 42,
        // in place of the "#" in the string resource.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The binding's unbind sets mCodeBtn to null, so this check skips a tick that
                // arrives afterwards.
                if (mCodeBtn != null) {
                    mCodeBtn.setEnabled(false);
                    mCodeBtn.setText(getString(R.string.login_code_time).replace("#", String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (mCodeBtn != null) {
                    mCodeBtn.setEnabled(true);
                    mCodeBtn.setText(R.string.login_get_code);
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
    public void bindPhoneCode(BaseResultEntity entity) {
        // Any status other than 0 leaves the code button enabled for another try.
        if (entity.getStatus() == 0) {
            startTime();
        }
    }

    @Override
    public void bindSuccess(LoginInfoEntity data) {
        try {
            // An exception in these steps is only printed, and the screen then stays open.
            UserInfo.getInstance().setUserBean(data);
            EventBus.getDefault().post(data);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
