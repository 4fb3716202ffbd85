/*
 * Callbacks TaskPresenter uses to deliver a sign-in result, the task list, or an error message
 * string to the screen.
 */
package com.veltevel.heibaizhibo.usercenter.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.usercenter.SignEntity;
import com.veltevel.heibaizhibo.entity.usercenter.TaskEntity;

public interface TaskView extends IBaseView {
    void resultError(String msg);

    void resultTask(TaskEntity entity);

    void resultSign(SignEntity entity);
}
