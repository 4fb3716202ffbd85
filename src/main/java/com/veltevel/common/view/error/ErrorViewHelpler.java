/*
 * Static helpers that put one full-size ErrorView, with id error_view, into a RelativeLayout or
 * FrameLayout. They reuse an existing one when the group already holds it, and take it out again
 * on dismiss.
 */
package com.veltevel.common.view.error;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.veltevel.R;

public class ErrorViewHelpler {

    public static void showError(Context context, ViewGroup rootView, int res, String msg){

        // findViewById searches the whole subtree, so a nested error_view is reused rather than a
        // second one added.
        if(rootView.findViewById(R.id.error_view) != null){
            ErrorView errorView = rootView.findViewById(R.id.error_view);
            errorView.showError(res, msg);
        }else{
            init(context, rootView).showError(res, msg);
        }


    }

    public static void dismiss(ViewGroup rootView) {
        if(rootView.findViewById(R.id.error_view) != null){
            ErrorView errorView = rootView.findViewById(R.id.error_view);
            // Offline, this call returns early and shows the no-network panel, but the next line
            // still removes the view.
            errorView.dismiss();
            rootView.removeView(rootView.findViewById(R.id.error_view));
        }
    }

    public static ErrorView init(Context context, ViewGroup parent){

        // Any other parent type throws IllegalStateException before anything is added.
        if(!(parent instanceof RelativeLayout) && !(parent instanceof FrameLayout)){
            throw new IllegalStateException("viewgroup must be  instance of RelativeLayout or FrameLayout");
        }
        ErrorView errorView = new ErrorView(context);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This id is how showError and dismiss find the overlay later.
        errorView.setId(R.id.error_view);
        parent.addView(errorView);

        return errorView;
    }
}
