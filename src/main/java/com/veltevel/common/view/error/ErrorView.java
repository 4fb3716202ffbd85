/*
 * A FrameLayout overlay that switches between loading, error-with-retry, no-data, custom
 * image/message and no-network panels. Each panel is inflated from its ViewStub in
 * layout_error_view on first use, cached in a field, and afterwards only toggled visible. Each
 * show method makes this view visible and hides the other panels before revealing its own.
 * hasNetwork() has a side effect: when offline it switches to the no-network panel, which is how
 * showError, showLoging and dismiss fall back. The retry buttons call the listener only while
 * connected.
 */
package com.veltevel.common.view.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.base.utils.NetworkUtils;
import com.base.utils.Toasts;
import com.veltevel.R;

public class ErrorView extends FrameLayout {

    /**
     * Holds whatever inflate returned, and all stub lookups go through it, so it decides which
     * hierarchy the panels live in.
     */
    public View mRootView;
    /**
     * Each stays null until its stub is first inflated; hideAllPanels skips the null ones.
     */
    public View noDataView, errorView, showView, noNetworkView, mloadingView;
    /**
     * May be null; retry clicks then do nothing past the network check.
     */
    ErrorRetryListener errorRetryListener;

    public ErrorView(Context context) {
        super(context);

        init();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ErrorView(Context context, ViewGroup rootView) {
        super(context);
        init(rootView);
    }


    private void init() {

        // Inflating with this view as root attaches the layout here and returns this view, so
        // mRootView is this.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_view, this);

        // Starts hidden until a show method runs.
        setVisibility(GONE);

    }


    private void init(ViewGroup rootView) {

        // With attachToRoot true, inflate returns rootView, so the panels are added to the
        // caller's group, and setVisibility on this view does not hide them.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_view, rootView, true);

        setVisibility(GONE);

    }


    public void showError() {

        // Uses the default no-network image and message.
        showError(R.mipmap.common_loading_nonetwork, "网络不给力");
    }

    /**
     * Unlike showError and showLoging, this runs without any network check.
     */
    public void showView(int res, String msg) {
        setVisibility(VISIBLE);
        hideAllPanels();
        if (showView == null) {
            ViewStub errorViewStub = mRootView.findViewById(R.id.stub_show);
            // A ViewStub leaves the hierarchy once inflated, so inflate only runs while the stub
            // still has a parent.
            if (errorViewStub.getParent() != null) {
                showView = errorViewStub.inflate();

            }
        } else {
            showView.setVisibility(VISIBLE);
        }
        AppCompatTextView resultTxt = showView.findViewById(R.id.error_tv);
        AppCompatImageView errorImg = showView.findViewById(R.id.error_img);

        // A null or empty msg keeps the text already in the layout.
        if (!TextUtils.isEmpty(msg)) {
            resultTxt.setText(msg);
        }
        // res 0 hides the image, -1 selects the default no-network image, and any other value is
        // used as a drawable resource id.
        if (res == 0) {
            errorImg.setVisibility(GONE);
        } else {
            if (res == -1) {
                errorImg.setImageResource(R.mipmap.common_loading_nonetwork);
            } else {
                errorImg.setImageResource(res);
            }
        }


    }

    public void showError(int res, String msg) {
        setVisibility(VISIBLE);
        // When offline, hasNetwork() has already shown the no-network panel, so the error panel is
        // not shown.
        if (!hasNetwork()) {
            return;
        }
        hideAllPanels();

        if (errorView == null) {
            ViewStub errorViewStub = mRootView.findViewById(R.id.stub_error);
            // The stub is replaced after inflating, so a later findViewById for it fails; the
            // result is therefore cached in errorView.
            errorView = errorViewStub.inflate();
        } else {
            errorView.setVisibility(VISIBLE);
        }
        AppCompatTextView resultTxt = errorView.findViewById(R.id.error_tv);
        AppCompatImageView errorImg = errorView.findViewById(R.id.error_img);
        AppCompatButton errorBtn = errorView.findViewById(R.id.btnError);

        if (!TextUtils.isEmpty(msg)) {
            resultTxt.setText(msg);

        }
        if (res == 0) {
            errorImg.setVisibility(GONE);
        } else {
            if (res == -1) {
                errorImg.setImageResource(R.mipmap.common_loading_nonetwork);
            } else {
                errorImg.setImageResource(res);
            }
        }
        // The listener is set again on every call; an offline click switches to the no-network
        // panel instead of retrying.
        errorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasNetwork()) {
                    return;
                }
                if (errorRetryListener != null) {
                    errorRetryListener.onRetry();
                }
            }
        });


    }


    public void showNoData() {
        setVisibility(VISIBLE);
        hideAllPanels();
        if (noDataView == null) {
            ViewStub noDataViewStub = mRootView.findViewById(R.id.stub_no_data);
            noDataView = noDataViewStub.inflate();
        } else {
            noDataView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the no-data panel with hintText in txtNoData, replacing whatever text it held before.
     */
    public void showNoData(String hintText) {
        setVisibility(VISIBLE);
        hideAllPanels();
        if (noDataView == null) {
            ViewStub noDataViewStub = mRootView.findViewById(R.id.stub_no_data);
            noDataView = noDataViewStub.inflate();
        }
        noDataView.setVisibility(VISIBLE);
        AppCompatTextView textView = noDataView.findViewById(R.id.txtNoData);
        textView.setText(hintText);

    }

    /**
     * Reached only through hasNetwork() when the device is not connected.
     */
    private void showNoNetwork() {
        setVisibility(VISIBLE);
        hideAllPanels();
        if (noNetworkView == null) {
            ViewStub noDataViewStub = mRootView.findViewById(R.id.stub_no_network);
            noNetworkView = noDataViewStub.inflate();
        } else {
            noNetworkView.setVisibility(VISIBLE);
        }

        noNetworkView.findViewById(R.id.btnNoWorkError).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                // While still offline, a click only shows a toast and stays on this panel.
                if (!NetworkUtils.isConnected(getContext())) {
                    Toasts.show("当前设备无网络!");
                    return;
                }
                if (errorRetryListener != null) {
                    errorRetryListener.onRetry();
                }
            }
        });

    }

    /**
     * Returns whether the device is connected, and when it is not, switches to the no-network
     * panel before returning false.
     */
    public boolean hasNetwork() {
        if (!NetworkUtils.isConnected(getContext())) {

            showNoNetwork();
            return false;
        }
        return true;
    }


    /**
     * Hides only panels already inflated; synchronized on this instance.
     */
    private synchronized void hideAllPanels() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        Log.e("HU", "showError=========mloadingView========" + mloadingView + "==noDataView=" + noDataView);
        if (mloadingView != null) {
            mloadingView.setVisibility(GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(GONE);
        }
        if (showView != null) {
            showView.setVisibility(GONE);
        }

        if (noNetworkView != null) {
            noNetworkView.setVisibility(GONE);
        }

    }

    public void setErrorRetryListener(ErrorRetryListener errorRetryListener) {
        this.errorRetryListener = errorRetryListener;
    }


    /**
     * Shows the loading panel only while connected; offline, the no-network panel appears instead.
     */
    public void showLoging() {
        setVisibility(VISIBLE);
        if (!hasNetwork()) {
            return;
        }
        hideAllPanels();
        if (mloadingView == null) {
            ViewStub noDataViewStub = mRootView.findViewById(R.id.stub_loading);
            mloadingView = noDataViewStub.inflate();
        } else {
            mloadingView.setVisibility(VISIBLE);
        }


    }

    /**
     * Called from the error and no-network retry buttons when the device is connected.
     */
    public interface ErrorRetryListener {
        void onRetry();
    }

    /**
     * While offline nothing is hidden and the no-network panel is shown. Hides the panels and this
     * view, never the root view that the panels were inflated into.
     */
    public void dismiss() {

        if (!hasNetwork()) {
            return;
        }
        hideAllPanels();
        setVisibility(GONE);
    }
}
