/*
 * Checks the app's three web screens under Robolectric: the agreement page opened from login, the
 * H5 screen and the URL screen. Each screen is built from an intent carrying url and title extras.
 * The tests then inspect the WebView through its shadow: the last loaded URL, the settings and the
 * object registered as GunqiuAndroidClient. Calling the bridge's info makes the screen load a
 * javascript: URL, and infoSent parses that URL back into JSON to see which fields the page
 * receives. The user's tokens must appear only for pages on the app's own host, and must never
 * appear in the device log.
 */
package com.veltevel.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.http.BaseH5URL;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.webview.BaseH5Activity;
import com.veltevel.heibaizhibo.webview.BaseUrlAcivity;
import com.veltevel.heibaizhibo.webview.BaseWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class WebTest extends AppTestBase {

    private static Intent page(Class<?> screen, String url, String title) {
        // The screens read these two extra keys, and the application serves as the context because
        // no activity exists yet.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra("title", title);
    }

    /** What the app hands the page's gq.jsCallBack('info', …). */
    private static JsonObject infoSent(WebView web) {
        // The callback is delivered by loading a javascript: URL, so the last loaded URL is the
        // call itself.
        String js = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:gq.jsCallBack('info','";
        assertTrue(js, js.startsWith(prefix) && js.endsWith("');"));
        // Removes the prefix and the trailing three characters, leaving the JSON text. For
        // example, a call ending in '{"a":1}'); yields {"a":1}, and the assertion message shows
        // the full call if the shape differs.
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 3)).getAsJsonObject();
    }

    /** A page with the app's bridge takes no plain-HTTP content and opens no local file. */
    private static void assertSecure(WebView web) {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(web.getSettings().getAllowFileAccess());
    }

    /** No line of the device log shows the user's token (the server's mobile token is the same). */
    private static void assertLogHides(String token) {
        // Every captured log entry is checked, and a failure reports the entry that contains the
        // token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void agreementPageShowsAndBackCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtAgreement).performClick();
        idleFor(10);
        Intent intent = started(login);
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());

        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        // The idle time lets the page load and the WebView become visible before the checks.
        idleFor(100);
        WebView view = web.findViewById(R.id.heibai_web);
        assertNotNull(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(BaseH5URL.BASE_H5_PROTOCOL, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals("用户协议", text(web.getWindow().getDecorView(), R.id.txtWebTitle));
        web.findViewById(R.id.imgBack).performClick();
        idleFor(10);
        assertTrue(web.isFinishing());
    }

    @Test
    public void h5PageGetsAppInfoTokenOnlyOnOwnHost() {
        login("13900000021");
        String token = UserInfo.getInstance().getToken();
        BaseH5Activity own = Robolectric.buildActivity(BaseH5Activity.class,
                page(BaseH5Activity.class, "https://appapi.sample-live.example/h5/#/notice?id=3", "公告")).setup().get();
        WebView web = own.findViewById(R.id.webview);
        assertEquals("公告", text(own.getWindow().getDecorView(), R.id.text_title));
        assertEquals("https://appapi.sample-live.example/h5/#/notice?id=3", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertSecure(web);
        // The registered bridge is the activity itself, so calling info on it does what page
        // script calling the interface would do.
        Object bridge = shadowOf(web).getJavascriptInterface("GunqiuAndroidClient");
        assertSame(own, bridge);
        ((BaseH5Activity) bridge).info();
        idleFor(10);
        JsonObject info = infoSent(web);
        assertEquals(token, info.get("token").getAsString());
        // platform 2, android and the package name are sent to every page, whether on the app's
        // host or not.
        assertEquals("2", info.get("platform").getAsString());
        assertEquals("android", info.get("resource").getAsString());
        assertEquals("com.veltevel", info.get("packageName").getAsString());
        assertLogHides(token);

        // The same screen loaded on another host must omit both tokens entirely rather than send
        // them empty.
        BaseH5Activity other = Robolectric.buildActivity(BaseH5Activity.class,
                page(BaseH5Activity.class, "https://other.example/page", "外部")).setup().get();
        WebView otherWeb = other.findViewById(R.id.webview);
        other.info();
        idleFor(10);
        JsonObject foreign = infoSent(otherWeb);
        assertFalse(foreign.has("token"));
        assertFalse(foreign.has("mobile_token"));
        assertEquals("2", foreign.get("platform").getAsString());

        own.findViewById(R.id.layout_back).performClick();
        assertTrue(own.isFinishing());
    }

    @Test
    public void urlPageAnswersInfoTokenOnlyOnOwnHostAndOpensH5() {
        login("13900000022");
        String token = UserInfo.getInstance().getToken();
        // The URL screen is loaded with an image path on the test server, a host that is not the
        // app's.
        BaseUrlAcivity activity = Robolectric.buildActivity(BaseUrlAcivity.class,
                page(BaseUrlAcivity.class, server.baseUrl() + "/img/task-page.png", "活动")).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("活动", text(activity.getWindow().getDecorView(), R.id.text_ttxz));
        assertEquals(server.baseUrl() + "/img/task-page.png", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertSecure(web);
        // The cast is needed because getJavascriptInterface returns Object.
        BaseUrlAcivity bridge = (BaseUrlAcivity) shadowOf(web).getJavascriptInterface("GunqiuAndroidClient");
        bridge.info();
        idleFor(10);
        // an advert's page elsewhere gets the app's info without the user's tokens
        JsonObject foreign = infoSent(web);
        assertFalse(foreign.has("token"));
        assertFalse(foreign.has("mobile_token"));
        assertEquals("https://appapi.streaming.example/h5", foreign.get("h5Path").getAsString());

        BaseUrlAcivity own = Robolectric.buildActivity(BaseUrlAcivity.class,
                page(BaseUrlAcivity.class, "https://appapi.streaming.example/h5/#/task", "任务")).setup().get();
        WebView ownWeb = own.findViewById(R.id.webview);
        own.info();
        idleFor(10);
        assertEquals(token, infoSent(ownWeb).get("token").getAsString());
        assertLogHides(token);

        // The message is JSON with a title and a relative url. The url is appended to the app's H5
        // base path after the hash, so /activity?id=7 opens that route in a new BaseH5Activity.
        bridge.openH5("{\"title\":\"活动详情\",\"url\":\"/activity?id=7\"}");
        Intent next = started(activity);
        assertEquals(BaseH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("活动详情", next.getStringExtra("title"));
        assertEquals("https://appapi.livestream.example/h5/#/activity?id=7", next.getStringExtra("url"));
        // a malformed message opens nothing
        bridge.openH5("{\"title\":\"x\"}");
        assertNull(started(activity));
    }
}
