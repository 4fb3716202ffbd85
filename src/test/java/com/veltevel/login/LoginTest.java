/*
 * Robolectric tests that drive the login screens end to end against the test server: SMS-code
 * login, password login, third-party login that leads to phone binding, and the agreement page.
 * Each test starts activities through start(), which records their controllers so close() can tear
 * them down after the test. The test registers itself on EventBus only after the screen under test
 * is up, so posted counts only the login events that screen raises. Results between separately
 * built activities are handed over by hand with receiveResult, in the order a real back stack
 * would deliver them.
 */
package com.veltevel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.utils.LoginUtil;
import com.veltevel.heibaizhibo.login.view.BindPhoneActivity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.login.view.captcha.CaptchaDialog;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.SettingPwdActivity;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;
import com.veltevel.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AppTestBase {
    /**
     * Every activity started through start() is recorded here so close() can pause, stop and
     * destroy it after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Filled by onLogin while the test is registered; the code and QQ tests expect exactly one
     * entry, one post per completed login.
     */
    private final List<LoginInfoEntity> posted = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginInfoEntity entity) {
        // Runs on the posting thread by EventBus default, so the assertions that follow a finished
        // screen already see the entry.
        posted.add(entity);
    }

    /** Activities left open would keep their EventBus registrations into the next test. */
    @After
    public void close() {
        // Done first so a test that failed halfway does not stay subscribed and collect another
        // test's events.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : controllers) {
            try {
                // A controller the test already destroyed itself, as the QQ test does, throws
                // here; the catch keeps the remaining controllers closing.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    @Test
    public void userTabLoginBySmsCodeIsKeptOverRestart() {
        ActivityController<MainActivity> mainController = start(MainActivity.class, null);
        MainActivity main = mainController.get();
        click(main, R.id.layMy);
        click(main, R.id.layLogin);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        // The main screen asks for login with request code 10000, the same code the login screen
        // uses for the bind screen.
        assertEquals(10000, request.requestCode);
        // Puts the main screen in the background, as it is while the login screen covers it; it is
        // brought back at the restart below.
        mainController.pause().stop();

        LoginActivity login = start(LoginActivity.class, request.intent).get();
        // Registered after the login screen is set up, so only events from this login reach
        // posted.
        EventBus.getDefault().register(this);
        String phone = "13612340001";
        type(login, R.id.editPhone, phone);
        // With a phone number but no code the login button stays disabled.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        sendCode(login);
        // While the countdown runs the code button is disabled, so a second request cannot be
        // sent.
        assertFalse(login.findViewById(R.id.txtCodeBtn).isEnabled());
        // The code is read back from the server, so the login uses exactly what was sent to this
        // number.
        type(login, R.id.editCode, server.lastCode(phone));
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        click(login, R.id.btnLogin);
        // waitFor returns whether the condition came true in time; the login finishes
        // asynchronously after the server answers.
        assertTrue(waitFor(login::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, UserInfo.getInstance().getPhone());
        assertFalse(UserInfo.getInstance().getToken().isEmpty());
        assertEquals(1, posted.size());
        // Robolectric does not route the login screen's result to a separately built main screen,
        // so it is delivered here by hand before the restart.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        mainController.restart().start().resume();
        assertTrue(waitFor(() -> main.findViewById(R.id.layUser).getVisibility() == View.VISIBLE));
        // The default nickname is built from the phone's last four digits: 13612340001 gives 0001.
        assertEquals("用户0001", text(main.findViewById(R.id.layUser), R.id.txtNickname));

        // A new process starts with the field's default; the application loads the saved state.
        UserInfo.getInstance().isLogin = false;
        // Re-running the application's onCreate reloads the saved login, proving the state
        // outlives the process.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(UserInfo.getInstance().isLogin);
        // Clearing resets the public field, isLogin() and the token, which becomes an empty string
        // rather than null.
        UserInfo.getInstance().clearUserInfo();
        assertFalse(UserInfo.getInstance().isLogin);
        assertFalse(UserInfo.getInstance().isLogin());
        assertEquals("", UserInfo.getInstance().getToken());
    }

    @Test
    public void codeLoginChecksSendNothing() {
        LoginActivity login = start(LoginActivity.class, null).get();
        // An empty phone number is refused before any captcha or request.
        click(login, R.id.txtCodeBtn);
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editPhone, "12345");
        click(login, R.id.txtCodeBtn);
        assertEquals("请输入合法手机号码!", ShadowToast.getTextOfLatestToast());
        // A five-digit number fails validation before the captcha opens, so no dialog was ever
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
        type(login, R.id.editCode, "1234");
        click(login, R.id.btnLogin);
        // The login button checks the phone number first, so a code alone does not get past the
        // same message.
        assertEquals("请输入合法手机号码!", ShadowToast.getTextOfLatestToast());
        // The server holds no code for this number, showing neither button sent a request.
        assertNull(server.lastCode("12345"));

        type(login, R.id.editPhone, "13612340002");
        type(login, R.id.editCode, "");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        // The button is disabled, yet the click still reaches its handler, which reports the
        // missing code.
        click(login, R.id.btnLogin);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        // A code the server never sent.
        type(login, R.id.editCode, "0000");
        click(login, R.id.btnLogin);
        // The error text comes from the server's answer, hence the wait.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
    }

    @Test
    public void passwordLoginAfterSettingPassword() {
        String phone = "13612340003";
        // Logs in first because setting a password needs a logged-in account.
        login(phone);
        SettingPwdActivity setting = start(SettingPwdActivity.class, null).get();
        type(setting, R.id.editNewPwd, "abc12345");
        type(setting, R.id.editConfirmPwd, "abc12345");
        click(setting, R.id.txtComplete);
        assertTrue(waitFor(setting::isFinishing));
        // Logged out again so the login screen starts with no user.
        UserInfo.getInstance().clearUserInfo();

        LoginActivity login = start(LoginActivity.class, null).get();
        // The mode button switches to password entry: the password field appears, the code row
        // hides, and the button now offers code login.
        click(login, R.id.txtModeBtn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.editPwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layoutCode).getVisibility());
        assertEquals("验证码登录", text(login.getWindow().getDecorView(), R.id.txtModeBtn));
        type(login, R.id.editPhone, phone);
        type(login, R.id.editPwd, "abc12345");
        click(login, R.id.btnLogin);
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserInfo.getInstance().isLogin);
        assertEquals(phone, UserInfo.getInstance().getPhone());
    }

    @Test
    public void passwordErrorsAndServerSwitchToCode() {
        String phone = "13612340004";
        login(phone);
        UserInfo.getInstance().clearUserInfo();
        LoginActivity login = start(LoginActivity.class, null).get();
        type(login, R.id.editPhone, phone);
        // A countdown is started before the switch so the end of this test can show the switch
        // stopped it.
        sendCode(login);
        tap(login, R.id.txtModeBtn);
        click(login, R.id.btnLogin);
        // An empty password is caught locally with a toast, no request made.
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());

        // The account has no password: the server answers -2 and the screen goes back to codes.
        type(login, R.id.editPwd, "abc12345");
        click(login, R.id.btnLogin);
        // The answer arrives asynchronously; the code row reappearing is the sign the screen
        // switched back.
        assertTrue(waitFor(() -> login.findViewById(R.id.layoutCode).getVisibility() == View.VISIBLE));
        assertEquals("尚未设置密码，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.editPwd).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());

        // The countdown stopped by the switch to passwords leaves the code button usable again.
        assertTrue(login.findViewById(R.id.txtCodeBtn).isEnabled());
        assertEquals("获取验证码", text(login.getWindow().getDecorView(), R.id.txtCodeBtn));
        // A full second send proves the button really works again, not only that it looks enabled.
        sendCode(login);
    }

    @Test
    public void qqAccountBindsPhoneThenLogsInDirectly() {
        ActivityController<LoginActivity> loginController = start(LoginActivity.class, null);
        LoginActivity login = loginController.get();
        EventBus.getDefault().register(this);
        tap(login, R.id.imgQqLogin);
        // QQ sign-in opens the bind screen with mode 2; the openid it carries is reused below.
        ShadowActivity.IntentForResult bindRequest = awaitBind(login, 2);
        String openid = bindRequest.intent.getStringExtra("openid");
        BindPhoneActivity bind = start(BindPhoneActivity.class, bindRequest.intent).get();
        // The bind screen validates the phone number like the login screen.
        click(bind, R.id.txtCodeBtn);
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        String phone = "13612340005";
        type(bind, R.id.editPhone, phone);
        type(bind, R.id.editCode, "0000");
        click(bind, R.id.btnBindReg);
        // A code never sent is rejected by the server and the bind screen stays open.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(bind.isFinishing());

        sendCode(bind);
        type(bind, R.id.editCode, server.lastCode(phone));
        click(bind, R.id.btnBindReg);
        assertTrue(waitFor(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(phone, UserInfo.getInstance().getPhone());
        // The nickname QQ's user info gave the account.
        assertEquals("QQ用户" + openid.substring(openid.length() - 4), UserInfo.getInstance().getNickname());
        // Binding counts as the login, so one event was posted.
        assertEquals(1, posted.size());
        // The login screen passes a successful bind result on as its own RESULT_OK and finishes.
        shadowOf(login).receiveResult(bindRequest.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Destroyed here so the second login screen below starts alone; close() then ignores the
        // failure of destroying it again.
        loginController.pause().stop().destroy();

        // The server now holds the binding: the same QQ account logs straight in.
        UserInfo.getInstance().clearUserInfo();
        LoginActivity again = start(LoginActivity.class, null).get();
        tap(again, R.id.imgQqLogin);
        assertTrue(waitFor(again::isFinishing));
        // With the binding already stored, no bind screen is requested.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals(phone, UserInfo.getInstance().getPhone());
    }

    @Test
    public void wechatAndWeiboAccountsGoToBindWithTheirType() {
        LoginActivity login = start(LoginActivity.class, null).get();
        tap(login, R.id.imgWxLogin);  // no WeChat app here: the test gives its answers
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The same state value is sent with both answers below.
        cancel.state = "app_wechat";
        // A cancelled sign-in closes the entry screen at once and starts no bind.
        assertTrue(wechatAnswers(cancel).isFinishing());
        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.code = "071aBcD2";
        signedIn.state = "app_wechat";
        WXEntryActivity entry = wechatAnswers(signedIn);
        assertTrue(waitFor(entry::isFinishing));
        // WeChat's sign-in service (the local stand-in) makes the openid from the code.
        assertEquals("wx-071aBcD2", awaitBind(login, 1).intent.getStringExtra("openid"));

        tap(login, R.id.imgWbLogin);
        // Weibo sign-in opens the bind screen with mode 3.
        awaitBind(login, 3);
    }

    @Test
    public void agreementOpensProtocolAndBackCloses() {
        LoginActivity login = start(LoginActivity.class, null).get();
        click(login, R.id.txtAgreement);
        // started() returns the next intent the login screen started.
        Intent web = started(login);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals(BaseH5URL.BASE_H5_PROTOCOL, web.getStringExtra("path"));
        click(login, R.id.imgBack);
        // The back icon finishes the login screen.
        assertTrue(login.isFinishing());
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and listeners are
        // ready on return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c;
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Taps the code button, slides the captcha to its end and waits for the countdown. */
    private static void sendCode(Activity activity) {
        click(activity, R.id.txtCodeBtn);
        // The code button opens the captcha dialog; nothing is requested until it is solved.
        CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
        SeekBar slider = captcha.findViewById(R.id.captchaSeekbar);
        assertNotNull(slider.getThumb());
        // Moving the slider to its maximum completes the captcha, which closes the dialog and
        // sends the request.
        slider.setProgress(slider.getMax());
        assertFalse(captcha.isShowing());
        // The countdown text is digits followed by the seconds-to-resend label, so any remaining
        // second count matches.
        assertTrue(waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txtCodeBtn).matches("\\d+s后重新获取")));
    }

    private static void tap(Activity activity, int id) {
        // Fails the test when the icon is hidden instead of clicking a view a user could not
        // reach.
        assertTrue(activity.findViewById(id).isShown());
        click(activity, id);
    }

    private static ShadowActivity.IntentForResult awaitBind(LoginActivity login, int mode) {
        // Peeking does not consume the intent, so the wait can poll; the get below then takes it.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult r = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(10000, r.requestCode);
        // getIntExtra falls back to 0, a mode no sign-in uses, so a missing extra fails here.
        assertEquals(mode, r.intent.getIntExtra("mode", 0));
        assertFalse(r.intent.getStringExtra("openid").isEmpty());
        return r;
    }

    /** Plays WeChat: sends its answer to the app's entry screen through the SDK's message channel, as WeChat does. */
    private WXEntryActivity wechatAnswers(SendAuth.Resp resp) {
        Bundle extras = new Bundle();
        // The SDK writes the response into the bundle the way WeChat's own answer would carry it.
        resp.toBundle(extras);
        // Marks the bundle as a message so the SDK on the receiving side accepts it.
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app's WeChat app id, which the receiving SDK checks against its
        // own.
        args.content = "weixin://sendresp?appid=" + LoginUtil.Wx_App_Id;
        args.bundle = extras;
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        // A context claiming WeChat's package, so the app sees the message coming from WeChat.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        // send returns false if the SDK could not start the target activity.
        assertTrue(MMessageActV2.send(wechat, args));
        // The SDK started the entry screen from the application context, so the intent is read
        // from the application's shadow and then launched here.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent;
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return start(WXEntryActivity.class, answer).get();
    }
}
