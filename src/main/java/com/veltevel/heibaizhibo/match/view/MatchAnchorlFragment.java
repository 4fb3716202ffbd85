/*
 * Loads the anchors of one match through MatchAnchorPresenter and shows them in a list, with an
 * error view over the content. initData reads the ids, sets up the error view, the list and
 * pull-to-refresh, then shows the loading overlay and starts the first load. The presenter answers
 * through resultAnchor or resultError. Both end any running refresh and switch the error view to
 * hidden, no-data or error. Retry from the error view reloads with the overlay shown.
 */
package com.veltevel.heibaizhibo.match.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorEntity;
import com.veltevel.heibaizhibo.match.adapter.MatchAnchorAdapter;
import com.veltevel.heibaizhibo.match.mvp.MatchAnchorPresenter;
import com.veltevel.heibaizhibo.match.mvp.MatchAnchorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Anchor list for one match. matchId and classId are set by the two-argument constructor, which
 * also keeps them in the arguments; the no-argument one leaves both at 0 until initData reads
 * them from the arguments of a fragment the system recreates.
 */
public class MatchAnchorlFragment extends BaseAppFragment implements MatchAnchorView {
    /**
     * Created from the class named in the annotation; every loadAnchor call goes through this
     * instance.
     */
    @CreatePresenterAnnotation(MatchAnchorPresenter.class)
    MatchAnchorPresenter mPresenter;
    @BindView(R.id.rvLotteryMainContent)
    RecyclerView rvLotteryMainContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layMatchContent)
    FrameLayout layMatchContent;
    /**
     * Created in initData over layMatchContent. resultError and resultAnchor use it, so those
     * callbacks need initData to have run first.
     */
    ErrorView errorView;

    private MatchAnchorAdapter mAdapter;
    private int matchId, classId;

    public MatchAnchorlFragment(int matchId, int classId) {
        this.matchId = matchId;
        this.classId = classId;
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putInt("classId", classId);
        setArguments(args);
    }

    public MatchAnchorlFragment() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getInt returns 0 for a missing key.
        if (getArguments() != null) {
            matchId = getArguments().getInt("matchId");
            classId = getArguments().getInt("classId");
        }
        errorView = ErrorViewHelpler.init(getActivity(), layMatchContent);
        // Retry shows the loading overlay again before reloading, just as the first load does.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.loadAnchor(matchId,classId);
        });
        rvLotteryMainContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MatchAnchorAdapter(getActivity());
        rvLotteryMainContent.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads without the loading overlay; the spinner is finished in
        // resultAnchor or resultError.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadAnchor(matchId,classId);
            }
        });
        // The first load shows the overlay, unlike a pull-to-refresh.
        errorView.showLoging();
        mPresenter.loadAnchor(matchId,classId);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.home_match_anchor;
    }

    @Override
    public void resultError(String msg) {
        // msg is not shown; any error ends a pull-to-refresh and switches to the error view, which
        // offers retry.
        refreshLayout.finishRefresh();
        errorView.showError();
    }

    @Override
    public void resultAnchor(MatchAnchorEntity entity) {
        refreshLayout.finishRefresh();
        // A null or empty list shows the no-data state and leaves the adapter's earlier rows
        // untouched. Example: three anchors hide the error view and replace the adapter data.
        if (entity.getList() != null && entity.getList().size()!=0) {
            errorView.dismiss();
            mAdapter.setData(entity.getList());
            Log.e("获取服务器的接口","获取服务器的接口"+JSON.toJSON(entity.getList()));
        } else {
            errorView.showNoData();
        }
    }


}
