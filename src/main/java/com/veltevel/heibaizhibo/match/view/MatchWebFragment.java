/*
 * Hosts a match detail web page in a WebView and exposes this fragment to page script under the
 * name "GunqiuAndroidClient". The constructor stores the page url and detail bean both in fields
 * and in the arguments Bundle, and initData reads them back before it configures the WebView,
 * keeps all navigation inside it and loads the url. Page script calls info, recieveLive or
 * goLogin. The first two build JSON on the UI thread and push it into the page by loading a
 * javascript: URL that calls gq.jsCallBack. onResume reloads the page on every resume.
 */
package com.veltevel.heibaizhibo.match.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.base.common.BaseFragment;
import com.base.utils.SystemUtil;
import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.entity.match.MatchDetailEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.match.common.MatchH5Info;

/**
 * 比赛详情的网页
 */
public class MatchWebFragment extends BaseFragment {
    /**
     * Assigned by MatchWebFragment_ViewBinding from the layout's webView id and set back to null
     * when it unbinds.
     */
    @BindView(R.id.webView)
    WebView mBaseWebView;
    /**
     * The first page loaded, and the reference origin that isInitialOrigin checks the current page
     * against.
     */
    private String url;
    MatchDetailEntity.DetailBean detailBean;

    /**
     * The values go into arguments as well as fields, so a fragment recreated by the system
     * through the no-arg constructor gets them back in initData.
     */
    public MatchWebFragment(String url, MatchDetailEntity.DetailBean infoEntity) {
        this.url = url;
        this.detailBean = infoEntity;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("detailBean", infoEntity);
        setArguments(args);
    }

    /**
     * Leaves url and detailBean null until initData restores them from arguments, if any were set.
     */
    public MatchWebFragment() {
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.match_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When arguments exist they overwrite the fields; otherwise the constructor values stay.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            detailBean = (MatchDetailEntity.DetailBean) getArguments().getSerializable("detailBean");
        }
        mBaseWebView.addJavascriptInterface(this, "GunqiuAndroidClient");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mBaseWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mBaseWebView.getSettings().setBlockNetworkImage(false);
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String userAgent = mBaseWebView.getSettings().getUserAgentString();
        // Appends two spaces, "GQapp/" and the app version name to the default user agent, e.g.
        // "<default>  GQapp/1.2.0".
        mBaseWebView.getSettings().setUserAgentString(userAgent + "  GQapp/" + SystemUtil.getVersionName(getContext()));

        WebSettings settings = mBaseWebView.getSettings();
        //设置 缓存模式
        mBaseWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 提高渲染优先级
        mBaseWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启  database storage  API 功能
        mBaseWebView.getSettings().setDatabaseEnabled(true);
        //设置数据库    缓存路径
        String cacheDirPath = getContext().getFilesDir().getAbsolutePath() + "/cache";
        // Database and application cache share one directory under the app's files dir, ending in
        // "/cache".
        mBaseWebView.getSettings().setDatabasePath(cacheDirPath);
        // 设置Application  Cache  路径
        mBaseWebView.getSettings().setAppCachePath(cacheDirPath);
        settings.setJavaScriptEnabled(true); //支持js
        mBaseWebView.getSettings().setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true); //local storage
        settings.setUseWideViewPort(true); //支持viewport
        settings.setLoadWithOverviewMode(true); //设置html自适应屏幕
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBaseWebView.scrollTo(0, 0);
        mBaseWebView.setWebChromeClient(new WebChromeClient());
        mBaseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);

            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);

            }

            // Returning true for every URL keeps all navigation in this WebView. Non-empty URLs
            // are loaded here, and empty ones are ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(url)) {
                    mBaseWebView.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Runs after all settings and both clients are set, so the first request already uses
        // them.
        mBaseWebView.loadUrl(url);
    }

    /**
     * Bridge calls do not arrive on the UI thread, so the WebView work is posted to it with
     * runOnUiThread.
     */
    @JavascriptInterface
    public void info() {
        Log.e("H5获取信息", "H5获取信息");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("HU","javascript==info===json=");
                    MatchH5Info matchH5info = new MatchH5Info();
                    // Token and mobile_token are added only while the current page shares scheme,
                    // host and port with url. After navigating to another host, both fields stay
                    // unset.
                    boolean sameOrigin = isInitialOrigin(mBaseWebView.getUrl());
                    if (sameOrigin) {
                        matchH5info.setToken(UserInfo.getInstance().getToken());
                    }
                    matchH5info.setPlatform("2");
                    matchH5info.setVisit("1");
                    matchH5info.setVersion(AppleApplication.clientVersion);
                    matchH5info.setResource("android");
                    matchH5info.setSysVersion(AppleApplication.sysVersion);
                    matchH5info.setPackageName(SystemUtil.getPackageName(getContext()));
                    matchH5info.setH5Path("https://appapi.example/h5");
                    if (sameOrigin) {
                        matchH5info.setMobile_token(UserInfo.getInstance().getMobile_token());
                    }
                    matchH5info.setStore("INIT");

                    Log.e("HU","javascript==info===json=");
                    // The JSON is placed inside a single-quoted JavaScript string and passed to
                    // gq.jsCallBack under the key 'info'.
                    mBaseWebView.loadUrl("javascript:gq.jsCallBack('info','"+ new Gson().toJson(matchH5info) +"');");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isInitialOrigin(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @JavascriptInterface
    public void recieveLive() {
        Log.e("HU","javascript==info===json=");
        Log.e("H5获取信息1", "H5获取信息1");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This changes the shared detailBean itself on each call, and the whole bean
                    // is then sent as JSON under the key 'recieveLive'. If detailBean is null, the
                    // exception is caught and only printed.
                    detailBean.setStore("live/INFO");
                    Log.e("HU","javascript==info===new Gson().toJson(detailBean)="+new Gson().toJson(detailBean));
                    mBaseWebView.loadUrl("javascript:gq.jsCallBack('recieveLive','"+ new Gson().toJson(detailBean) +"');");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void goLogin() {
        // Starts LoginActivity directly from the calling thread through the fragment's context,
        // without posting to the UI thread.
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the page again on each resume, including the return from a LoginActivity opened
        // by goLogin.
        mBaseWebView.reload();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
