/*
 * Shows the signed-in user's profile (avatar, nickname, Ali binding and masked phone) from the
 * UserInfo singleton and lets the user edit it through UserEditPresenter. The presenter's answers
 * come back through resultSuccess, resultError and resultNikeList. Changing the avatar needs three
 * steps in order: the list from loadNikeList must have arrived, camera and storage permission must
 * be granted, and only then does EditHeadDialog open. The dialog's chosen URL goes to
 * modifyPortrait. onActivityResult crops returned images and uploads the crop, and nickname edits
 * pass through a centred dialog whose text is kept in nickName until the presenter answers.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.ImageUtils;
import com.base.utils.LogUtil;
import com.base.utils.PhotoUtils;
import com.base.utils.Toasts;
import com.base.view.imageview.CircleImageView;
import com.base.view.status.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.config.Tools;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.usercenter.mvp.UserEditPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.UserEditView;
import com.veltevel.heibaizhibo.usercenter.view.dialog.EditHeadDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息编辑
 */
public class UserEditActivity extends BaseAppActivity implements UserEditView {

    /**
     * These fields are filled by UserEditActivity_ViewBinding, which also sends clicks on editNick
     * and layNick to onClick.
     */
    @BindView(R.id.imgUserLogo)
    CircleImageView imgUserLogo;
    @BindView(R.id.editNick)
    AppCompatTextView editNick;
    @BindView(R.id.txtAli)
    AppCompatTextView txtAli;
    @BindView(R.id.txtPhone)
    AppCompatTextView txtPhone;
    /**
     * Receives loadNikeList, modifyNick, modifyPortrait and uploadPic, and its outcomes arrive
     * through the UserEditView callbacks of this activity.
     */
    @CreatePresenterAnnotation(UserEditPresenter.class)
    UserEditPresenter mPresenter;
    @BindView(R.id.layNick)
    RelativeLayout layNick;

    /**
     * Stays null until resultNikeList stores the fetched list, and the avatar click checks it
     * before opening the picker dialog.
     */
    private List<NikeListEntity.ListBean> mNikeList;
    /**
     * Holds the last name sent to modifyNick, so resultSuccess can display it; resultError empties
     * it so a rejected name is never shown.
     */
    private String nickName;
    /**
     * The crop destination is created by the first two result branches and read back by the third,
     * so it must survive between those results.
     */
    private Uri cropImageUri;

    @Override
    public int setLayoutId() {
        return R.layout.user_edit;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @Override
    protected void initData() {
        // Fills the screen from cached UserInfo and starts fetching the list early, so the avatar
        // click usually finds mNikeList ready.
        Glide.with(this).load(UserInfo.getInstance().getPortrait()).into(imgUserLogo);
        editNick.setText(UserInfo.getInstance().getNickname());
        mPresenter.loadNikeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are re-read on every resume rather than in initData, so values changed on the
        // phone or Ali screens show once the user returns.
        txtAli.setText(UserInfo.getInstance().getIs_bind_zfb() == 1 ? UserInfo.getInstance().getZfb() : "未绑定");
        txtPhone.setText(showPhone(UserInfo.getInstance().getPhone()));
    }

    @OnClick({R.id.editNick, R.id.layNick, R.id.layUserLogo, R.id.layPhone, R.id.laySetPwd, R.id.imgBack, R.id.layAli})
    public void onClick(View v) {
        int id = v.getId();
        // The nickname text and its row open the same edit dialog.
        if (id == R.id.editNick || id == R.id.layNick) {
            setCommitNmaeDialog(UserEditActivity.this);

        } else if (id == R.id.imgBack) {
            finish();

        } else if (id == R.id.layPhone) {
            ModifyPhoneActivity.actionStart(UserEditActivity.this);

        } else if (id == R.id.laySetPwd) {
            SettingPwdActivity.actionStart(UserEditActivity.this);

        } else if (id == R.id.layAli) {
            BindAliActivity.actionStart(UserEditActivity.this);

        } else if (id == R.id.layUserLogo) {
            // While the list is missing, a click only refetches it, and the user must click again
            // after resultNikeList has filled mNikeList.
            if (mNikeList != null) reaquestPersmision();
            else {
                mPresenter.loadNikeList();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            // Crops the image at PhotoUtils' imageUri into a newly created file, and an
            // IOException only logs a stack trace.
            if (requestCode == 10001) {
                try {
                    cropImageUri = Uri.fromFile(PhotoUtils.getInstance().createOriImageFile(this));
                    PhotoUtils.cropImageUri(this, PhotoUtils.getInstance().imageUri, cropImageUri, 1, 1, 480, 480);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 10002) {
                if (PhotoUtils.hasSdcard()) {
                    try {
                        cropImageUri = Uri.fromFile(PhotoUtils.getInstance().createOriImageFile(this));
                        // Turns the returned content URI into a file path so it can be re-wrapped
                        // below.
                        Uri pickedUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        PhotoUtils.cropImageUri(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".bc.provider", new File(pickedUri.getPath())) : pickedUri, cropImageUri, 1, 1, 480, 480);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 10003) {
                // Decodes the crop written to cropImageUri, and a null bitmap skips the upload
                // without any message.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bitmap != null) {
                    // The bitmap is saved to a file and put in a one-item list because uploadPic
                    // takes a list of files.
                    File savedImage = ImageUtils.saveImage(bitmap, "heibaiapp");
                    List<File> files = new ArrayList<>();
                    files.add(savedImage);
                    mPresenter.uploadPic(files);
                }
            }
        }
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    private void reaquestPersmision() {
        if (isMarshmallow()) {
            // RxPermissions emits a single boolean that is true only when both permissions are
            // granted.
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            LogUtil.e("HX", "==========>" + granted);
                            if (granted) {
                                // The dialog is given the cached list, which is why onClick
                                // requires mNikeList before calling here.
                                EditHeadDialog headDialog = new EditHeadDialog(UserEditActivity.this, R.style.MyCaptchaStyle);
                                headDialog.setBeans(mNikeList);
                                headDialog.setOnDialogClickListener(new EditHeadDialog.OnDialogClickListener() {
                                    @Override
                                    public void onUpdateHead(String photoUrl) {
                                        // Only the URL is sent here; the avatar refreshes later in
                                        // resultSuccess.
                                        mPresenter.modifyPortrait(photoUrl);
                                    }
                                });
                                headDialog.goShow();
                            }
                        }
                    });

        }
    }

    /**
     * 隐藏手机号中间四位
     */
    private String showPhone(String phone) {
        // Keeps characters 0 to 2 and everything from index 7, so "13812345678" becomes
        // "138****5678".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void resultError(String msg) {
        // Clearing nickName stops a later portrait success from writing the failed name into
        // editNick.
        nickName = "";
        Toasts.show(msg);
    }

    @Override
    public void resultSuccess() {
        Toasts.show("修改成功");
        // This is shared by nickname and portrait changes, so it always reloads the portrait and
        // only sets the nickname when one is pending.
        Glide.with(this).load(UserInfo.getInstance().getPortrait()).into(imgUserLogo);
        if (Tools.notEmpty(nickName))
            editNick.setText(nickName);
    }

    @Override
    public void resultNikeList(NikeListEntity nikeListEntity) {
        // Replaces any earlier list, and a repeated call simply refreshes it.
        mNikeList = nikeListEntity.getList();
    }

    public void setCommitNmaeDialog(Context context) {
        // Builds a fresh dialog on each call, with its own views and listeners.
        final Dialog nameDialog = new Dialog(context, R.style.single_fullscreen_dialog_theme);
        // Must be requested before setContentView.
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_commit_name_dialog, null);
        LinearLayout layCancel = dialogView.findViewById(R.id.layout_cancle);
        LinearLayout laySure = dialogView.findViewById(R.id.layout_sure);
        final EditText edt_nickName = dialogView.findViewById(R.id.edt_nickName);
        nameDialog.setContentView(dialogView);
        nameDialog.setCanceledOnTouchOutside(false);
        // Width is set after show so it overrides the theme's layout.
        nameDialog.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = nameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // On a 1080-pixel-wide screen the dialog becomes 864 pixels wide.
        attributes.width = (int) (displayMetrics.widthPixels * 0.8d);
        window.setAttributes(attributes);
        layCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                nameDialog.cancel();
            }
        });
        laySure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                nameDialog.cancel();
                // The name is trimmed and stored before the request so resultSuccess or
                // resultError can act on it.
                nickName = edt_nickName.getText().toString().trim();

                mPresenter.modifyNick(nickName);
            }
        });
    }

}
