/*
 * Lists the live sources (play codes) of one match, tracks which one is selected and switches the
 * source when a row is tapped. getLiveInfo copies detailBean's play codes into the static
 * playCodeBeanList, which feeds the adapter and is also read by getLiveId and updated by setUi. A
 * tap goes through selectLiveInterface to indexLive, which reloads the match detail and has
 * MatchDetailActivity play the chosen code. liveid carries the chosen source id across these
 * rebuilds, because each rebuild clears the list.
 */
package com.veltevel.heibaizhibo.match.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.utils.Toasts;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.config.Tools;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchLiveEntity;
import com.veltevel.heibaizhibo.entity.match.PlayCodeEntity;
import com.veltevel.heibaizhibo.match.adapter.LiveUrlAdapter;
import com.veltevel.interfaces.SelectLiveInterface;
import com.veltevel.websocket.WebSocketBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveListFragement extends BaseAppFragment {
    /**
     * Read from the arguments in initView and replaced by the fresh detail in indexLive;
     * getLiveInfo always builds the list from this field.
     */
    private MatchDetailEntity.DetailBean detailBean;
    ///选中哪个播放地址
    public static List<PlayCodeEntity> playCodeBeanList = new ArrayList<>();
    private LiveUrlAdapter liveUrlAdapter;
    private AppApiHelper appApiHelper;
    @BindView(R.id.lr_live_list)
    LRecyclerView lr_live_list;
    @BindView(R.id.layout_no_live)
    LinearLayout layout_no_live;
    private MatchLiveEntity matchLiveEntity;
    /**
     * -1 means no source has been chosen yet. The first non-refresh load sets it to the first play
     * code's id, and indexLive sets it to the tapped row's id.
     */
    private int liveid = -1;
    private String matchID = "";
    private String message;
    /**
     * Set by the no-argument constructor, so it points at the most recently built instance.
     */
    public static LiveListFragement liveListFragement;

    /**
     * Each new instance replaces both the static list and the static instance reference, so the
     * most recently built fragment owns them. The system recreates the fragment through this
     * constructor and hands back the arguments.
     */
    public LiveListFragement() {
        playCodeBeanList = new ArrayList<>();
        liveListFragement = this;
    }

    /**
     * The values go only into the arguments; detailBean and matchID stay unset until initView
     * reads them back.
     */
    public LiveListFragement(MatchDetailEntity.DetailBean detailBean, String id) {
        this();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailBean", detailBean);
        bundle.putString("matchID", id);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        detailBean = (MatchDetailEntity.DetailBean) getArguments().getSerializable("detailBean");
        matchID = getArguments().getString("matchID");
        initAdapter();
    }

    @Override
    protected void initData() {
        appApiHelper = AppleApplication.getApiHelper();
        // The first load passes false, so the first play code becomes the selected source.
        getLiveInfo(detailBean.getId(),false);
    }

    private void initAdapter() {
        liveUrlAdapter = new LiveUrlAdapter(getContext(), selectLiveInterface);
        lr_live_list.setLayoutManager(new LinearLayoutManager(getContext()));
        lr_live_list.setAdapter(new LRecyclerViewAdapter(liveUrlAdapter));

        lr_live_list.setPullRefreshEnabled(true);
        lr_live_list.setLoadMoreEnabled(false);
        lr_live_list.setNestedScrollingEnabled(true);
        lr_live_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getLiveInfo works only from the detailBean already held and makes no request, so
                // the refresh header can be completed straight away.
                getLiveInfo(detailBean.getId(),true);
                lr_live_list.refreshComplete(0);
            }
        });
    }

    //加载当前比赛直播源的数据
    public void refresh() {
        lr_live_list.forceToRefresh();
    }

    //获取当前选中的直播源 id
    public static int getLiveId() {
        int id = 0;
        for(int i =0 ;i < playCodeBeanList.size();i++){
            if("1".equals(playCodeBeanList.get(i).getIsSelect())){
                id = playCodeBeanList.get(i).getId();
            }
        }
        return id;
    }

    /**
     * Id is not read; the rows always come from detailBean. On refresh, the row whose id equals
     * liveid is flagged "1" and all others "0". Otherwise the first row is selected. Any exception
     * is printed and swallowed, which can leave the list cleared or partly filled.
     */
    public void getLiveInfo(int Id,boolean isRefrebsh) {
        try {
            playCodeBeanList.clear();
            Log.e("获取当前的直播源","获取当前的直播源"+ JSON.toJSON(detailBean.getPlayCode()));

            playCodeBeanList.addAll(detailBean.getPlayCode());
            // With no play codes, the empty layout is shown and the method returns before any
            // selection is made or the adapter is updated.
            if (playCodeBeanList.size() == 0) {
                layout_no_live.setVisibility(View.VISIBLE);
                lr_live_list.setVisibility(View.GONE);
                return;
            } else {
                layout_no_live.setVisibility(View.GONE);
                lr_live_list.setVisibility(View.VISIBLE);
            }
            if(isRefrebsh){
                // While liveid is still -1, the flags that came with the play codes are kept as
                // they are.
                if(-1 != liveid){
                    for(int i = 0;i< playCodeBeanList.size();i++){
                        if(liveid == playCodeBeanList.get(i).getId()){
                            playCodeBeanList.get(i).setIsSelect("1");
                        }else{
                            playCodeBeanList.get(i).setIsSelect("0");
                        }
                    }
                }
                // addAll copied references, so these are the same objects just flagged in
                // playCodeBeanList, and the adapter shows the new flags.
                liveUrlAdapter.setItem(detailBean.getPlayCode());
            }else{
                // Any earlier selection is ignored here. Example: with ids 12 and 15, row 12 is
                // flagged "1" and liveid becomes 12.
                playCodeBeanList.get(0).setIsSelect("1");
                liveid = playCodeBeanList.get(0).getId();
                liveUrlAdapter.setItem(playCodeBeanList);
            }


        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * For each status update, every row whose id matches pcode_id takes that update's status. The
     * adapter is redrawn once, after all updates are applied.
     */
    public void setUi(List<WebSocketBean.Info> data) {
        for (int i = 0; i < data.size(); i++) {
            for(int y = 0 ;y <playCodeBeanList.size();y++){
                if(data.get(i).getPcode_id().equals(playCodeBeanList.get(y).getId())){
                    playCodeBeanList.get(y).setStatus(data.get(i).getStatus());
                }
            }
        }
        liveUrlAdapter.setItem(playCodeBeanList);
    }

    /**
     * Flags the tapped row "1" and every other row "0". indexLive is called only when the tapped
     * row was empty or "0", so tapping the source already playing only redraws. Example: rows 3
     * ("1") and 4 ("0"), tap 4: row 4 becomes "1", row 3 becomes "0", and indexLive(matchID, 1)
     * runs.
     */
    private SelectLiveInterface selectLiveInterface = new SelectLiveInterface() {
        @Override
        public void isSelect(int id) {
            for (int i = 0; i < playCodeBeanList.size(); i++) {
                if (id == playCodeBeanList.get(i).getId()) {
                    if (Tools.isEmpty(playCodeBeanList.get(i).getIsSelect())) {
                        playCodeBeanList.get(i).setIsSelect("1");
                        //调用接口，切换源
                        indexLive(matchID, i);
                    } else if ("0".equals(playCodeBeanList.get(i).getIsSelect())) {
                        playCodeBeanList.get(i).setIsSelect("1");
                        indexLive(matchID, i);
                    } else if ("1".equals(playCodeBeanList.get(i).getIsSelect())) {
                        playCodeBeanList.get(i).setIsSelect("1");
                    }
                } else {
                    playCodeBeanList.get(i).setIsSelect("0");
                }
            }
            liveUrlAdapter.setItem(playCodeBeanList);
        }
    };

    /**
     * Fetches the match detail again, shows its fresh play codes with the tapped row selected, then
     * plays the server's play code with that row's id. On failure the list goes back to the source
     * still playing. This needs
     * MatchDetailActivity.matchDetailActivity to be set.
     */
    public void indexLive(String id, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        appApiHelper.createApiService().indexLive(new BaseHeadMap(), params)
                .compose(appApiHelper.<BaseResultEntity<MatchDetailEntity>>handleResult())
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchDetailEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getLiveInfo(detailBean.getId(), true);
                        Toasts.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchDetailEntity> entity) {
                        // The id must be read before getLiveInfo, because getLiveInfo clears and
                        // refills playCodeBeanList and position indexes the old list.
                        liveid = playCodeBeanList.get(position).getId();
                        detailBean = entity.getData().getDetail();
                        // Stored back in the arguments so a recreated fragment starts from the
                        // fresh detail.
                        getArguments().putSerializable("detailBean", detailBean);
                        getLiveInfo(detailBean.getId(), true);
                        // Plays every fresh play code whose id equals liveid; if none matches,
                        // nothing is played.
                        for (PlayCodeEntity playCode : entity.getData().getDetail().getPlayCode()) {
                            if (liveid == playCode.getId()) {
                                MatchDetailActivity.matchDetailActivity.selectLiveUrlPlayVideo(playCode);
                            }
                        }
                    }
                });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragement_live_list;
    }
}
