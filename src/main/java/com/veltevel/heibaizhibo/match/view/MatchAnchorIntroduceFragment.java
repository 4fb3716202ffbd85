/*
 * Shows an anchor's portrait, nickname, follower count, follow state and notice, all taken from
 * mBean. The follow button does not change any state here: it posts mBean on the default EventBus,
 * and modifyFollow applies the result to the icon and the count when it is called.
 */
package com.veltevel.heibaizhibo.match.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.utils.StringUtils;
import com.base.view.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.heibaizhibo.entity.match.MatchAnchorInfoEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows an anchor's profile. initData and modifyFollow need mBean, which the one-argument
 * constructor sets and keeps in the arguments, so a fragment the system recreates reads it back.
 */
public class MatchAnchorIntroduceFragment extends BaseAppFragment {

    @BindView(R.id.imgAnchor)
    CircleImageView imgAnchor;
    @BindView(R.id.txtLiveTitle)
    AppCompatTextView txtLiveTitle;
    @BindView(R.id.txtAnchorFans)
    AppCompatTextView txtAnchorFans;
    @BindView(R.id.imgFollow)
    AppCompatImageView imgFollow;
    @BindView(R.id.txtNoticeTitle)
    AppCompatTextView txtNoticeTitle;
    @BindView(R.id.txtNotice)
    AppCompatTextView txtNotice;

    /**
     * Taken from the arguments in initData when any are present. modifyFollow changes its follow
     * count in place.
     */
    private MatchAnchorInfoEntity.DetailBean mBean;

    public MatchAnchorIntroduceFragment() {
    }

    public MatchAnchorIntroduceFragment(MatchAnchorInfoEntity.DetailBean detail) {
        mBean = detail;
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        setArguments(args);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.imgFollow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFollow:
                // The event object is mBean itself, so a subscriber receives this same bean.
                EventBus.getDefault().post(mBean);
                break;
        }
    }

    /**
     * Moves the count by one from its current value on each call, whatever the previous state was.
     * Example: count 10, modifyFollow(true) shows 11, and a second modifyFollow(true) shows 12.
     */
    public void modifyFollow(boolean isFollow) {
        imgFollow.setSelected(isFollow);
        if (isFollow) {
            mBean.setFollow_count(mBean.getFollow_count() + 1);
        } else {
            mBean.setFollow_count(mBean.getFollow_count() - 1);
        }
        txtAnchorFans.setText("关注: " + mBean.getFollow_count());
    }

    @Override
    protected void initData() {
        // Without arguments, mBean keeps the value set by the constructor, which is null if the
        // no-argument constructor was used.
        if (getArguments() != null) {
            mBean = (MatchAnchorInfoEntity.DetailBean) getArguments().getSerializable("detail");
        }
        Glide.with(this).load(mBean.getPortrait()).apply(new
                RequestOptions().placeholder(R.mipmap.user_head_default_icon)).into(imgAnchor);
        txtLiveTitle.setText(mBean.getNickname());
        txtAnchorFans.setText("关注: " + mBean.getFollow_count());
        // Only is_follow == 1 shows the followed state; any other value shows not followed.
        imgFollow.setSelected(mBean.getIs_follow() == 1);
        txtNotice.setText(mBean.getNotice());
        txtNoticeTitle.setText("直播公告");
        // The notice text is set even when it is empty; only its title is hidden in that case.
        txtNoticeTitle.setVisibility(StringUtils.isEmpty(mBean.getNotice()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.match_details_anchor_introduce;
    }
}
