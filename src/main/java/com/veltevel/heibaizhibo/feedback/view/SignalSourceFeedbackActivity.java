/*
 * Shows a layout resource and nothing else: both init hooks are empty, and isTranslucentStatusBar
 * answers false to the base activity.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.os.Bundle;

import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;

public class SignalSourceFeedbackActivity extends BaseAppActivity {

  @Override
  protected void initData() {

  }

  @Override
  public int setLayoutId() {
    return R.layout.feedback_activity_signal_source_feedback;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected boolean isTranslucentStatusBar() {
    return false;
  }
}
