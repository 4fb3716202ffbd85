package com.veltevel.heibaizhibo.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of BaseWebViewFragment; the fragment's chrome client moves full-screen page video
 * into videoLayout.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
