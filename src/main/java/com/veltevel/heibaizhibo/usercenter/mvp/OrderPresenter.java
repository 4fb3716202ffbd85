/*
 * Loads the user's order list and cancels one order by live id, reporting through OrderView.
 * loadOrder reports failure as a null OrderEntity. cancelOrder reports failure as a message and
 * success as the live id it was called with. Both methods return without a request or callback
 * when no user is logged in.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {

    private AppApiHelper appApiHelper;

    public OrderPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    public void loadOrder() {
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        appApiHelper.createApiService()
                .loadOrder(new BaseHeadMap())
                .compose(appApiHelper.<BaseResultEntity<OrderEntity>>handleResult())
                .compose(getView().<BaseResultEntity<OrderEntity>>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<OrderEntity>>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        // null stands for failure here; the list has no separate error callback.
                        getView().resultOrderList(null);
                    }

                    @Override
                    public void onNextData(BaseResultEntity<OrderEntity> data) {
                        getView().hideProgress();
                        getView().resultOrderList(data.getData());
                    }
                });
    }

    /**
     * live_id is final so the success callback can hand the same id back to the view.
     */
    public void cancelOrder(final int live_id) {
        if (!UserInfo.getInstance().isLogin) {
            return;
        }
        Map<String, Integer> params = new HashMap<>();
        params.put("live_id", live_id);
        // The cancel goes through the order endpoint with only live_id. The result type is the
        // bare BaseResultEntity, and its body is not read on success.
        appApiHelper.createApiService()
                .order(new BaseHeadMap(), params)
                .compose(appApiHelper.<BaseResultEntity>handleResult())
                .compose(getView().<BaseResultEntity>bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity>() {
                    @Override
                    public void onError(HttpException e) {
                        getView().hideProgress();
                        getView().resultError(e.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity data) {
                        getView().hideProgress();
                        getView().resultOrder(live_id);
                    }
                });
    }
}
