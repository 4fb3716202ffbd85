/*
 * Success screen shown after a report is sent. It only sets the feedback_suc layout and finishes
 * itself when txtGoMain is tapped; the form has already closed itself by then.
 */
package com.veltevel.heibaizhibo.feedback.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;

public class FeedbackSucActivity extends BaseAppActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayoutId() {
        return R.layout.feedback_suc;
    }

    @OnClick(R.id.txtGoMain)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtGoMain:
                finish();
                break;
        }
    }
}
