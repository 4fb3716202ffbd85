/*
 * Shows a web page whose address and heading come from the launching intent, and lets script in
 * that page call back into the activity. initData reads the "url" and "title" extras and makes the
 * back button finish the activity. It then registers the activity as the page's JavaScript object,
 * configures the WebView and its clients, and finally loads the URL. Page script can call openH5
 * to open another page in BaseH5Activity, or info, which answers by running gq.jsCallBack('info',
 * json) inside the page. Bridge calls arrive off the main thread, so info posts its WebView work
 * to the UI thread.
 */
package com.veltevel.heibaizhibo.webview;

import android.content.Intent;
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
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.common.MatchH5Info;

import org.json.JSONObject;

public class BaseUrlAcivity extends BaseAppActivity {

    /**
     * Compared with the current page URL to decide whether login tokens go into the info reply; it
     * is also sent to the page as its h5Path.
     */
    private static final String H5_PATH = "https://appapi.streaming.example/h5";

    @BindView(R.id.webview)
    WebView mBaseWebView;
    private String title;
    private String url;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;//返回按钮;
    @BindView(R.id.text_ttxz)
    TextView text_ttxz;//标题;

    @Override
    protected void initData() {
        // Either extra may be missing; a null title leaves the heading text empty.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        text_ttxz.setText(title);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 向页面注入 JS 接口对象，页面可调用 openH5 / info
         * */
        mBaseWebView.addJavascriptInterface(this, "GunqiuAndroidClient");
        // Lets page audio and video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The test is strictly greater than, so on API 21 itself the WebView keeps its default;
        // from API 22 on, plain-HTTP resources inside an HTTPS page are blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mBaseWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mBaseWebView.getSettings().setBlockNetworkImage(false);
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        String userAgent = mBaseWebView.getSettings().getUserAgentString();
        // Appends two spaces and "GQapp/<versionName>" to the stock agent, so the server and page
        // can recognise the app and its version.
        mBaseWebView.getSettings().setUserAgentString(userAgent + "  " + "GQapp/" + SystemUtil.getVersionName(BaseUrlAcivity.this));
        // This is the same settings object getSettings() returns, so calls through either name
        // change the same WebView.
        WebSettings webSettings = mBaseWebView.getSettings();
        //默认缓存策略
        mBaseWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //提高渲染的优先级
        mBaseWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启 database storage API功能
        mBaseWebView.getSettings().setDatabaseEnabled(true);
        //数据库与缓存的存放路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache";
        // The database and the application cache share one folder under the app's internal files
        // directory.
        mBaseWebView.getSettings().setDatabasePath(cacheDirPath);
        mBaseWebView.getSettings().setAppCachePath(cacheDirPath);
        webSettings.setJavaScriptEnabled(true);
        //开启 Application Caches 功能
        mBaseWebView.getSettings().setAppCacheEnabled(true);
        // 开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // With overview mode below, the page is laid out at its own viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //滚动条顶部
        mBaseWebView.scrollTo(0, 0);
        //当页面上发生聊天框/提示框调用
        mBaseWebView.setWebChromeClient(new WebChromeClient());
        /**
         * 当页面加载时调用
         */
        mBaseWebView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载资源时调用
             * @param view
             * @param url
             */
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Left empty, so finishing a load updates neither the title nor any progress display.
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            /**
             * 更新访问历史
             * @param view
             * @param url
             * @param isReload
             */
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            /**
             * 所有链接跳转会走此方法，在当前 WebView 中打开
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true keeps the system
                // from handing it to another app; an empty URL is swallowed with no navigation.
                if (!TextUtils.isEmpty(url)) {
                    mBaseWebView.loadUrl(url);
                }
                return true;
            }
        });
        // 加载打开 你需要打开的H5的连接;
        mBaseWebView.loadUrl(url);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_h5_web;
    }


    /**
     * 传送json格式
     */
    @JavascriptInterface
    public void openH5(String json) {
        // Expects JSON with "title" and "url"; the url is appended after '#' to
        // BaseH5URL.getBaseH5s(), e.g. {"title":"A","url":"/m/1"} opens base + "#/m/1". A missing
        // key or bad JSON throws, is caught and printed, and nothing opens.
        try {
            JSONObject jsonObject = new JSONObject(json);
            Intent intent = new Intent();
            intent.setClass(BaseUrlAcivity.this,BaseH5Activity.class);
            intent.putExtra("title",jsonObject.getString("title"));
            intent.putExtra("url",BaseH5URL.getBaseH5s()+"#"+jsonObject.getString("url"));
            startActivity(intent);
            Log.e("需要打开详情界面", "需要打开详情界面"+jsonObject.getString("title"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Called by page script with no arguments; the reply is delivered asynchronously through
     * gq.jsCallBack rather than as a return value.
     */
    @JavascriptInterface
    public void info() {
        Log.e("H5获取信息", "H5获取信息");
        // WebView methods such as getUrl and loadUrl must run on the UI thread, not the bridge
        // thread this call arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("HU", "javascript==info===json=");
                    // The token and mobile_token are filled in only when isH5Page accepts the
                    // current URL against H5_PATH; otherwise those fields stay unset.
                    boolean h5Page = BaseH5Activity.isH5Page(mBaseWebView.getUrl(), H5_PATH);
                    MatchH5Info matchH5Info = new MatchH5Info();
                    if (h5Page) {
                        matchH5Info.setToken(UserInfo.getInstance().getToken());
                    }
                    matchH5Info.setPlatform("2");
                    matchH5Info.setVisit("1");
                    matchH5Info.setVersion(AppleApplication.clientVersion);
                    matchH5Info.setResource("android");
                    matchH5Info.setSysVersion(AppleApplication.sysVersion);
                    matchH5Info.setPackageName(SystemUtil.getPackageName(BaseUrlAcivity.this));
                    matchH5Info.setH5Path(H5_PATH);
                    if (h5Page) {
                        matchH5Info.setMobile_token(UserInfo.getInstance().getMobile_token());
                    }
                    matchH5Info.setStore("INIT");
                    Log.e("HU", "javascript==info===h5Page=" + h5Page);
                    // The JSON is placed between single quotes in a javascript: URL, so the page
                    // must already define gq.jsCallBack taking a name and a JSON string.
                    mBaseWebView.loadUrl("javascript:gq.jsCallBack('info','" + new Gson().toJson(matchH5Info) + "');");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

}
