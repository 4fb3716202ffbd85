/*
 * A dialog with a single slider. Progress that reaches the maximum while the dialog is showing
 * dismisses it and then tells the listener, if one is set. Releasing the thumb short of the
 * maximum resets it to zero, so a partial drag never counts.
 */
package com.veltevel.heibaizhibo.login.view.captcha;

import android.app.Activity;
import android.widget.SeekBar;

import com.base.common.BaseDialog;
import com.veltevel.R;
import com.veltevel.common.view.captcha.TextSeekbar;

/**
 * Slider check shown before an SMS code is sent: dragging the slider to the end calls
 * captchaAccess() and closes the dialog; letting go earlier puts the slider back.
 */
public class CaptchaDialog extends BaseDialog {
    /**
     * May be null; a completed slide then just closes the dialog.
     */
    private CaptchaDialogListener captchaDialogListener;

    public interface CaptchaDialogListener {
        void captchaAccess();
    }

    public CaptchaDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setCaptchaDialogListener(CaptchaDialogListener captchaDialogListener) {
        this.captchaDialogListener = captchaDialogListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_captcha;
    }

    @Override
    protected void initView() {
        TextSeekbar seekbar = findViewById(R.id.captchaSeekbar);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isShowing() keeps the success path to a single run, since progress can report
                // the maximum again after dismiss().
                if (progress >= seekBar.getMax() && isShowing()) {
                    // The dialog is dismissed before the listener runs, so the callback sees it
                    // already closed.
                    dismiss();
                    if (captchaDialogListener != null) {
                        captchaDialogListener.captchaAccess();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For example, with a maximum of 100, releasing at 80 snaps the slider back to 0,
                // while releasing at 100 leaves it there.
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void goShow() {
        // Lets a tap outside close the dialog before it is shown; this path does not call the
        // listener.
        setCanceledOnTouchOutside(true);
        show();
    }
}
