/*
 * Shows the matches of one type grouped by day under sticky headers, loaded in pages of 20.
 * onResume, refresh, retry and an EventBus order event ask MatchIndexPresenter for page 1, while
 * load-more asks for the next page. Every answer arrives in appIndex, which groups items into
 * matchData and hands that same list to MatchItemAdapter. setUi patches scores in matchData from
 * live pushes, and order and resultOrder toggle a reservation through the presenter and the shared
 * MainActivity.userOrder map.
 */
package com.veltevel.heibaizhibo.match.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.heibaizhibo.entity.match.MatchContentEntity;
import com.veltevel.heibaizhibo.entity.match.MatchItemEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.adapter.MatchItemAdapter;
import com.veltevel.heibaizhibo.match.mvp.MatchIndexPresenter;
import com.veltevel.heibaizhibo.match.mvp.MatchIndexView;
import com.veltevel.websocket.WebSocketBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类型： 赛事
 * <p>
 * Match list for one match type, grouped by day and paged 20 items at a time, with
 * pull-to-refresh, load-more, live score pushes and reservations.
 */
public class MatchItemFragment extends BaseAppFragment implements MatchIndexView, MatchItemAdapter.OnOrderListener {

    MatchTypeEntity.ListBean listBean;
    //赛事列表适配器
    MatchItemAdapter matchItemAdapter;
    //加载、错误与无数据页面
    ErrorView errorView;
    //存放分组类
    LinkedList<MatchContentEntity> matchData = new LinkedList<>();
    //分组的赛事类
    MatchContentEntity matchContentEntity = new MatchContentEntity();
    //传入当前点击的赛事类型的ID
    String matchID = "";
    @BindView(R.id.layMatchContent)
    FrameLayout layMatchContent;
    @BindView(R.id.rvLotteryMainContent)
    RecyclerView rvLotteryMainContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;


    //刷新按钮
    @BindView(R.id.imgMatchRefresh)
    AppCompatImageView imgMatchRefresh;
    /**
     * Static reference to the page the pager shows (set when it becomes the visible page), which
     * MainActivity hands the score pushes.
     */
    public static MatchItemFragment matchItemFragment;
    //赛事请求类
    @CreatePresenterAnnotation(MatchIndexPresenter.class)
    MatchIndexPresenter matchIndexPresenter;

    public MatchItemFragment() {

    }

    /**
     * Besides storing matchID in the arguments, this makes the new fragment the static current
     * page at once, before it is shown.
     */
    public MatchItemFragment(String matchID) {
        this.matchID = matchID;
        matchItemFragment = this;
        Bundle args = new Bundle();
        args.putString("matchID", matchID);
        setArguments(args);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.home_match_item;
    }

    @Override
    protected void initView() {
        // Reading matchID here lets a fragment recreated through the no-argument constructor still
        // request its own match type.
        if (getArguments() != null) {
            matchID = getArguments().getString("matchID");
        }
        errorView = ErrorViewHelpler.init(getActivity(), layMatchContent);
        errorView.setErrorRetryListener(new ErrorView.ErrorRetryListener() {
            @Override
            public void onRetry() {
                //点击刷新 点击完成后 重新加载数据
                errorView.showLoging();
                // Retry restarts at page 1, which replaces the whole list in appIndex.
                reqesutMatchData(1);
            }
        });
        // Paired with the unregister in onDestroyView, so both subscribers below receive events
        // only while the view exists.
        EventBus.getDefault().register(this);
        rvLotteryMainContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        matchItemAdapter = new MatchItemAdapter(getActivity(), this);
        matchItemAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

            }
        });
        matchItemAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // The adapter's groups are the matchData list, so group and child positions index
                // the loaded matches directly.
                MatchItemEntity.ListBean childBean = matchItemAdapter.getmGroups().get(groupPosition).getChildren().get(childPosition);
                Intent intent = new Intent(getContext(), MatchDetailActivity.class);
                intent.putExtra("match_id", childBean.getId() + "");
                intent.putExtra("message", "" + childBean.getEventName() + childBean.getHomeName() + "vs" + childBean.getAwayName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 101);
            }
        });
        refreshLayout.setEnableLoadMore(true);//启用加载更多
        rvLotteryMainContent.setAdapter(matchItemAdapter);
        stickyLayout.setSticky(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is derived from the loaded item count: 40 items request page 3. A
                // count that is not a multiple of 20 means the last page was short, so 37 items
                // request nothing.
                int count = 0;
                for (MatchContentEntity bean : matchData) {
                    count = count + bean.getChildren().size();
                }
                // 因为 每一项返回20条数据 计算出当前一共有几项数据 再去除余 请求新的数据
                if (count % 20 == 0) {
                    reqesutMatchData(count / 20 + 1);
                }
            }
        });
        // The loading view covers the list until the first appIndex answer dismisses it or shows
        // an error.
        errorView.showLoging();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                reqesutMatchData(1);
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * 获取赛事信息
     *
     * @param p 页码
     */
    public void reqesutMatchData(int p) {
        matchIndexPresenter.appIndex(p, matchID + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            matchItemFragment = this;
        }
    }

    @Override
    public void onResume() {
        // The list is rebuilt from page 1 on every resume, including on return from the detail
        // screen.
        super.onResume();
        //请求网络接口
        reqesutMatchData(1);
    }

    //赛事请求的回调
    @Override
    public void appIndex(boolean hasData, int page, MatchItemEntity data) {
        // hasData false means the request failed: both refresh and load-more animations stop and
        // the error view, whose retry reloads page 1, is shown.
        if (hasData) {
            if(page == 1) {
                //网络加载接口成功隐藏加载图标
                errorView.dismiss();
                // Page 1 replaces everything loaded; later pages append to the groups already in
                // matchData.
                matchData.clear();
                refreshLayout.finishRefresh();

                //如果当前请求的数据条数不是20的倍数
                if (data.getList().size() % 20 != 0) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                } else {
                    refreshLayout.finishLoadMore();//结束加载更多
                }
                if (data == null || data.getList().size() == 0) {
                    errorView.showNoData("当前暂无比赛信息");
                } else {

                    // The mapping runs only for its effect on matchData; blockingGet makes it
                    // finish on this thread before setmGroups. Adjacent items with equal daySeq
                    // share a group, so daySeq 5, 5, 6 give groups of two and one, and a later 5
                    // would start a third.
                    Flowable.fromIterable(data.getList()).map(new Function<MatchItemEntity.ListBean, MatchContentEntity>() {
                        @Override
                        public MatchContentEntity apply(MatchItemEntity.ListBean s) throws Exception {
                            //按照daySeq将数据分组
                            if (matchData.size() > 0 && matchData.get(matchData.size() - 1).getHeader().getDaySeq() == s.getDaySeq()) {
                                matchData.get(matchData.size() - 1).getChildren().add(s);
                            } else {
                                MatchContentEntity matchContentEntity = new MatchContentEntity();
                                matchContentEntity.setHeader(s);
                                matchContentEntity.getChildren().add(s);
                                matchData.add(matchContentEntity);
                            }
                            // This returns the field matchContentEntity, not the group built
                            // above, whose variable ends with the else block; the list is not
                            // used.
                            return matchContentEntity;
                        }
                    }).toList().blockingGet();
                    matchItemAdapter.setmGroups(matchData);
                }
            }else{
                //如果当前请求的数据条数不是20的倍数
                if (data.getList().size() % 20 != 0) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                } else {
                    refreshLayout.finishLoadMore();//结束加载更多
                }
                // Unlike page 1, nothing is cleared: a first item whose daySeq matches the last
                // loaded group joins it, so a day split across pages keeps one header.
                List<MatchContentEntity>list = Flowable.fromIterable(data.getList()).map(new Function<MatchItemEntity.ListBean, MatchContentEntity>() {
                    @Override
                    public MatchContentEntity apply(MatchItemEntity.ListBean s) throws Exception {
                        //按照daySeq将数据分组
                        if (matchData.size() > 0 && matchData.get(matchData.size() - 1).getHeader().getDaySeq() == s.getDaySeq()) {
                            matchData.get(matchData.size() - 1).getChildren().add(s);
                        } else {
                            MatchContentEntity matchContentEntity = new MatchContentEntity();
                            matchContentEntity.setHeader(s);
                            matchContentEntity.getChildren().add(s);
                            matchData.add(matchContentEntity);
                        }
                        return matchContentEntity;
                    }
                }).toList().blockingGet();
                matchItemAdapter.setmGroups(matchData);
            }
        } else {
            //网络异常加载图标
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            errorView.showError();
        }

    }


    //根据推送的比分更新列表
    public void setUi(List<WebSocketBean.Info> score) {
        // An empty push or an empty list changes nothing; otherwise every pushed entry is checked
        // against every loaded match by live_id.
        if (score.size() == 0) {

        } else {
            if (matchData == null || matchData.size() == 0) {

            } else {
                //先循环数组获取变更的分数
                for (int i = 0; i < score.size(); i++) {
                    //跟需要改变的赛事ID进行对比 取值 叠加
                    for (int k = 0; k < matchData.size(); k++) {
                        for (int j = 0; j < matchData.get(k).getChildren().size(); j++) {
                            if (matchData.get(k).getChildren().get(j).getId() == score.get(i).getLive_id()) {
                                // The score becomes home:away, so 2 and 1 give "2:1"; a pushed id
                                // matching no loaded match changes nothing.
                                matchData.get(k).getChildren().get(j).setMatchScore(score.get(i).getHome_score() + ":" + score.get(i).getAway_score());
                                matchData.get(k).getChildren().get(j).setRemainTime(score.get(i).getRemainTime());
                                matchData.get(k).getChildren().get(j).setMatchNode(score.get(i).getMatchNode());
                            }
                        }
                    }
                }
                // The whole list is rebound once after all pushes are applied.
                matchItemAdapter.setmGroups(matchData);
            }
        }
    }


    @Override
    public void order(MatchItemEntity.ListBean item, int groupPosition, int childPosition) {
        // The presenter answers in resultOrder with the same positions, used to redraw just that
        // row.
        matchIndexPresenter.order(item, groupPosition, childPosition);
    }


    @Override
    public void resultOrder(MatchItemEntity.ListBean item, int groupPosition, int childPosition) {
        // Whether MainActivity.userOrder holds this id decides the direction: absent means it was
        // just reserved, present means it was just cancelled, and is_scribe is set to match.
        if (MainActivity.userOrder.get(item.getId()) == null) {
            MainActivity.userOrder.put(item.getId(), "预约");
            item.setIs_scribe(1);
            Toasts.show("预约成功");
        } else {
            Toasts.show("已取消预约");
            item.setIs_scribe(0);
            MainActivity.userOrder.remove(item.getId());
        }
        matchItemAdapter.notifyChildChanged(groupPosition,childPosition);
    }

    @Override
    public void resultError(String error) {
        Toasts.show(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderStatue(OrderEntity.ListBean itemBean) {
        // Any order event reloads page 1 so the reservation marks here follow it.
        reqesutMatchData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(String data) {
        // String events are only logged; the list is not changed.
        Log.e("滚盘数据", "滚盘数据" + data);
    }

}
