/*
 * Shows the user's order list, lets the user cancel entries, and opens match details on tap.
 * initData wires the list, error overlay and pull-to-refresh, then asks OrderPresenter to load.
 * The results arrive in resultOrderList, which groups consecutive entries that share a time into
 * OrderContentEntity groups for the grouped adapter. A cancel tap goes to the presenter, and its
 * result comes back in resultOrder. That method edits the same matchData list the adapter holds,
 * updates MainActivity.userOrder and posts the cancelled id on EventBus.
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
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.heibaizhibo.entity.usercenter.OrderContentEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.adapter.OrderAdapter;
import com.veltevel.heibaizhibo.usercenter.mvp.OrderPresenter;
import com.veltevel.heibaizhibo.usercenter.mvp.OrderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OrderView to receive presenter results and OrderAdapter.OnItemListener to receive
 * cancel taps from list rows.
 */
public class OrderActivity extends BaseAppActivity implements OrderView, OrderAdapter.OnItemListener {

    /**
     * Used from initData onward for loading and cancelling, so it must be set before initData
     * runs.
     */
    @CreatePresenterAnnotation(OrderPresenter.class)
    OrderPresenter mPresenter;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layContent)
    FrameLayout layContent;
    private OrderAdapter mAdapter;
    /**
     * Overlay on layContent that switches between loading, error, no-data and hidden states for
     * the list.
     */
    ErrorView errorView;

    /**
     * The grouped data shown by the adapter. It is rebuilt on each load and then changed in place
     * by resultOrder, so the adapter and this field must keep referring to the same list.
     */
    private LinkedList<OrderContentEntity> matchData = new LinkedList<>();
    private OrderContentEntity orderContentEntity = new OrderContentEntity();

    @Override
    public int setLayoutId() {
        return R.layout.order;
    }

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, OrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The adapter must be attached before the first load, because resultOrderList hands it the
        // data directly.
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter(this);
        rvOrder.setAdapter(mAdapter);
        errorView = ErrorViewHelpler.init(getApplicationContext(), layContent);
        // Retry puts the overlay back into its loading state and reloads; the outcome lands in
        // resultOrderList or resultError.
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            mPresenter.loadOrder();
        });

        mAdapter.setOnItemListener(this);
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Positions index first into the adapter's groups and then into that group's
                // children. The id is sent as a String extra named match_id, so the receiver must
                // read it as a string.
                OrderEntity.ListBean child = mAdapter.getGroups().get(groupPosition).getChildren().get(childPosition);
                Intent intent = new Intent(OrderActivity.this, MatchDetailActivity.class);
                intent.putExtra("match_id", child.getId()+"");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Only pull-to-refresh is enabled; each pull reloads the whole list, and resultOrderList
        // ends the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadOrder();

            }
        });
        // The first load shows the loading overlay until a result arrives.
        errorView.showLoging();
        mPresenter.loadOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
    }

    @Override
    public void resultError(String message) {
        // Only shows the message. It does not end a running refresh or change the overlay.
        Toasts.show(message);
    }

    @Override
    public void resultOrderList(OrderEntity orderEntity) {
        // The refresh is ended before any early return, so the indicator stops for null, empty and
        // full results alike.
        refreshLayout.finishRefresh();
        // The old groups are dropped before the checks, so a null or empty result still leaves
        // matchData empty.
        matchData.clear();
        if (orderEntity == null) {
            errorView.showError();
            return;
        }
        if (orderEntity.getList() == null || orderEntity.getList().size() == 0) {
            errorView.showNoData();
            return;
        }
        errorView.dismiss();
        // Group consecutive orders sharing the same time under one header
        Flowable.fromIterable(orderEntity.getList())
                .map(new Function<OrderEntity.ListBean, OrderContentEntity>() {
                    @Override
                    public OrderContentEntity apply(OrderEntity.ListBean dataListBean) throws Exception {
                        // Only the last group is compared, so grouping depends on list order.
                        // Example: times 10, 10, 12, 10 give three groups: [10: a, b], [12: c],
                        // [10: d]. The first entry of each group is both its header and its first
                        // child.
                        if (matchData.size() > 0 && (matchData.get(matchData.size() - 1).getHeader().getTime() == dataListBean.getTime())) {
                            matchData.get(matchData.size() - 1).getChildren().add(dataListBean);
                        } else {
                            OrderContentEntity orderContentEntity = new OrderContentEntity();
                            orderContentEntity.setHeader(dataListBean);
                            orderContentEntity.getChildren().add(dataListBean);
                            matchData.add(orderContentEntity);
                        }
                        return orderContentEntity;
                    }
                })
                .toList()
                .blockingGet();
        mAdapter.setData(matchData);
    }

    @Override
    public void resultOrder(int id) {
        // Explicit iterators let children and groups be removed while the loop walks them. Every
        // child with a matching id is removed, and a group left with no children is removed as
        // well.
        Iterator<OrderContentEntity> groupIterator = matchData.iterator();
        while (groupIterator.hasNext()) {
            OrderContentEntity orderContentEntity = groupIterator.next();
            Iterator<OrderEntity.ListBean> childIterator = orderContentEntity.getChildren().iterator();
            while (childIterator.hasNext()) {
                OrderEntity.ListBean listBean = childIterator.next();
                if (listBean.getId() == id) {
                    childIterator.remove();
                    // The adapter is notified once for each removed child.
                    mAdapter.notifyDataChanged();
                }
            }
            if (orderContentEntity.getChildren().size() == 0) {
                groupIterator.remove();
            }
        }
        Toasts.show("已取消预约");
        MainActivity.userOrder.remove(id);
        // A ListBean carrying only the id is posted on EventBus so any subscriber can drop the
        // same order.
        OrderEntity.ListBean cancelledOrder = new OrderEntity.ListBean();
        cancelledOrder.setId(id);
        EventBus.getDefault().post(cancelledOrder);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void itemClick(OrderEntity.ListBean model) {
        mPresenter.cancelOrder(model.getId());
    }
}
