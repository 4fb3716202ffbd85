/*
 * A fragment subclass whose layout id is 0 and whose view and data setup hooks do nothing.
 */
package com.veltevel.heibaizhibo.view;

import com.veltevel.common.base.BaseAppFragment;

public class BaBallRankFragement extends BaseAppFragment {

    @Override
    public int getFragmentLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
