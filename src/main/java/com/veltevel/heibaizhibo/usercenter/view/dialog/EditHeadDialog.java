/*
 * Lets the user change a profile picture by picking one of the preset avatars, taking a photo or
 * opening the gallery. The caller supplies the avatar list with setBeans and a callback with
 * setOnDialogClickListener, then calls goShow. goShow sizes the window, fills two three-column
 * grids from the list and shows the dialog. Picking an avatar sends its URL to the callback and
 * closes the dialog, while the camera and gallery choices hand off to PhotoUtils and close. A
 * title-bar switch toggles between the preset panel and the upload panel.
 */
package com.veltevel.heibaizhibo.usercenter.view.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.common.BaseDialog;
import com.base.utils.PhotoUtils;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.NikeListEntity;
import com.veltevel.heibaizhibo.usercenter.adapter.SysHeadAdapter;

import java.util.LinkedList;
import java.util.List;

public class EditHeadDialog extends BaseDialog {
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtSwitch)
    AppCompatTextView txtSwitch;
    @BindView(R.id.laySys)
    LinearLayout laySys;
    @BindView(R.id.layUser)
    LinearLayout layUser;
    @BindView(R.id.rvBasketball)
    RecyclerView rvBasketball;
    @BindView(R.id.rvFootball)
    RecyclerView rvFootball;

    /**
     * Receives the chosen avatar URL. It starts null and is called without a check, so it must be
     * set before an avatar is tapped.
     */
    private OnDialogClickListener mDialogClickListener = null;

    /**
     * The owning activity, passed to the adapters, the grid layout managers and PhotoUtils.
     */
    private Activity act;

    /**
     * The two mode values are only compared with each other and are never used as numbers.
     */
    private static final int MODE_SYS = 0x0010;

    private static final int MODE_USER = 0x0020;

    private int editMode;

    /**
     * This list is read only when goShow loads the grids, so setBeans must come before goShow; a
     * later call does not refresh them.
     */
    private List<NikeListEntity.ListBean> beans;

    private SysHeadAdapter mBasketAdapter;
    private SysHeadAdapter mFootAdapter;

    public EditHeadDialog(@NonNull Activity act, int theme) {
        super(act, theme);

        setOwnerActivity(this.act = act);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setBeans(List<NikeListEntity.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    protected int layoutId() {
        return R.layout.edit_head;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        // Setting the opposite mode and then toggling makes the dialog open on the preset avatar
        // panel.
        editMode = MODE_USER;
        switchMode();
    }

    @Override
    public void goShow() {
        // Taps outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);

        // The width becomes 90% of the display width, truncated (1080 px gives 972), and the
        // height is the full display height. Both are applied before show().
        Display d = getWindow().getWindowManager().getDefaultDisplay();

        //取得窗口属性
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        //窗口宽度为屏幕宽度90%
        params.width = (int) (d.getWidth() * 0.9);
        //窗口高度为屏幕高度
        params.height = d.getHeight();

        //设置窗口属性
        getWindow().setAttributes(params);
        // The grids are filled just before showing, from whatever beans holds at that moment.
        loadSysHead();

        show();
    }

    @OnClick({R.id.imgClose, R.id.txtSwitch, R.id.txtCamera, R.id.txtGallery})
    public void onClick(View v) {
        // The camera and gallery cases close the dialog right after starting, leaving the picture
        // result to the activity passed to PhotoUtils.
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.txtSwitch:
                switchMode();
                break;
            case R.id.txtCamera:
                PhotoUtils.getInstance().takePicture(act);
                dismiss();
                break;
            case R.id.txtGallery:
                PhotoUtils.openPic(act);
                dismiss();
                break;
        }
    }

    /**
     * Toggles editMode and swaps the title, the switch label and which panel is visible. The title
     * always names the current panel and the switch label names the other one.
     */
    private void switchMode() {
        if (editMode == MODE_SYS) {
            editMode = MODE_USER;

            txtTitle.setText("自定义上传");
            txtSwitch.setText("选择头像");
            laySys.setVisibility(View.GONE);
            layUser.setVisibility(View.VISIBLE);
        } else {
            editMode = MODE_SYS;

            txtTitle.setText("选择头像");
            txtSwitch.setText("自定义上传");
            laySys.setVisibility(View.VISIBLE);
            layUser.setVisibility(View.GONE);

        }
    }

    /**
     * Keeps the beans whose type matches, in their original order, and returns an empty list when
     * beans is null.
     */
    private LinkedList<NikeListEntity.ListBean> beansOfType(int type) {
        // For example, with bean types [1,2,2,1], type 2 returns items 2 and 3 and type 1 returns
        // items 1 and 4.
        LinkedList<NikeListEntity.ListBean> ofType = new LinkedList<>();
        if (beans != null) {
            for (NikeListEntity.ListBean bean : beans) {
                if (bean.getType() == type) {
                    ofType.add(bean);
                }
            }
        }
        return ofType;
    }

    /**
     * Type 2 beans go to the rvBasketball grid and type 1 beans to rvFootball, three columns each.
     * Each call builds new adapters, and both adapters get the same click behaviour.
     */
    private void loadSysHead() {
        rvBasketball.setLayoutManager(new GridLayoutManager(act, 3));
        mBasketAdapter = new SysHeadAdapter(act);
        rvBasketball.setAdapter(mBasketAdapter);
        mBasketAdapter.setData(beansOfType(2));
        rvFootball.setLayoutManager(new GridLayoutManager(act, 3));
        mFootAdapter = new SysHeadAdapter(act);
        rvFootball.setAdapter(mFootAdapter);
        mFootAdapter.setData(beansOfType(1));
        mBasketAdapter.setOnItemClickListener(new SysHeadAdapter.OnItemClickListener() {
            @Override
            public void onUpdateHead(String url) {
                // Forwards the tapped avatar's URL, then closes so only one choice is delivered
                // per showing.
                mDialogClickListener.onUpdateHead(url);
                dismiss();
            }
        });
        mFootAdapter.setOnItemClickListener(new SysHeadAdapter.OnItemClickListener() {
            @Override
            public void onUpdateHead(String url) {
                mDialogClickListener.onUpdateHead(url);
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
    }

    /**
     * Implemented by the caller to receive the URL of the preset avatar the user tapped.
     */
    public interface OnDialogClickListener {
        void onUpdateHead(String url);
    }
}
