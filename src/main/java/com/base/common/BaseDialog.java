package com.base.common;

import android.app.Activity;
import android.app.Dialog;

import butterknife.ButterKnife;

/**
 * Sets layoutId(), binds the views, then runs initView() and initData(), all in the constructor,
 * so a dialog is ready to fill as soon as it is made.
 */
public abstract class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void goShow() {
        show();
    }
}
