/*
 * Loads one page of the match listing and books a live for the user, and reports each outcome to
 * the attached MatchIndexView. Each call builds a parameter map and sends it through the shared
 * API service with fresh BaseHeadMap headers. The response goes through handleResult and then the
 * view's lifecycle binding before the subscriber calls the view back. getView() is used both to
 * bind and to call back, so a view must be attached when a request is made and when it completes.
 */
package com.veltevel.heibaizhibo.match.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.match.MatchItemEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MatchIndexPresenter extends BasePresenter<MatchIndexView> {
    /**
     * The shared API helper from the application; every request in this presenter is built from
     * it.
     */
    private AppApiHelper appApiHelper = AppleApplication.getApiHelper();

    /**
     * The page number is passed back to the view on both success and failure, so the view can tell
     * which page arrived or failed. The page size is fixed at "20", and user_id is sent only while
     * a user is logged in.
     */
    public void appIndex(final int page, String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("class1", classId);
        params.put("page", page);
        params.put("size", "20");
        if (UserInfo.getInstance().isLogin()){
            params.put("user_id", UserInfo.getInstance().getId());
        }
        appApiHelper.createApiService().appIndex(new BaseHeadMap(), params)
                .compose(appApiHelper.<BaseResultEntity<MatchItemEntity>>handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<MatchItemEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        // A failed page is reported with a null entity.
                        getView().appIndex(false, page, null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<MatchItemEntity> result) {
                        getView().appIndex(true, page, result.getData());
                        getView().hideProgress();
                    }
                });
    }

    /**
     * Only live_id, taken from bean.getId(), goes to the server. bean and both positions are
     * handed back unchanged in resultOrder so the view can update that row. On error the view gets
     * the exception's display message instead.
     */
    public void order(final MatchItemEntity.ListBean bean, final int groupPosition, final int childPosition) {
        Map<String, Integer> params = new HashMap<>();
        params.put("live_id", bean.getId());
        appApiHelper.createApiService().order(new BaseHeadMap(), params)
                .compose(appApiHelper.<BaseResultEntity>handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().resultError(e.getDisplayMessage());
                    }
                    @Override
                    public void onNextData(BaseResultEntity result) {
                        getView().hideProgress();
                        getView().resultOrder(bean, groupPosition, childPosition);
                    }
                });
    }
}
