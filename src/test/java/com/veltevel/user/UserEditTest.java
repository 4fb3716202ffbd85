package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.usercenter.view.activity.UserEditActivity;
import com.veltevel.heibaizhibo.usercenter.view.dialog.EditHeadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class UserEditTest extends UserTestBase {

    private UserEditActivity openEdit() {
        return Robolectric.buildActivity(UserEditActivity.class).setup().get();
    }

    private void rename(UserEditActivity edit, String name) {
        click(edit.findViewById(R.id.layNick));
        ((EditText) dialogRoot().findViewById(R.id.edt_nickName)).setText(name);
        click(dialogRoot(), R.id.layout_sure);
    }

    @Test
    public void editsNicknameAndServerRefusesAnEmptyOne() {
        login(newPhone());
        UserEditActivity edit = openEdit();
        rename(edit, "球迷小王" + System.nanoTime() % 10000);
        String name = profile().getNickname();
        assertTrue(waitFor(() -> text(edit, R.id.editNick).equals(name) && "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(name.startsWith("球迷小王"));

        rename(edit, "  ");
        assertTrue(waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(name, text(edit, R.id.editNick));
        assertEquals(name, profile().getNickname());
    }

    @Test
    public void picksAPresetPortrait() {
        login(newPhone());
        UserEditActivity edit = openEdit();
        // Without camera and storage permission the picker stays closed.
        settle(300);
        click(edit.findViewById(R.id.layUserLogo));
        assertFalse(ShadowDialog.getLatestDialog() instanceof EditHeadDialog);

        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.layUserLogo));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditHeadDialog);
        View dialog = dialogRoot();
        idleFor(100);
        assertEquals("选择头像", text(dialog, R.id.txtTitle));
        RecyclerView basketball = dialog.findViewById(R.id.rvBasketball);
        assertTrue(shows(basketball, "篮球头像1") && shows(basketball, "篮球头像2") && !shows(basketball, "足球头像1"));
        assertTrue(shows(dialog.findViewById(R.id.rvFootball), "足球头像2"));
        click((View) find(basketball, "篮球头像2").get(0).getParent());
        assertTrue(waitFor(() -> profile().getPortrait().endsWith("/img/head-b2.png")));
        assertTrue(waitFor(() -> UserInfo.getInstance().getPortrait().endsWith("/img/head-b2.png")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadsAPortraitFromTheGalleryCropped() throws Exception {
        login(newPhone());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserEditActivity edit = openEdit();
        assertTrue(waitFor(() -> {
            click(edit.findViewById(R.id.layUserLogo));
            return ShadowDialog.getLatestDialog() instanceof EditHeadDialog;
        }));
        click(dialogRoot(), R.id.txtSwitch);
        assertEquals("自定义上传", text(dialogRoot(), R.id.txtTitle));
        click(dialogRoot(), R.id.txtGallery);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picked = new File(edit.getCacheDir(), "picked.png");
        writePng(picked);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content", crop.intent.getData().getScheme());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out);
        writePng(new File(out.getPath()));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> profile().getPortrait().contains("/upload/")));
        assertEquals(profile().getPortrait(), UserInfo.getInstance().getPortrait());
    }

    @Test
    public void rowsOpenPhonePasswordAndAlipayScreens() {
        String phone = newPhone();
        login(phone);
        UserEditActivity edit = openEdit();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(edit, R.id.txtPhone));
        assertEquals("未绑定", text(edit, R.id.txtAli));
        int[] rows = {R.id.layPhone, R.id.laySetPwd, R.id.layAli};
        String[] screens = {"ModifyPhoneActivity", "SettingPwdActivity", "BindAliActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(edit.findViewById(rows[i]));
            Intent next = started(edit);
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    private static void writePng(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
