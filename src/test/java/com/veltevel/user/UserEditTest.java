/*
 * Drives the profile editor through Robolectric against the shared local server: renaming,
 * changing the portrait, changing the phone, setting a password and binding Alipay. Each test logs
 * in a fresh phone, then checks the result in three places: the screen's text or toast, the cached
 * UserInfo, and the profile. Sub-screens are reached through the editor's rows and fetched with
 * next(). Tests that must see the editor refresh keep its ActivityController so they can pause and
 * resume it. Verification codes are read back from the server, so the code flows pass the captcha
 * before asking for one.
 */
package com.veltevel.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.veltevel.R;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.usercenter.view.activity.*;
import com.veltevel.heibaizhibo.usercenter.view.dialog.EditHeadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The profile editor and the phone, password and Alipay screens it opens. */
public class UserEditTest extends UserTestBase {

    /**
     * Opens the nickname dialog from the editor's row, types the name and confirms, leaving the
     * caller to wait for the outcome.
     */
    private static void rename(UserEditActivity edit, String name) {
        click(edit, R.id.layNick);
        ((EditText) dialogRoot().findViewById(R.id.edt_nickName)).setText(name);
        click(dialogRoot(), R.id.layout_sure);
    }

    /**
     * Returns a code that cannot match the given one: "0000" gives "1111", and any other code,
     * such as "4821", gives "0000".
     */
    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }

    @Test
    public void editsTheNicknameButNotToEmpty() {
        String phone = newPhone(), name = "球迷" + phone.substring(5);
        login(phone);
        UserEditActivity edit = open(UserEditActivity.class);
        assertEquals("未绑定", text(edit, R.id.txtAli));
        rename(edit, name);
        // The rename is asynchronous, so the test polls until the label shows the new name and the
        // success toast has appeared.
        assertTrue(waitFor(() -> text(edit, R.id.editNick).equals(name) && "修改成功".equals(toast())));
        assertEquals(name, profile().getNickname());
        // A name of only spaces must be refused, so the label and the profile both keep the
        // earlier name.
        rename(edit, "  ");
        assertTrue(waitFor(() -> "昵称不能为空".equals(toast())));
        assertEquals(name, text(edit, R.id.editNick));
        assertEquals(name, profile().getNickname());
    }

    @Test
    public void changesThePortraitToAPresetOrAnUploadedCrop() throws Exception {
        login(newPhone());
        UserEditActivity edit = open(UserEditActivity.class);
        // Lets the editor's startup loading finish before the portrait row is used.
        settle(300);
        click(edit, R.id.layUserLogo);
        // Without camera and storage permissions granted, tapping the portrait row must not open
        // the portrait dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof EditHeadDialog);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.layUserLogo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditHeadDialog);
        View basketball = dialogRoot().findViewById(R.id.rvBasketball);
        // The basketball list shows basketball presets only, and football presets sit in their own
        // list.
        assertTrue(shows(basketball, "篮球头像1") && !shows(basketball, "足球头像1"));
        assertTrue(shows(dialogRoot().findViewById(R.id.rvFootball), "足球头像2"));
        // Choosing a preset updates the cached portrait and the profile, both ending in that
        // preset's image path, and closes the dialog.
        click(row(basketball, "篮球头像2"));
        assertTrue(waitFor(() -> UserInfo.getInstance().getPortrait().endsWith("/img/head-b2.png")));
        assertTrue(profile().getPortrait().endsWith("/img/head-b2.png"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The gallery branch runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(edit, R.id.layUserLogo);
        click(dialogRoot(), R.id.txtSwitch);
        click(dialogRoot(), R.id.txtGallery);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = png(new File(edit.getCacheDir(), "picked.png"));
        // Returning the picked file's URI as the pick result must start a crop request, and that
        // request's data must be a content URI rather than the file URI.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content", crop.intent.getData().getScheme());
        // Creates the file at the crop's EXTRA_OUTPUT path so the crop result handler finds an
        // image to upload.
        png(new File(crop.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // An uploaded crop is recognised by "/upload/" in the new portrait URL, which the profile
        // must then report as well.
        assertTrue(waitFor(() -> UserInfo.getInstance().getPortrait().contains("/upload/")));
        assertEquals(UserInfo.getInstance().getPortrait(), profile().getPortrait());
    }

    /**
     * Writes an 8 by 8 ARGB bitmap to the file as a PNG and returns the same file, so it can be
     * passed straight into a URI or call.
     */
    private static File png(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void changesThePhoneWithACode() {
        String old = newPhone(), fresh = newPhone();
        login(old);
        // Built through a controller so the editor can be paused and resumed later to show the new
        // phone.
        ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup();
        click(edit.get(), R.id.layPhone);
        ModifyPhoneActivity screen = next(edit.get(), ModifyPhoneActivity.class).get();
        assertEquals(masked(old), text(screen, R.id.txtOldPhone));
        // Each pair is the typed number and the toast expected when a code is requested for it;
        // both are refused before any code is sent.
        String[][] refused = {{"", "请输入手机号码!"}, {"12345", "请输入合法手机号码!"}};
        for (String[] c : refused) {
            type(screen, R.id.editNewPhone, c[0]);
            click(screen, R.id.txtCodeBtn);
            assertEquals(c[1], toast());
        }
        type(screen, R.id.editNewPhone, fresh);
        click(screen, R.id.txtCodeBtn);
        passCaptcha();
        assertTrue(waitFor(() -> text(screen, R.id.txtCodeBtn).matches("重新发送 \\d+s")));
        // The server must have recorded the phone-change code type for the new number.
        assertEquals("3", server.lastCodeType(fresh));
        // While the countdown runs, neither a second request nor binding is possible.
        assertFalse(screen.findViewById(R.id.txtCodeBtn).isEnabled() || screen.findViewById(R.id.btnBind).isEnabled());
        // Idling 61 seconds runs past the countdown, so the button goes back to its first label.
        idleFor(61000);
        assertEquals("发送验证码", text(screen, R.id.txtCodeBtn));

        type(screen, R.id.editCode, wrong(server.lastCode(fresh)));
        click(screen, R.id.btnBind);
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        type(screen, R.id.editCode, server.lastCode(fresh));
        click(screen, R.id.btnBind);
        // The phone screen closes only after the right code has been accepted.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(fresh, profile().getPhone());
        edit.pause().resume();
        assertEquals(masked(fresh), text(edit.get(), R.id.txtPhone));
    }

    @Test
    public void setsAPasswordAfterItsChecks() {
        String phone = newPhone();
        login(phone);
        UserEditActivity edit = open(UserEditActivity.class);
        click(edit, R.id.laySetPwd);
        SettingPwdActivity screen = next(edit, SettingPwdActivity.class).get();
        String format = "设置密码需要6~16位，且必须以字母开头";
        // Each row holds the new password, the confirmation and the expected toast; the last two
        // fail the format rule, one by starting with a digit and one by having only 4 characters.
        String[][] refused = {{"", "", "请输入密码!"}, {"abc123", "", "请再次输入密码!"}, {"abc123", "abc124", "两次密码不一致"},
                {"123abc", "123abc", format}, {"ab12", "ab12", format}};
        for (String[] c : refused) {
            type(screen, R.id.editNewPwd, c[0]);
            type(screen, R.id.editConfirmPwd, c[1]);
            click(screen, R.id.txtComplete);
            assertEquals(c[2], toast());
        }
        // The same password login reports status -2 before the password is set and 0 after.
        assertEquals(-2, api().loginFromPwd(head(), params("phone", phone, "password", "x")).blockingFirst().getStatus());
        type(screen, R.id.editNewPwd, "abc123");
        type(screen, R.id.editConfirmPwd, "abc123");
        click(screen, R.id.txtComplete);
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("密码设置成功", toast());
        assertEquals(0, api().loginFromPwd(head(), params("phone", phone, "password", "x")).blockingFirst().getStatus());
    }

    @Test
    public void bindsThenRebindsAlipay() {
        String phone = newPhone();
        login(phone);
        ActivityController<UserEditActivity> edit = Robolectric.buildActivity(UserEditActivity.class).setup();
        click(edit.get(), R.id.layAli);
        // A first binding asks for code type "5"; the rebinding below asks for "6" and shows a
        // different toast.
        bind(next(edit.get(), BindAliActivity.class).get(), phone, "5", "pay@example.com");
        assertEquals("绑定成功", toast());
        assertEquals("pay@example.com", profile().getZfb());
        edit.pause().resume();
        assertEquals("pay@example.com", text(edit.get(), R.id.txtAli));

        click(edit.get(), R.id.layAli);
        BindAliActivity again = next(edit.get(), BindAliActivity.class).get();
        // Reopening the screen shows the bound account and relabels the button for rebinding.
        assertEquals("pay@example.com", text(again, R.id.editAli));
        assertEquals("重新绑定", text(again, R.id.btnBind));
        bind(again, phone, "6", "new@example.com");
        assertEquals("换绑成功", toast());
        assertEquals("new@example.com", UserInfo.getInstance().getZfb());
        assertEquals("new@example.com", profile().getZfb());
    }

    /** Asks a code of the given type for the phone, then binds the account with it. */
    private static void bind(BindAliActivity screen, String phone, String codeType, String account) {
        type(screen, R.id.editAli, account);
        type(screen, R.id.editPhone, phone);
        // Binding stays disabled while no code has been entered.
        assertFalse(screen.findViewById(R.id.btnBind).isEnabled());
        click(screen, R.id.txtCodeBtn);
        passCaptcha();
        // Waits until the server has recorded the expected code type and the button shows its
        // countdown.
        assertTrue(waitFor(() -> codeType.equals(server.lastCodeType(phone)) && text(screen, R.id.txtCodeBtn).matches("\\d+s后重新获取")));
        type(screen, R.id.editCode, server.lastCode(phone));
        click(screen, R.id.btnBind);
        assertTrue(waitFor(screen::isFinishing));
    }
}
