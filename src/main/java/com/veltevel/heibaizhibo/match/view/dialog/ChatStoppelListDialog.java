/*
 * Bottom dialog that shows selectable options from a MatchCloseListEntity in a four-column grid
 * and, on confirm, hands the user id given to the constructor and the selected option's id to a
 * MatchStoppelListener before closing. initData builds the adapter, setEntity fills it, and goShow
 * shows the window, so setEntity needs initData to have run already. Clear closes the dialog
 * without calling the listener.
 */
package com.veltevel.heibaizhibo.match.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.common.BaseDialog;
import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.match.MatchCloseListEntity;

public class ChatStoppelListDialog extends BaseDialog {

    @BindView(R.id.txtClear)
    TextView txtClear;
    @BindView(R.id.txtConfirm)
    TextView txtConfirm;
    @BindView(R.id.layContent)
    LinearLayout layContent;

    @BindView(R.id.rvShare)
    RecyclerView rvShare;
    ChatStopAdapter reasonAdapter;
    MatchCloseListEntity closeListEntity;
    MatchStoppelListener matchStoppelListener;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int userID;//被禁言用户ID

    MatchCloseListEntity entity;

    public void setMatchStoppelListener(MatchStoppelListener matchStoppelListener) {
        this.matchStoppelListener = matchStoppelListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.match_chat_stoppel_dialog;
    }

    public void setEntity(MatchCloseListEntity entity) {
        this.entity = entity;
        // reasonAdapter is created in initData, so call this only after initData has run.
        reasonAdapter.setData(entity.getList());
    }

    public ChatStoppelListDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public ChatStoppelListDialog(@NonNull Activity activity, int themeResId, int userID) {
        super(activity, themeResId);
        this.userID = userID;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        reasonAdapter = new ChatStopAdapter(activity);
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off, so the grid does not scroll separately from the dialog.
        rvShare.setNestedScrollingEnabled(false);
        rvShare.setAdapter(reasonAdapter);
    }

    @OnClick({R.id.txtClear, R.id.txtConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtClear:
                dismiss();
                break;
            case R.id.txtConfirm:
                // Without a listener, confirm just closes; with one, getCloseID needs the option
                // list to be non-empty.
                if (matchStoppelListener != null) {
                    matchStoppelListener.stopTalk(userID, reasonAdapter.getCloseID());
                }
                dismiss();
                break;
        }
    }

    public interface MatchStoppelListener {
        void stopTalk(int userId, int closeID);

    }

    @Override
    public void goShow() {
        // Touching outside does not close it; only Clear or Confirm do.
        this.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height, pinned to the bottom, with the bottom-in-and-out animation
        // style.
        p.windowAnimations = R.style.Base_Widget_BottomInAndOutStyle;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
        show();
    }
}
