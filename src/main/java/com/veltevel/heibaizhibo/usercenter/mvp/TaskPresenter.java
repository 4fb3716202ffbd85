/*
 * Fetches the sign-in result and the task list for a logged-in user and hands each outcome to the
 * attached TaskView. Each method first reads the shared UserInfo login flag and returns without
 * any view callback when it is false. Otherwise it builds a request from the API helper, runs it
 * through the helper's result handling and the view's lifecycle binding, and reports either the
 * data or the HttpException's display message to the view.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.drager.AppApiHelper;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

public class TaskPresenter extends BasePresenter<TaskView> {
    /**
     * Obtained once from the application in the constructor and reused for every request this
     * presenter starts.
     */
    private AppApiHelper appApiHelper;

    public TaskPresenter() {
        appApiHelper = AppleApplication.getApiHelper();
    }

    /**
     * @describe 签到
     */
    public void sign() {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        // The sign request is bound with true, and both callbacks call hideProgress before
        // reporting, so the view's progress state is closed on success and on failure alike.
        appApiHelper.createApiService()
                .sign(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(true))
                .subscribe(new RxResSubscriber<BaseResultEntity<SignEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().hideProgress();
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<SignEntity> baseEntity) {
                        getView().hideProgress();
                        getView().resultSign(baseEntity.getData());
                    }
                });
    }

    /**
     * @describe 任务列表
     */
    public void loadTask() {
        // 是否登录
        if (!UserInfo.getInstance().isLogin) {
            return;
        }

        // Unlike sign, the task list is bound with false and neither callback touches the progress
        // indicator; errors and data go straight to the view.
        appApiHelper.createApiService()
                .loadTask(new BaseHeadMap())
                .compose(appApiHelper.handleResult())
                .compose(getView().bindLifeycle(false))
                .subscribe(new RxResSubscriber<BaseResultEntity<TaskEntity>>() {
                    @Override
                    public void onError(HttpException ex) {
                        getView().resultError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNextData(BaseResultEntity<TaskEntity> baseEntity) {
                        getView().resultTask(baseEntity.getData());
                    }
                });
    }

}
