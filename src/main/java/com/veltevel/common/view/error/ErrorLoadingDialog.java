/*
 * A progress dialog that the back key and outside touches cannot close; only dismiss() closes it.
 * Repeated show() or dismiss() calls are ignored by checking isShowing() first. onCreate builds
 * the content in code: a vertical container sized from the display width, holding one centered
 * spinner.
 */
package com.veltevel.common.view.error;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.veltevel.R;

/**
 * 不可CANCLE的*dialog
 */
public class ErrorLoadingDialog extends ProgressDialog {


    @Override
    public void show() {
        // A second show() while already visible returns here, so callers can call it freely
        // without stacking.
        if(isShowing()){
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if(isShowing()){
            super.dismiss();
        }
    }

    public ErrorLoadingDialog(Context context) {
        super(context, R.style.LoadingProgressDialog);
    }

    public ErrorLoadingDialog(Context context, ViewGroup rootView) {
        super(context);
    }

    public ErrorLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags off, dismiss() is the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(100, 0, 0, 0));
        drawable.setCornerRadius(15);

        Context context = getContext();
        LinearLayout progressDialogContainer = new LinearLayout(context);

        progressDialogContainer.setOrientation(LinearLayout.VERTICAL);

        // Both sides come from the full display width, with fractions dropped by the int cast:
        // 1080 px gives a 432 by 308 container.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                (int) (getWidth() / 2.5), (int) (getWidth() / 3.5));
        progressDialogContainer.setLayoutParams(contentParams);
        progressDialogContainer.setGravity(Gravity.CENTER);

        // The spinner is a square of width/8, so 135 by 135 at a width of 1080.
        LinearLayout.LayoutParams progressBarParent = new LinearLayout.LayoutParams(getWidth()/8,
                getWidth() /8);
        progressBarParent.gravity = Gravity.CENTER;
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(progressBarParent);
        progressDialogContainer.addView(progressBar);

        setContentView(progressDialogContainer, contentParams);
    }

    private int getWidth() {
        // This reads the default display size on every call and returns the x value of the Point,
        // the width in pixels.
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }




}
