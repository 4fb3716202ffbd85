/*
 * Displays one match's two teams with logos and names, a bar splitting support between them, and a
 * button per side to support it. initData reads the match from the arguments, fills the team views
 * and asks MatchHelpPresenter for the counts. The answer comes back in resultHelpInfo, which
 * redraws the bar and numbers and, once the user has supported a team, locks the buttons and
 * floats a "+1". A click sends a help request, and helpSuccess reloads the counts, so every change
 * on screen comes through resultHelpInfo.
 */
package com.veltevel.heibaizhibo.match.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.base.utils.Toasts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.entity.match.MatchHelpEntity;
import com.veltevel.heibaizhibo.match.mvp.MatchHelpPresenter;
import com.veltevel.heibaizhibo.match.mvp.MatchHelpView;
import com.veltevel.heibaizhibo.match.view.custom.CustomHorizontalProgres;
import com.ufreedom.uikit.FloatingText;

/**
 * Shows the support counts of one match's home and away teams and lets the user support one side.
 * mBean is read in initData and on every click, so the fragment must be built with the
 * one-argument constructor, which keeps it in the arguments for a fragment the system recreates.
 */
public class MatchHelpFragment extends BaseAppFragment implements MatchHelpView{
    /**
     * Every id sent to the presenter and the home-team test in resultHelpInfo come from this, so
     * it must be non-null once initData runs.
     */
    private MatchDetailEntity.DetailBean mBean;
    @BindView(R.id.imgHomeIcon)
    AppCompatImageView imgHomeIcon;
    @BindView(R.id.txtHomeName)
    AppCompatTextView txtHomeName;
    @BindView(R.id.imgAwayIcon)
    AppCompatImageView imgAwayIcon;
    @BindView(R.id.txtAwayName)
    AppCompatTextView txtAwayName;
    @BindView(R.id.pbHelp)
    CustomHorizontalProgres pbHelp;
    @BindView(R.id.txtHomeCount)
    AppCompatTextView txtHomeCount;
    @BindView(R.id.txtAwayCount)
    AppCompatTextView txtAwayCount;


    @CreatePresenterAnnotation(MatchHelpPresenter.class)
    MatchHelpPresenter mPresenter;


    @Override
    public int getFragmentLayout() {
        return R.layout.match_help;
    }

    public MatchHelpFragment() {

    }

    /**
     * The no-argument constructor leaves mBean null until initData reads it from the arguments.
     */
    public MatchHelpFragment(MatchDetailEntity.DetailBean bean) {
        this.mBean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The arguments take precedence over the field, so a recreated fragment gets its match
        // back; without arguments mBean keeps what the constructor set.
        if (getArguments() != null) {
            mBean = (MatchDetailEntity.DetailBean) getArguments().getSerializable("bean");
        }
        //设置主队
        Glide.with(getContext())
                .load(mBean.getHomeLogo())
                .apply(new RequestOptions().dontAnimate().skipMemoryCache(true).skipMemoryCache(false)
                        .placeholder(mBean.getClass1() == 2 ? R.mipmap.home_match_basketball_def : R.mipmap.home_match_img_def)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imgHomeIcon);
        // Both logo loads use the basketball placeholder when getClass1() is 2 and the default
        // match image otherwise; the away load writes the same test inverted.
        txtHomeName.setText(mBean.getHomeName());

        //设置客队
        Glide.with(getContext())
                .load(mBean.getAwayLogo())
                .apply(new RequestOptions().dontAnimate().skipMemoryCache(true).skipMemoryCache(false)
                        .placeholder(mBean.getClass1() != 2 ? R.mipmap.home_match_img_def : R.mipmap.home_match_basketball_def)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imgAwayIcon);
        txtAwayName.setText(mBean.getAwayName());


        mPresenter.loadHelpInfo(mBean.getId(), mBean.getHomeTeamId(), mBean.getAwayTeamId());
        // Until resultHelpInfo answers, the bar shows an even split, 50 of 100.
        pbHelp.setMax(100);
        pbHelp.setProgress(50);
    }

    @OnClick({R.id.imgAwayHelpBtn, R.id.imgHomeHelpBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            //客队助力
            case R.id.imgAwayHelpBtn:
                // Both buttons send the match id and 0; only the team id tells home from away.
                mPresenter.help(mBean.getId(), 0, mBean.getAwayTeamId());
                break;

            //主队助力
            case R.id.imgHomeHelpBtn:
                mPresenter.help(mBean.getId(), 0, mBean.getHomeTeamId());
                break;
        }
    }

    @Override
    public void resultError(String error) {
        Toasts.show(error);
    }

    @BindView(R.id.imgHomeHelpBtn)
    AppCompatImageView imgHomeHelpBtn;
    @BindView(R.id.imgAwayHelpBtn)
    AppCompatImageView imgAwayHelpBtn;

    @Override
    public void resultHelpInfo(MatchHelpEntity data) {
        // The sum guard keeps the max from becoming 0 when nobody has supported yet, which leaves
        // the 50/100 split; otherwise 3 home and 1 away give progress 3 of max 4.
        if (data.getDetail().getHome_count() + data.getDetail().getAway_count() > 0) {
            pbHelp.setMax(data.getDetail().getHome_count() + data.getDetail().getAway_count());
            pbHelp.setProgress(data.getDetail().getHome_count());
        }

        txtHomeCount.setText(String.valueOf(data.getDetail().getHome_count()));           //主队助力
        txtAwayCount.setText(String.valueOf(data.getDetail().getAway_count()));           //客队助力

        // Only visibility is reset on each result; a button disabled by an earlier result stays
        // disabled.
        imgHomeHelpBtn.setVisibility(View.VISIBLE);
        imgAwayHelpBtn.setVisibility(View.VISIBLE);

        // The supported side is found by comparing help_team_id with the home team id, so any
        // other id counts as away; that side's button stays visible but disabled and the other is
        // hidden.
        if (data.getDetail().getIs_help() == 1) {
            boolean isHelpHome = data.getDetail().getHelp_team_id() == mBean.getHomeTeamId();
            if (isHelpHome) {
                imgHomeHelpBtn.setEnabled(false);
                imgAwayHelpBtn.setVisibility(View.INVISIBLE);
            } else {
                imgHomeHelpBtn.setVisibility(View.INVISIBLE);
                imgAwayHelpBtn.setEnabled(false);
            }
            // The "+1" floats from the supported button in that side's colour, on every result
            // with is_help 1, including the first load after an earlier support.
            FloatingText floatingText = new FloatingText.FloatingTextBuilder(getActivity())
                    .textColor(getResources().getColor(isHelpHome ? R.color.color_4480d0 : R.color.color_eb513c))    // FloatingText的颜色
                    .textSize(60)                         // FloatingText的大小
                    .textContent("+" + 1)                 // FloatingText显示的内容
                    .offsetY(-150)                        // FloatingText起始纵向偏移值
                    .build();
            floatingText.attach2Window();// 绑定到Window上
            floatingText.startFloating(isHelpHome ? imgHomeHelpBtn : imgAwayHelpBtn);// 开始飘动 传参是将其定位到某个View上
        }
    }

    @Override
    public void helpSuccess(String teamName) {
        // teamName is ignored; the counts are fetched again so the bar, numbers and buttons come
        // from the server's reply.
        mPresenter.loadHelpInfo(mBean.getId(), mBean.getHomeTeamId(), mBean.getAwayTeamId());
    }
}
