/*
 * Callbacks the presenter uses to pass category-load and report-submission results back to the
 * screen, each with a success flag.
 */
package com.veltevel.heibaizhibo.feedback.mvp;

import com.base.mvp.common.IBaseView;
import com.veltevel.heibaizhibo.entity.feedback.FeedbackTypeEntity;

public interface FeedbackView extends IBaseView {
    void reportCategory(boolean status ,FeedbackTypeEntity feedbackTypeEntity);
    void userReport(boolean status,String msg);

}
