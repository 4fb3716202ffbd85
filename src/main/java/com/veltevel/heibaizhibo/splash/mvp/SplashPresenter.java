/*
 * Fetches data for the splash screen through the shared AppApiHelper and hands each result to the
 * attached SplashView. Each request is built by createApiService, passed through handleResult and
 * the view's bindLifeycle transformer, then subscribed with an RxResSubscriber whose onError and
 * onNextData call back into the view. otherCategory reports match categories through appSync, and
 * advertList reports adverts through the view's advertList; both also hide the view's progress.
 * getView() is called while the chain is built and again in each callback, so a view must be
 * attached before either method is called.
 */
package com.veltevel.heibaizhibo.splash.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;

import java.util.HashMap;
import java.util.LinkedList;

public class SplashPresenter extends BasePresenter<SplashView> {
    /**
     * Taken from AppleApplication once, at construction, and shared by both requests.
     */
    private AppApiHelper appApiHelper;

    public SplashPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void otherCategory() {
        //获取赛事筛选项
        appApiHelper.createApiService().otherCategory(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchTypeEntity>>() {
                    @Override
                    public void onError(HttpException exception) {
                        getView().hideProgress();
                        // A failure still reports through appSync, with isSuccess false, the
                        // display message and no data.
                        getView().appSync(false, exception.getDisplayMessage(), null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchTypeEntity> entity) {
                        // A non-empty list reaches the view with "全部" first; a null or empty
                        // one reaches it as null data.
                        if(entity!=null&&entity.getData()!=null&&entity.getData().getList().size()>0){
                            // The server list is copied into a new LinkedList so the extra entry
                            // can be put in front without changing the received entity; for
                            // example, a reply of [A, B] reaches the view as [全部, A, B].
                            LinkedList<MatchTypeEntity.ListBean> list=new LinkedList<>();
                            MatchTypeEntity.ListBean listBean=new MatchTypeEntity.ListBean();
                            listBean.setName("全部");
                            listBean.setId("");
                            list.addAll(entity.getData().getList());
                            list.addFirst(listBean);
                            MatchTypeEntity matchTypeEntity=new MatchTypeEntity();
                            matchTypeEntity.setList(list);
                            getView().appSync(true, entity.getMessage(), matchTypeEntity);
                            getView().hideProgress();
                        } else {
                            // No category: the view shows its no-data state.
                            getView().appSync(true, entity == null ? "" : entity.getMessage(), null);
                            getView().hideProgress();
                        }

                    }
                });

    }

    public void advertList() {
        //获取app启动图

        HashMap<String, String> hashMap = new HashMap<>();
        // Fixed type and sub_type values are sent as the request parameters, alongside the
        // standard head map.
        hashMap.put("type", "1");
        hashMap.put("sub_type", "2");
        appApiHelper.createApiService().advertList(new BaseHeadMap(),hashMap)
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<AdvertListEntity>>() {
                    @Override
                    public void onError(HttpException exception) {
                        getView().hideProgress();
                        getView().advertList(false, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<AdvertListEntity> entity) {
                        getView().hideProgress();
                        // The received data object goes to the view as it is, unlike
                        // otherCategory, which reshapes it.
                        getView().advertList(true, entity.getData());
                    }
                });

    }
}
