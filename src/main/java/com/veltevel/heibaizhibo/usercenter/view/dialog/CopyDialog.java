/*
 * Shows a one-button dialog whose text and button action depend on UserInfo's btn_status. Status 1
 * shows getBtn_url() as the content with a black button that only closes the dialog. Status 2
 * shows the getBtn_wx() ID with a green button that copies that ID to the system clipboard. The
 * status is read again at click time, so the click follows the current value rather than the one
 * used to fill the views. Any other status leaves the layout's own texts, and the button just
 * closes the dialog.
 */
package com.veltevel.heibaizhibo.usercenter.view.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.common.BaseDialog;
import com.base.utils.Toasts;
import com.veltevel.R;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class CopyDialog extends BaseDialog {
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtContent)
    AppCompatTextView txtContent;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * The owning activity, kept so the click handler can reach the clipboard system service.
     */
    private Activity act;

    public CopyDialog(@NonNull Activity act, int theme) {
        super(act, theme);

        setOwnerActivity(this.act = act);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int layoutId() {
        return R.layout.copy;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // A transparent window background means no default dialog frame is drawn behind the
        // layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        // The texts are set only for statuses 1 and 2; no branch covers other values.
        if (UserInfo.getInstance().getBtn_status() == 1) {
            txtTitle.setText("金币使用说明");
            txtContent.setText(UserInfo.getInstance().getBtn_url());
            btnSubmit.setText("确定");
            btnSubmit.setBackgroundResource(R.drawable.copy_btn_bg_black);
        } else if (UserInfo.getInstance().getBtn_status() == 2) {
            txtTitle.setText("请添加主播微信号");
            txtContent.setText("微信号: " + UserInfo.getInstance().getBtn_wx());
            btnSubmit.setText("点击复制");
            btnSubmit.setBackgroundResource(R.drawable.copy_btn_bg_green);
        }
    }

    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (UserInfo.getInstance().getBtn_status() == 1) {
                    dismiss();
                } else if (UserInfo.getInstance().getBtn_status() == 2) {
                    // The copied clip carries the bare ID from getBtn_wx(), without the label
                    // prefix shown in txtContent.
                    ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("wechat_num", UserInfo.getInstance().getBtn_wx()));
                    Toasts.show("复制成功");
                }
                // This runs after either branch, so every button click closes the dialog,
                // including statuses other than 1 and 2.
                dismiss();

                break;
        }
    }
}
