/*
 * Shows a paged list of videos for one type, 10 per page, with pull-to-refresh and load-more. Each
 * request goes to the presenter with the page number and type. Results come back in
 * getVideListData, which replaces videoList for page 1 and appends to it for later pages, then
 * gives it to the adapter. Item taps open VideoDetailActivity, and likes update the matching entry
 * once the presenter reports success. Playback of the shared GSY player follows the fragment's
 * pause and resume unless a floating window exists or background play is turned on.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.video.VideoPlayListView;
import com.veltevel.heibaizhibo.entity.hot.VideoListEntity;
import com.veltevel.heibaizhibo.hot.adapter.VideoListAdapter;
import com.veltevel.heibaizhibo.hot.mvp.VideoListPresenter;
import com.veltevel.heibaizhibo.hot.mvp.VideoListView;
import com.veltevel.heibaizhibo.hot.utils.AutoPlayScrollListener;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;

public class VideoListFragment extends BaseAppFragment implements VideoListView {


    @BindView(R.id.layMatchContent)
    FrameLayout layMatchContent;

    ErrorView errorView;
    @CreatePresenterAnnotation(VideoListPresenter.class)
    VideoListPresenter videoListPresenter;
    @BindView(R.id.rvVideoList)
    RecyclerView rvVideoList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VideoListAdapter videoListAdapter;

    public String type;
    /**
     * All pages loaded so far, in order. Adapter positions from the item callbacks index into this
     * list.
     */
    private ArrayList<VideoListEntity.ListBean> videoList = new ArrayList<>();

    public VideoListFragment() {

    }

    /**
     * type goes to the presenter with every request. The no-arg constructor, which Android uses
     * when recreating fragments, leaves type null until onCreate reads it back from the saved
     * state.
     */
    public VideoListFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.hot_fragment_video_list;
    }

    @Override
    protected void initView() {
        GSYVideoType.setRenderType(1);
        GSYVideoType.setShowType(4);
        videoListAdapter = new VideoListAdapter();
        videoListAdapter.setOnStartVideoDetailListener(new VideoListAdapter.OnStartVideoDetailListener() {
            @Override
            public void onStartDetail(int position) {
                FloatWindow.destroy();
                Intent intent = new Intent(requireActivity(), VideoDetailActivity.class);
                intent.putExtra("video_id", videoList.get(position).getId() + "");
                // The detail activity reads this value into its mIndex field.
                intent.putExtra("index", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onVideoLike(int position) {
                // Only unliked videos send a request, and the position is passed along so
                // likeVideo can update that same entry.
                if (videoList.get(position).getIs_like() == 0) {
                    videoListPresenter.likeVideo(videoList.get(position).getId(), position);
                }
            }
        });
        errorView = ErrorViewHelpler.init(getActivity(), layMatchContent);
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            reqesutData(1);
        });
        rvVideoList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rvVideoList.setLayoutManager(layoutManager);
        rvVideoList.setAdapter(videoListAdapter);
        rvVideoList.addOnScrollListener(new AutoPlayScrollListener());
        errorView.showLoging();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //分页，每页10条
                if (videoList.size() % 10 == 0) {
                    // The next page number comes from the list's size. With 20 items it requests
                    // page 3. With 25 items the last page was short, so no request is made.
                    reqesutData(videoList.size() / 10 + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reqesutData(1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void reqesutData(int page) {
        videoListPresenter.videoList(page, type);
    }

    public void autoPlayFirst()
    {
        try {
            // Takes the first child currently laid out in the list. If there is no child or no
            // player view in it, the exception is caught and only printed.
            final VideoPlayListView firstPlayer=rvVideoList.getChildAt(0).findViewById(R.id.videoListItem);
            if (!firstPlayer.isInPlayingState()){
                firstPlayer.startPlayLogic();
            }
        }catch (Exception  e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The shared player is paused only when no floating window exists and the background play
        // setting is off, so in those two cases playback continues.
        if (FloatWindow.get() == null && !SettingInfo.getInstance(getActivity()).getPlayBgSetting()) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FloatWindow.get() == null && !SettingInfo.getInstance(getActivity()).getPlayBgSetting()) {
            GSYVideoManager.onResume();
        }
        // Each resume reloads page 1, which replaces the list and drops any later pages already
        // loaded.
        reqesutData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void getVideListData(int page, VideoListEntity res) {
        if (res == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed later page keeps the list already shown.
            if (page == 1) {
                // A failed first page replaces the content with the error view, and its retry
                // reloads page 1.
                errorView.showError();
            }
            return;
        }
        // A non-empty page whose size is a multiple of 10 may have more after it. For example 10
        // items only ends the load-more spinner, while 7 or 0 items mark the list as having no
        // more data.
        if (res.getList().size() != 0 && res.getList().size() % 10 == 0) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.setNoMoreData(true);
        }
        if (page == 1) {
            errorView.dismiss();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            videoList.clear();
            videoList.addAll(res.getList());
            videoListAdapter.setDataSource(videoList);
        } else {
            videoList.addAll(res.getList());
            videoListAdapter.setDataSource(videoList);
        }
    }

    @Override
    public void likeVideo(boolean success, String msg, int position) {
        // The presenter's message is shown whether or not the like succeeded. The count and flag
        // change locally only on success.
        Toasts.show(msg);
        if (success) {
            videoList.get(position).setIs_like(1);
            videoList.get(position).setLike_count(videoList.get(position).getLike_count() + 1);
            videoListAdapter.setDataSource(videoList);
        }
    }

    @Override
    public void recommendList(VideoListEntity res) {

    }
}
