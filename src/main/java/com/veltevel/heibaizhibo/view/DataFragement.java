/*
 * Hosts two tab headers above one content container and swaps a child fragment into that container
 * for each tab. A click on either header reaches onViewClicked through the generated binding
 * class. initSelectIndex then restyles both headers and calls onTabFragmentSelected. That method
 * hides every child already created and then adds or shows the chosen one, all in one transaction.
 * Child fragments are built lazily and kept in fields, so switching back reuses the same instance.
 */
package com.veltevel.heibaizhibo.view;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;

public class DataFragement extends BaseAppFragment {


    @BindView(R.id.layout_ft)
    RelativeLayout layout_ft;
    @BindView(R.id.layout_ba)
    RelativeLayout layout_ba;
    @BindView(R.id.text_tf)
    TextView text_tf;
    @BindView(R.id.layout_ft_line)
    LinearLayout layout_ft_line;
    @BindView(R.id.text_ba)
    TextView text_ba;
    @BindView(R.id.layout_ba_line)
    LinearLayout layout_ba_line;
    @BindView(R.id.fl_content_container)
    FrameLayout fl_content_container;

    /**
     * Both fields are reassigned on every tab switch, and each transaction is committed once and
     * never reused.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;

    /**
     * These stay null until their tab is first chosen; after that they live for the life of this
     * fragment.
     */
    private FtBallRankFragement ftBallRankFragement;
    private BaBallRankFragement baBallRankFragement;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragement_rank;
    }

    @Override
    protected void initView() {
        // Runs once the layout is bound, so it applies to the host activity as soon as this
        // fragment's view is set up.
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);

    }

    @Override
    protected void initData() {

    }


    /**
     * Both headers share this handler, which tells them apart by view id; any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.layout_ft, R.id.layout_ba})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_ft:
                initSelectIndex(0);
                break;
            case R.id.layout_ba:
                initSelectIndex(1);
                break;
        }
    }


    /**
     * Any value other than 0 counts as the second tab. The chosen tab's text goes to 20dip with
     * its underline shown, while the other tab drops to 16dip with its underline gone.
     */
    private void initSelectIndex(int selected_index) {
        if (selected_index == 0) {
            onTabFragmentSelected(0);
            text_tf.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            text_ba.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            layout_ft_line.setVisibility(View.VISIBLE);
            layout_ba_line.setVisibility(View.GONE);
        } else {
            onTabFragmentSelected(1);
            text_tf.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            text_ba.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            layout_ft_line.setVisibility(View.GONE);
            layout_ba_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tab切换 0-足球排行 1-篮球排行
     */

    public void onTabFragmentSelected(int index) {
        fm = getChildFragmentManager();
        // hideFragment runs before the chosen child is added or shown, so once the transaction
        // commits only that child is visible.
        transaction = fm.beginTransaction();
        switch (index) {
            //足球排行
            case 0:
                hideFragment(transaction);
                // Trace: choose 0, then 1, then 0. The first call adds the first child. The second
                // hides it and adds the second child. The third hides both and shows the first
                // child again rather than creating a new one.
                if (ftBallRankFragement == null) {
                    ftBallRankFragement = new FtBallRankFragement();
                    transaction.add(R.id.fl_content_container, ftBallRankFragement);
                } else {
                    transaction.show(ftBallRankFragement);
                }
                Log.e("MyMainActivity", "  SelectGameFragment 显示");
                break;
            //篮球排行
            case 1:
                hideFragment(transaction);
                if (baBallRankFragement == null) {
                    baBallRankFragement = new BaBallRankFragement();
                    transaction.add(R.id.fl_content_container, baBallRankFragement);
                } else {
                    transaction.show(baBallRankFragement);
                }
                Log.e("MyMainActivity", "  SpeedListFragement 显示");
                break;

            // For any other index nothing is hidden or shown, and the empty transaction is still
            // committed.
            default:
                break;

        }
        // commitAllowingStateLoss lets the switch run even after the host's state has been saved,
        // but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Children never created are skipped; they were never added, so there is nothing to hide.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (ftBallRankFragement != null) {
            transaction.hide(ftBallRankFragement);
        }
        if (baBallRankFragement != null) {
            transaction.hide(baBallRankFragement);
        }
    }
}
