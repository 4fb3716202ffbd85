/*
 * Shows one advert picture in a fragment and opens the advert's target when the picture is tapped.
 * The advert reaches the fragment through its arguments bundle. initView reads it back from there
 * and loads pic_url into ivImg with Glide. onViewClicked then uses the same advert's jump_type and
 * jump_url to choose between an outside viewer and BaseWebActivity.
 */
package com.veltevel.heibaizhibo.splash.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

/**
 * Function:开屏页图
 */

public class SplashScreenFragmentIntro extends BaseAppFragment {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Supplied through the one-argument constructor, which also keeps it in the arguments. A
     * fragment the system recreates with the no-argument constructor reads it back in initView.
     */
    AdvertListEntity.ListBean listBean;

    public SplashScreenFragmentIntro(AdvertListEntity.ListBean listBean) {
        this.listBean = listBean;
        Bundle args = new Bundle();
        args.putSerializable("listBean", listBean);
        setArguments(args);
    }

    public SplashScreenFragmentIntro() {


    }

    @Override
    public int getFragmentLayout() {
        return R.layout.splash_screen_intro_item;
    }

    @Override
    protected void initView() {
        listBean = (AdvertListEntity.ListBean) getArguments().getSerializable("listBean");
        RequestOptions requestOptions = new RequestOptions()
                //取消加载时的动画
                .dontAnimate()
                //DiskCacheStrategy.AUTOMATIC表示智能缓存
                .skipMemoryCache(true)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ;
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is dropped
        // if the fragment is destroyed first.
        Glide.with(this)
                .load(listBean.getPic_url())
                .apply(requestOptions)
                .into(ivImg);

    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_img, R.id.v_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // jump_type 1 hands jump_url to whichever app handles ACTION_VIEW for that URI;
                // startActivity throws if no installed app accepts it.
                if (listBean.getJump_type() == 1) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getJump_url()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else if (listBean.getJump_type() == 2) {

                    // 编译意图对象
                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                    // 向意图插入数据
                    intent.putExtra("path", "" + listBean.getJump_url());
                    startActivity(intent);
                }

                break;
        }
    }
}
