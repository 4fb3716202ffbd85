/*
 * Shows a page in a WebView using the url and title passed in the launching intent. It configures
 * the WebView's settings and keeps every link navigation inside that same WebView. It also exposes
 * this activity to page scripts, so the page can call info(). info() builds a MatchH5Info of
 * client details on the UI thread and sends it back as JSON to the page's gq.jsCallBack. Login
 * tokens are added only when the current page shares scheme and host with H5_PATH.
 */
package com.veltevel.heibaizhibo.webview;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.utils.SystemUtil;
import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.base.BaseAppActivity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.common.MatchH5Info;

public class BaseH5Activity extends BaseAppActivity {

    /**
     * Used in two ways: to decide whether login tokens go to the page, and as the h5Path value
     * sent to it.
     */
    private static final String H5_PATH = "https://appapi.sample-live.example/h5";

    @BindView(R.id.layout_back)
    LinearLayout layout_back;


    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.webview)
    WebView mBaseWebView;

    /**
     * Both are read from intent extras in initData, and each is null if its extra was not
     * supplied.
     */
    private String url;
    private String title;


    @Override
    public int setLayoutId() {
        return R.layout.activity_h5_info;
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        text_title.setText(title);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        //设置的作用是javascript在Android4.2上 页面某些内容需要手动触发js来播放音频、视频等
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The check is strictly greater than LOLLIPOP, so API 21 keeps the default
            // mixed-content behaviour and only API 22 and above get this mode.
            mBaseWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // On API 17 and above, only methods marked @JavascriptInterface are callable from the page
        // through this name, which here means info().
        mBaseWebView.addJavascriptInterface(BaseH5Activity.this, "GunqiuAndroidClient");
        mBaseWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        String useragent = mBaseWebView.getSettings().getUserAgentString();
        // Pages see the default user agent followed by two spaces and a GQapp/ token carrying the
        // app's version name.
        mBaseWebView.getSettings().setUserAgentString(useragent + "  GQapp/" + SystemUtil.getVersionName(this));
        WebSettings mWebSettings = mBaseWebView.getSettings();

        //设置 缓存模式
        mBaseWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBaseWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启 database storage API 功能
        mBaseWebView.getSettings().setDatabaseEnabled(true);
        //设置数据库缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache";
        // The database and application-cache paths point at the same directory under the app's
        // internal files dir.
        mBaseWebView.getSettings().setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        mBaseWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebSettings.setJavaScriptEnabled(true);
        mBaseWebView.getSettings().setAppCacheEnabled(true);//开启 Application Caches 功能
        mWebSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mWebSettings.setUseWideViewPort(true);// 支持 viewport
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setAllowFileAccess(false);//不允许访问文件
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        //设置的作用是javascript在Android4.2上 页面某些内容需要手动触发js来播放音频、视频等
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Resets the scroll position before the first load.
        mBaseWebView.scrollTo(0, 0);
        mBaseWebView.setWebChromeClient(new WebChromeClient());
        mBaseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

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
        // Loading comes last so the first page is fetched with all the settings, the user agent
        // and both clients already in place.
        mBaseWebView.loadUrl(url);

    }

    /**
     * The WebView calls this on a background thread, not the UI thread, so the work is posted to
     * the UI thread, where the WebView's getUrl and loadUrl must run.
     */
    @JavascriptInterface
    public void info() {
        Log.e("H5获取信息", "H5获取信息");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.e("HU", "javascript==info===json=" );
                    // The check uses the URL of whatever page is loaded right now, not the url
                    // extra, so a page reached by a link is judged on its own host.
                    boolean h5Page = isH5Page(mBaseWebView.getUrl(), H5_PATH);
                    MatchH5Info matchH5Info = new MatchH5Info();
                    if (h5Page) {
                        matchH5Info.setToken(UserInfo.getInstance().getToken());
                    }
                    matchH5Info.setPlatform("2");
                    matchH5Info.setVisit("1");
                    matchH5Info.setVersion(AppleApplication.clientVersion);
                    matchH5Info.setResource("android");
                    matchH5Info.setSysVersion(AppleApplication.sysVersion);
                    matchH5Info.setPackageName(SystemUtil.getPackageName(BaseH5Activity.this));
                    matchH5Info.setH5Path(H5_PATH);
                    if (h5Page) {
                        matchH5Info.setMobile_token(UserInfo.getInstance().getMobile_token());
                    }
                    // Every other field, platform, visit, version, resource, system version,
                    // package name, H5 path and store, is sent no matter which host the page is
                    // on.
                    matchH5Info.setStore("INIT");
                    Log.e("HU", "javascript==info===h5Page=" + h5Page);
                    // The reply is delivered by loading a javascript: URL that calls gq.jsCallBack
                    // with 'info' and the JSON wrapped in single quotes.
                    mBaseWebView.loadUrl("javascript:gq.jsCallBack('info','" + new Gson().toJson(matchH5Info) + "');");

                } catch (Exception e) {
                    // Any exception is only printed, and the page then receives no callback.
                    e.printStackTrace();
                }

            }

        });
    }

    /** Whether the page is on the scheme and host of the given H5 path. */
    static boolean isH5Page(String pageUrl, String h5Path) {
        // A null or empty page URL returns false, so no tokens are attached.
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri h5 = Uri.parse(h5Path);
        // Only scheme and host are compared, case-insensitively, and the path is ignored. So a
        // page on the same host under another path matches, while the same host over a different
        // scheme does not. A page URL with no host gives null here and does not match. h5Path
        // itself must have both a scheme and a host, or this line throws.
        return h5.getScheme().equalsIgnoreCase(page.getScheme())
                && h5.getHost().equalsIgnoreCase(page.getHost());
    }

}
