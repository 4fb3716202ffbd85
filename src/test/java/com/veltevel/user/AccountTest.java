package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.veltevel.R;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.usercenter.view.activity.BindAliActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.ModifyPhoneActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.SettingPwdActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.UserEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The phone, password and Alipay screens that the profile editor opens. */
public class AccountTest extends UserTestBase {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }

    @Test
    public void changesThePhoneWithACode() {
        String old = newPhone(), fresh = newPhone();
        login(old);
        ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup();
        click(edit.get().findViewById(R.id.layPhone));
        ModifyPhoneActivity screen = next(edit.get(), ModifyPhoneActivity.class).get();
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), text(screen, R.id.txtOldPhone));
        EditText phone = screen.findViewById(R.id.editNewPhone), code = screen.findViewById(R.id.editCode);
        click(screen.findViewById(R.id.txtCodeBtn));
        assertEquals("请输入手机号码!", toast());
        phone.setText("12345");
        click(screen.findViewById(R.id.txtCodeBtn));
        assertEquals("请输入合法手机号码!", toast());

        phone.setText(fresh);
        click(screen.findViewById(R.id.txtCodeBtn));
        passCaptcha();
        assertTrue(waitFor(() -> text(screen, R.id.txtCodeBtn).matches("重新发送 \\d+s")));
        assertEquals("3", server.lastCodeType(fresh));
        assertFalse(screen.findViewById(R.id.txtCodeBtn).isEnabled());
        assertFalse(screen.findViewById(R.id.btnBind).isEnabled());
        idleFor(61000);
        assertEquals("发送验证码", text(screen, R.id.txtCodeBtn));

        code.setText(wrong(server.lastCode(fresh)));
        assertTrue(screen.findViewById(R.id.btnBind).isEnabled());
        click(screen.findViewById(R.id.btnBind));
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(screen.isFinishing());
        code.setText(server.lastCode(fresh));
        click(screen.findViewById(R.id.btnBind));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(fresh, UserInfo.getInstance().getPhone());
        assertEquals(fresh, profile().getPhone());
        edit.pause().resume();
        assertEquals(fresh.substring(0, 3) + "****" + fresh.substring(7), text(edit.get(), R.id.txtPhone));
    }

    @Test
    public void setsAPasswordAfterItsChecks() {
        String phone = newPhone();
        login(phone);
        SettingPwdActivity screen = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        EditText pwd = screen.findViewById(R.id.editNewPwd), again = screen.findViewById(R.id.editConfirmPwd);
        String[][] refused = {{"", "", "请输入密码!"}, {"abc123", "", "请再次输入密码!"}, {"abc123", "abc124", "两次密码不一致"},
                {"123abc", "123abc", "设置密码需要6~16位，且必须以字母开头"}, {"ab12", "ab12", "设置密码需要6~16位，且必须以字母开头"}};
        for (String[] c : refused) {
            pwd.setText(c[0]);
            again.setText(c[1]);
            click(screen.findViewById(R.id.txtComplete));
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        assertEquals(-2, api().loginFromPwd(head(), params("phone", phone, "password", "x")).blockingFirst().getStatus());

        pwd.setText("abc123");
        again.setText("abc123");
        click(screen.findViewById(R.id.txtComplete));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("密码设置成功", toast());
        assertEquals(0, api().loginFromPwd(head(), params("phone", phone, "password", "x")).blockingFirst().getStatus());
    }

    @Test
    public void bindsThenRebindsAlipay() {
        String phone = newPhone();
        login(phone);
        ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup();
        click(edit.get().findViewById(R.id.layAli));
        BindAliActivity screen = next(edit.get(), BindAliActivity.class).get();
        bind(screen, phone, "5", "pay@example.com");
        assertEquals("绑定成功", toast());
        assertEquals("pay@example.com", profile().getZfb());
        assertEquals(1, profile().getIs_bind_zfb());
        edit.pause().resume();
        assertEquals("pay@example.com", text(edit.get(), R.id.txtAli));

        click(edit.get().findViewById(R.id.layAli));
        BindAliActivity again = next(edit.get(), BindAliActivity.class).get();
        assertEquals("pay@example.com", text(again, R.id.editAli));
        assertEquals("重新绑定", text(again, R.id.btnBind));
        bind(again, phone, "6", "new@example.com");
        assertEquals("换绑成功", toast());
        assertEquals("new@example.com", UserInfo.getInstance().getZfb());
        assertEquals("new@example.com", profile().getZfb());
    }

    /** Asks a code for the phone (of the given type), then binds the account with it. */
    private void bind(BindAliActivity screen, String phone, String codeType, String account) {
        EditText ali = screen.findViewById(R.id.editAli), tel = screen.findViewById(R.id.editPhone),
                code = screen.findViewById(R.id.editCode);
        ali.setText(account);
        tel.setText(phone);
        assertFalse(screen.findViewById(R.id.btnBind).isEnabled());
        click(screen.findViewById(R.id.txtCodeBtn));
        passCaptcha();
        assertTrue(waitFor(() -> codeType.equals(server.lastCodeType(phone))));
        assertTrue(waitFor(() -> text(screen, R.id.txtCodeBtn).matches(".*\\d+.*")));
        code.setText(wrong(server.lastCode(phone)));
        click(screen.findViewById(R.id.btnBind));
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        code.setText(server.lastCode(phone));
        click(screen.findViewById(R.id.btnBind));
        assertTrue(waitFor(screen::isFinishing));
    }
}
