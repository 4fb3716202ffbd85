package com.veltevel.common.view.loading;

import android.app.Activity;

import com.veltevel.common.view.error.ErrorLoadingDialog;

/**
 * The plain loading spinner; show and dismiss are safe to repeat.
 */
public class LoadingDialog extends ErrorLoadingDialog {

    public LoadingDialog(Activity activity) {
        super(activity);
    }
}
