/*
 * Shows the followed anchors in a pull-to-refresh list that loads 20-row pages through
 * FollowPresenter. initData sets up the error overlay, the adapter and the refresh and load-more
 * listeners, then asks for page 1. The presenter answers in resultFollow: page 1 replaces the rows
 * and later pages are appended, and a page whose size is not a multiple of 20 turns load-more off.
 * The adapter reports taps and unfollows back here; an unfollow goes to the presenter, and its
 * answer removes that row by position.
 */
package com.veltevel.heibaizhibo.usercenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.adapter.FollowAdapter;
import com.veltevel.heibaizhibo.usercenter.mvp.FollowPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.FollowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FollowActivity extends BaseAppActivity implements FollowView, FollowAdapter.OnCancelListener {

    @BindView(R.id.rvFollow)
    RecyclerView rvFollow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @CreatePresenterAnnotation(FollowPresenter.class)
    FollowPresenter mPresenter;
    ErrorView errorView;
    @BindView(R.id.layContent)
    FrameLayout layContent;
    private FollowAdapter mAdapter;

    /**
     * Takes no extras: the screen loads everything itself once it is created.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, FollowActivity.class));
    }

    @Override
    protected void initData() {
        // The error view sits over layContent and shows loading, no-data or error states. Retry
        // shows the spinner again and asks for page 1 from scratch.
        errorView = ErrorViewHelpler.init(getApplicationContext(),layContent);
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            loadData(1);
        });
        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, once as a context and once as the listener that receives
        // toDetails and cancel.
        mAdapter = new FollowAdapter(this,this);
        rvFollow.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page comes from the rows shown: 40 rows asks for page 3. A short last
                // page stops load-more, so a count that is not a multiple of 20 means rows were
                // unfollowed: the server's pages moved up by as many rows, and the page holding
                // the row after the last one shown is asked for again.
                int count = mAdapter.getItemCount();
                loadData(count / 20 + 1);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on before page 1 is asked for.
                refreshlayout.setEnableLoadMore(true);
                loadData(1);
            }
        });
        // The loading overlay stays up until resultFollow dismisses it or replaces it with the
        // no-data or error state.
        errorView.showLoging();
        loadData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.statusBarBg));
    }

    @Override
    public int setLayoutId() {
        return R.layout.follow;
    }

    /**
     * Pages count from 1. The answer comes back asynchronously through resultFollow, which
     * receives the same page number.
     */
    public void loadData(int page){
        mPresenter.loadFollow(page);
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        if(view.getId() == R.id.imgBack){
            finish();
        }
    }

    @Override
    public void toDetails(FollowEntity.ListBean listBean) {
        // Only a row with play_status 1 and a non-zero live_id opens detail; a tap on any other
        // row does nothing. The live id is passed as a string under match_id.
        if(listBean.getPlay_status() == 1 && listBean.getLive_id() != 0){
            Intent intent = new Intent(this, MatchDetailActivity.class);
            intent.putExtra("isAnchor",true);
            intent.putExtra("anchor_id",listBean.getAnchor_id());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("match_id",String.valueOf(listBean.getLive_id()));
            startActivity(intent);
        }

    }

    @Override
    public void cancel(int anchor_id,int position) {
        // The adapter position is passed through so the presenter's answer can remove the same
        // row.
        mPresenter.cancelFollow(anchor_id,position);
    }

    @Override
    public void resultFollow(boolean result,int page, FollowEntity followEntity) {
        if(result){
            if(page == 1){
                // Both spinners stop first, so an empty or missing page ends them too.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(followEntity == null){
                    return;
                }
                if(followEntity.getList() == null || followEntity.getList().size() == 0){
                    errorView.showNoData();
                    return;
                }else {
                    errorView.dismiss();
                }
                // Example: 13 rows means the list is complete, so no more data is shown. Exactly
                // 20 rows may have more behind them, so load-more stays available.
                if(followEntity.getList().size() % 20 != 0){
                    refreshLayout.setNoMoreData(true);
                }else {
                    refreshLayout.finishLoadMore();
                }
                mAdapter.setData(followEntity.getList());
            }else {
                // A later page with 0 rows gives 0 % 20 == 0, so only the spinner stops and
                // nothing is appended.
                if(followEntity.getList().size() % 20 != 0){
                    refreshLayout.setNoMoreData(true);
                }else {
                    refreshLayout.finishLoadMore();
                }
                // Rows that unfollows moved up onto this page are shown already, so they are
                // skipped.
                List<FollowEntity.ListBean> list = followEntity.getList();
                // Example: 40 rows were shown and 2 were unfollowed, leaving 38. Load-more asks
                // for page 38/20+1 = 2. That page's first 38 % 20 = 18 rows are already on screen,
                // so only its last 2 rows are added.
                mAdapter.addData(list.subList(Math.min(mAdapter.getItemCount() % 20, list.size()), list.size()));
            }
        }else {
            // Both spinners stop on failure so neither gesture stays stuck.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed later page keeps the rows already shown.
            if(page == 1){
                errorView.showError();
            }
        }
    }

    @Override
    public void resultError(String message) {
        // Only shows the message; spinner and overlay state are left to resultFollow.
        Toasts.show(message);
    }

    @Override
    public void resultFollow(BaseResultEntity baseResultEntity,int position) {
        Toasts.show(baseResultEntity.getMessage());
        // Removes the row at the position given in cancel, once the presenter's answer arrives.
        mAdapter.remove(position);
    }
}
