/*
 * Hosts a BaseWebViewFragment in the flContent container, handing it every extra from the
 * launching intent. setLayoutId applies dark status-bar text and the statusBarBg colour before
 * returning the empty layout. initData then builds the fragment and shows it through
 * switchFragment.
 */
package com.veltevel.heibaizhibo.webview;

import android.os.Bundle;

import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppActivity;

public class BaseWebActivity extends BaseAppActivity {
    BaseWebViewFragment webViewFragment;

    @Override
    public int setLayoutId() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.statusBarBg));
        return R.layout.layout_empter_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empter_default);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        webViewFragment = new BaseWebViewFragment(bundle);
        switchFragment(webViewFragment);
    }

    /**
     * Always targets flContent, which must exist in layout_empter_default.
     */
    public void switchFragment(BaseWebViewFragment fragment) {
        switchFragment(fragment, R.id.flContent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
