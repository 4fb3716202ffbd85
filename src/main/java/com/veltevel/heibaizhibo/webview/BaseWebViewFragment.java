/*
 * Shows a web page inside the app. initView reads the arguments, or an empty Bundle when there are
 * none, so a missing title becomes null rather than an error. It also enables JavaScript and DOM
 * storage and installs a view client and a chrome client. initData loads only when arguments exist
 * and hold a non-null "path". The two layouts swap visibility when a custom view is shown or
 * hidden, so exactly one of them is visible.
 */
package com.veltevel.heibaizhibo.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;

/**
 * In-app web page for BaseWebActivity: loads the extra "path", shows "title"; back closes the
 * activity. A page's full-screen video is shown in videoLayout in place of the page.
 */
public class BaseWebViewFragment extends BaseAppFragment {
    @BindView(R.id.heibai_web)
    VideoEnabledWebView webView;
    /**
     * The page's container; hidden while a custom view is shown.
     */
    @BindView(R.id.nonVideoLayout)
    RelativeLayout nonVideoLayout;
    /**
     * Empty except while a custom view is shown; onHideCustomView removes all its children.
     */
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtWebTitle)
    TextView txtWebTitle;
    @BindView(R.id.layTitle)
    RelativeLayout layTitle;

    /**
     * Fragments are re-created through the no-argument constructor, and the arguments set by the
     * other constructor are restored with them.
     */
    public BaseWebViewFragment() {
    }

    public BaseWebViewFragment(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_base_web;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        txtWebTitle.setText(bundle.getString("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps each followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The page is hidden first, so only the supplied view fills the screen until
                // onHideCustomView reverses these steps.
                nonVideoLayout.setVisibility(View.GONE);
                videoLayout.addView(view);
                videoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                videoLayout.removeAllViews();
                videoLayout.setVisibility(View.GONE);
                nonVideoLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        String path = getArguments() == null ? null : getArguments().getString("path");
        if (path != null) {
            webView.loadUrl(path);
        }
    }

    @OnClick({R.id.imgBack, R.id.txtWebTitle})
    public void onViewClicked(View view) {
        // txtWebTitle is routed here too, but a tap on it does nothing.
        if (view.getId() == R.id.imgBack) {
            requireActivity().finish();
        }
    }
}
