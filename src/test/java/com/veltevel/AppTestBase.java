package com.veltevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.ApiService;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.LocalServer;

/** Starts the local server once and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new LocalServer().start(0);
        }
        System.setProperty("app.baseUrl", server.baseUrl() + "/");
        System.setProperty("app.wxApiUrl", server.baseUrl() + "/");
        System.setProperty("app.weiboApiUrl", server.baseUrl() + "/");
        System.setProperty("app.chatHost", "127.0.0.1");
        System.setProperty("app.chatPort", String.valueOf(server.chatPort()));
    }

    /** A device creates the manifest's providers at start; Robolectric only on first use. */
    @Before
    public void createProviders() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.veltevel.com.squareup.picasso").close();
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds (ten seconds at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets answers from the server arrive for the given real time. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A tap, then the main looper: ButterKnife's debouncer lets the next click through from there. */
    protected static void click(View view) {
        view.performClick();
        idleFor(100);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs a phone in through the app's api with the code the server sent, and stores it as LoginActivity does. */
    protected static LoginInfoEntity login(String phone) {
        ApiService api = AppleApplication.getApiHelper().createApiService();
        @SuppressWarnings("unchecked") Map<String, String> headers = new BaseHeadMap();
        Map<String, String> send = new HashMap<>();
        send.put("phone", phone);
        send.put("type", "3");
        api.loginCode(headers, send).blockingFirst();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", server.lastCode(phone));
        LoginInfoEntity user = api.loginFromCode(headers, params).blockingFirst().getData();
        UserInfo.getInstance().setUserBean(user);
        return user;
    }
}
