/*
 * Signs a user in by phone plus password, by phone plus verification code, or through the Qq, Wx
 * and Wb buttons handled by LoginUtil. mLoginMode decides which second field is shown, which one
 * enables the login button, and which presenter call the login button makes; switchMode toggles
 * it. Wx and Qq user info arrives as EventBus events and Wb info through onSuccess, and all three
 * go to loginFromOther with modes 1, 2 and 3. A successful login stores the user, posts it on
 * EventBus and finishes with RESULT_OK. A third-party login answered with status -1 goes through
 * BindPhoneActivity first.
 */
package com.veltevel.heibaizhibo.login.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.tu.loadingdialog.LoadingDailog;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.StringUtils;
import com.base.utils.Toasts;
import com.base.view.editText.ClearEditText;
import com.base.view.status.StatusBarUtil;
import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.netUtils.PostUtils;
import com.veltevel.common.utils.CheckoutUtils;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.login.LoginQQInfoEntity;
import com.veltevel.heibaizhibo.entity.login.WXUserInfoEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.mvp.LoginPresenter;
import com.veltevel.heibaizhibo.login.mvp.LoginView;
import com.veltevel.heibaizhibo.login.utils.LoginUtil;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginActivity extends BaseAppActivity implements LoginView, LoginUtil.onSuccessListener {

    /**
     * The two mode values are only compared with mLoginMode and never shown; initData starts the
     * screen in LOGIN_MODE_CODE.
     */
    private static final int LOGIN_MODE_PWD = 0x0010;
    private static final int LOGIN_MODE_CODE = 0x0020;

    @CreatePresenterAnnotation(LoginPresenter.class)
    LoginPresenter mPresenter;

    @BindView(R.id.editPhone)
    ClearEditText mPhoneEdit;
    @BindView(R.id.editPwd)
    ClearEditText mPwdEdit;
    @BindView(R.id.txtModeBtn)
    AppCompatTextView mModeBtn;
    @BindView(R.id.layoutCode)
    RelativeLayout mCodeLayout;
    @BindView(R.id.editCode)
    ClearEditText mCodeEdit;
    @BindView(R.id.txtCodeBtn)
    AppCompatTextView mCodeBtn;
    @BindView(R.id.btnLogin)
    AppCompatButton mLoginBtn;

    private int mLoginMode;
    private CountDownTimer mTimer;
    LoadingDailog dialog;
    private String value;
    /**
     * Used both to start BindPhoneActivity and to recognise its result in onActivityResult.
     */
    public final int BIND_PHONE_REQUEST = 10000;

    @Override
    protected void initData() {
        mLoginMode = LOGIN_MODE_CODE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no event reaches this activity once it is
        // destroyed; stopTime then cancels any running countdown.
        EventBus.getDefault().unregister(this);
        stopTime();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
        // Registering lets loginFromWx and loginFromQq, marked @Subscribe, receive events posted
        // elsewhere.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.imgBack, R.id.txtAgreement, R.id.btnLogin, R.id.txtCodeBtn, R.id.txtModeBtn,
            R.id.imgWbLogin, R.id.imgWxLogin, R.id.imgQqLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtAgreement:
                // Opens the agreement page in BaseWebActivity, passing the page title and the
                // BASE_H5_PROTOCOL path as extras.
                Intent web = new Intent(LoginActivity.this, BaseWebActivity.class);
                web.putExtra("title", "用户协议");
                web.putExtra("path", BaseH5URL.BASE_H5_PROTOCOL);
                startActivity(web);
                break;
            case R.id.btnLogin:
                // Login proceeds only when the phone check returns false and the check for the
                // active mode's field also returns false. In password mode the code field is
                // ignored; in code mode the password field is ignored.
                if (!CheckoutUtils.checkPhone(mPhoneEdit) && ((mLoginMode == LOGIN_MODE_PWD && !CheckoutUtils.checkPassward(mPwdEdit))
                        || (mLoginMode == LOGIN_MODE_CODE && !CheckoutUtils.checkVerification(mCodeEdit)))) {
                    if (mLoginMode == LOGIN_MODE_PWD) {
                        mPresenter.loginFromPwd(mPhoneEdit.getText().toString(), mPwdEdit.getText().toString());
                    } else {
                        Log.e("验证码登录", "验证码登录");
                        mPresenter.loginFromCode(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString());
                    }
                }
                // The keyboard-hiding mode is set on every login click, whether or not a request
                // was sent.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏虚拟键盘
                break;
            case R.id.txtCodeBtn:
                if (!CheckoutUtils.checkPhone(mPhoneEdit)) {
                    // As on the bind screen, the code request waits for captchaAccess, and a
                    // status 0 reply in loginCode starts the countdown.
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
            case R.id.txtModeBtn:
                switchMode();
                break;
            case R.id.imgQqLogin:
                LoginUtil.loginQq(this);
                break;
            case R.id.imgWxLogin:
                LoginUtil.loginWx(this);
                break;
            case R.id.imgWbLogin:
                // Only the Wb flow reports back through this activity's onSuccess and onFailure,
                // so the listener is set before loginWb starts.
                LoginUtil.setListener(this);
                LoginUtil.loginWb(this);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.editPhone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changePhone(CharSequence text) {
        loginEnabled();
        editStyle(mPhoneEdit);
    }

    @OnTextChanged(value = R.id.editPwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changePwd(CharSequence text) {
        loginEnabled();
        editStyle(mPwdEdit);
    }


    @OnTextChanged(value = R.id.editCode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changeCode(CharSequence text) {
        loginEnabled();
        editStyle(mCodeEdit);
    }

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
     * In password mode the button needs phone and password; in any other mode it needs phone and
     * code. For example, in code mode with phone and password filled but no code, the button stays
     * disabled.
     */
    private void loginEnabled() {
        if (mLoginMode == LOGIN_MODE_PWD) {
            if (!StringUtils.isEmpty(mPhoneEdit) && !StringUtils.isEmpty(mPwdEdit)) {
                mLoginBtn.setEnabled(true);
            } else {
                mLoginBtn.setEnabled(false);
            }
        } else {
            if (!StringUtils.isEmpty(mPhoneEdit) && !StringUtils.isEmpty(mCodeEdit)) {
                mLoginBtn.setEnabled(true);
            } else {
                mLoginBtn.setEnabled(false);
            }
        }
    }

    public void loginCode(String phone, String code) {

    }

    public class LoginCodeTask extends AsyncTask<String, String, String> {
        private String opts;
        private String infos;

        private LoginCodeTask(String opts, String infos) {
            this.opts = opts;
            this.infos = infos;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(LoginActivity.this)
                    .setMessage(getResources().getString(R.string.text_loading))
                    .setCancelable(false)
                    .setCancelOutside(false);
            dialog = loadBuilder.create();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                PostUtils p = new PostUtils();
                value = p.gettask(LoginActivity.this.getApplication(), opts, infos);
                Log.e("获取手机验证码", "获取手机验证码" + value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dialog.dismiss();
                JSONObject object = new JSONObject(value);
                int code = object.getInt("code");
                if (code == 0) {
                    Gson gson = new Gson();

                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        }
    }


    /**
     * mLoginMode changes before the other field is cleared. The setText("") fires changePwd or
     * changeCode, which re-runs loginEnabled under the new mode, so the button state follows the
     * switch.
     */
    private void switchMode() {
        if (mLoginMode == LOGIN_MODE_PWD) {
            mLoginMode = LOGIN_MODE_CODE;
            mModeBtn.setText(R.string.login_mode_pwd);
            mPwdEdit.setText("");
            mCodeLayout.setVisibility(View.VISIBLE);
            mPwdEdit.setVisibility(View.GONE);
        } else {
            mLoginMode = LOGIN_MODE_PWD;
            mModeBtn.setText(R.string.login_mode_code);
            mCodeEdit.setText("");
            // cancel does not call onFinish, so the button is enabled and its label reset here.
            mCodeBtn.setEnabled(true);
            mCodeBtn.setText(R.string.login_get_code);
            stopTime();
            mCodeLayout.setVisibility(View.GONE);
            mPwdEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.login;
    }

    private void startTime() {
        // Same 60-second countdown as the bind screen: integer division shows 42700 ms left as 42,
        // in place of "#".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mCodeBtn is nulled by the binding's unbind, so a tick after that is skipped.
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

    // 绑定手机页返回，或微博、QQ授权回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the bind screen means the user was already stored there, so this screen
        // passes RESULT_OK on and closes too.
        if (requestCode == BIND_PHONE_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {

            // Any other result goes to the Wb SSO handler if LoginUtil holds one, and otherwise to
            // Tencent with LoginUtil's listener.
            if (LoginUtil.getSsoHandler() != null)
                LoginUtil.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            else {
                Tencent.onActivityResultData(requestCode, resultCode, data, LoginUtil.getIlistener());
                if (requestCode == 10100) {
                    if (resultCode == 11101) {
                        Tencent.handleResultData(data, LoginUtil.getIlistener());
                    }
                } else if (requestCode == BIND_PHONE_REQUEST && resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Subscribe
    public void loginFromWx(WXUserInfoEntity entity) {
        // The mode numbers 1, 2 and 3 in these calls come back in otherError, which hands them to
        // BindPhoneActivity unchanged.
        mPresenter.loginFromOther(1, entity.getOpenid(), entity.getNickname(), entity.getHeadimgurl());
    }

    @Subscribe
    public void loginFromQq(LoginQQInfoEntity entity) {
        mPresenter.loginFromOther(2, entity.getOpenId(), entity.getName(), entity.getHead());
    }

    @Override
    public void onSuccess(String openid, String profile, String name) {
        mPresenter.loginFromOther(3, openid, name, profile);
    }

    @Override
    public void onFailure(String msg) {
        Toasts.showCustom(msg);
    }

    @Override
    public void loginError(String msg) {
        Toasts.show(msg);
    }

    @Override
    public void loginPwdError(int status, String msg) {
        // Status -2 toggles the login mode before the message is shown; any other status only
        // shows the message.
        if (status == -2) {
            switchMode();
        }
        Toasts.show(msg);
    }

    @Override
    public void loginCode(BaseResultEntity entity) {
        // Only status 0 starts the countdown, which keeps the code button disabled until the
        // countdown ends or switchMode resets it.
        if (entity.getStatus() == 0) {
            startTime();
        }
    }

    @Override
    public void loginInfo(LoginInfoEntity data) {
        try {
            // Stores the user, posts it, sets RESULT_OK and finishes; an exception is only
            // printed, and the screen then stays open.
            UserInfo.getInstance().setUserBean(data);
            EventBus.getDefault().post(data);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void otherInfo(int mode, LoginInfoEntity data) {
        try {
            UserInfo.getInstance().setUserBean(data);
            EventBus.getDefault().post(data);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void otherError(String openid, int mode, int status, String msg) {
        // On -1 the bind screen opens with the same mode and openid. Its result comes back under
        // BIND_PHONE_REQUEST.
        if (status == -1) {
            BindPhoneActivity.actionStart(this, mode, openid, BIND_PHONE_REQUEST);
        } else {
            // Any status other than -1 only shows the message and leaves the user on this screen.
            Toasts.show(msg);
        }
    }
}
