/*
 * Checks the base layer the screens rest on. handleResult passes status 0 and 2 on to onNextData,
 * turns other statuses into an HttpException, and posts a LoginOutEvent for the not-logged-in
 * case. BaseHeadMap supplies the request headers, and the MVP bases inject presenters and bind
 * views, which the test reads back by reflection. Requests go through the app's real ApiService
 * against the local server, and the private result helper waits for each answer to reach the
 * subscriber.
 */
package com.veltevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.base.http.listener.error.HttpException;
import com.base.http.rxjava.RxResSubscriber;
import com.base.mvp.common.BasePresenter;
import com.google.gson.Gson;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.ApiService;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.common.http.BaseResultEntity;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.hot.view.HotFragment;
import com.veltevel.heibaizhibo.login.common.LoginOutEvent;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/** The rules the jobs rest on: result handling, request headers, presenter injection and view binding. */
public class BaseRulesTest extends AppTestBase {
    /**
     * Collects the LoginOutEvents posted on the default EventBus while this test object is
     * registered.
     */
    private final List<LoginOutEvent> loggedOut = new ArrayList<>();

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        loggedOut.add(event);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void handleResultPassesStatusZeroAndTwoAndTurnsOthersIntoErrors() {
        // Registering before any request ensures a logout event posted by handleResult is caught.
        EventBus.getDefault().register(this);
        ApiService api = AppleApplication.getApiHelper().createApiService();
        BaseResultEntity<MatchTypeEntity> zero = result(api.otherCategory(headers()));
        assertEquals("热门", zero.getData().getList().get(0).getName());
        BaseResultEntity<?> two = new Gson().fromJson("{\"status\":2,\"message\":\"\",\"data\":{}}", BaseResultEntity.class);
        // assertSame shows handleResult hands the status 2 entity on unchanged rather than as an
        // error.
        assertSame(two, result(Observable.just(two)));
        // the answer's stream ends, so operators and handlers that wait for completion get it
        List<BaseResultEntity<MatchTypeEntity>> answers = new ArrayList<>();
        // toList emits only once its upstream completes, so a list with one answer shows that the
        // handled stream finishes after its single item.
        api.otherCategory(headers()).compose(AppleApplication.getApiHelper().<BaseResultEntity<MatchTypeEntity>>handleResult())
                .toList().subscribe(list -> answers.addAll(list));
        assertTrue(waitFor(() -> answers.size() == 1));

        Map<String, String> unknown = new HashMap<>();
        unknown.put("phone", "13900000098");
        unknown.put("password", "secret");
        // An unregistered phone gives code -2 with the server's message, and posts no logout
        // event.
        HttpException error = result(api.loginFromPwd(headers(), unknown));
        assertEquals(-2, error.getCode());
        assertEquals("该手机号未注册，请使用验证码登录", error.getDisplayMessage());
        assertTrue(loggedOut.isEmpty());

        // With the user cleared, subscribeIDS answers as not logged in. That gives code -1 and
        // exactly one LoginOutEvent carrying the server's message.
        UserInfo.getInstance().clearUserInfo();
        HttpException out = result(api.subscribeIDS(headers()));
        assertEquals(1, loggedOut.size());
        assertEquals("请先登录", loggedOut.get(0).getMessage());
        assertEquals(-1, out.getCode());
    }

    @Test
    public void requestsCarryTheBaseHeaders() {
        LoginInfoEntity user = login("13900000071");
        ApiService api = AppleApplication.getApiHelper().createApiService();
        // blockingFirst waits for the answer, so lastHeaders already holds this request's headers
        // when it is read.
        api.subscribeIDS(headers()).blockingFirst();
        Map<String, String> sent = server.lastHeaders("/api/member/subscribe-ids");
        assertEquals(user.getDetail().getToken(), sent.get("token"));
        assertEquals("1", sent.get("platform"));
        assertEquals("1", sent.get("getdata"));
        assertEquals("1.0", sent.get("client_version"));
        assertFalse(AppleApplication.deviceID.isEmpty());
        assertEquals(AppleApplication.deviceID, sent.get("device_id"));
        assertEquals("official", sent.get("channel"));
        assertEquals(Build.MODEL, sent.get("device"));
        // With no push registration the header is sent as an empty string rather than left out.
        assertEquals("", sent.get("registration_id"));

        UserInfo.getInstance().clearUserInfo();
        api.subscribeIDS(headers()).blockingFirst();
        // After a logout the token header is still sent, but as an empty string.
        assertEquals("", server.lastHeaders("/api/member/subscribe-ids").get("token"));
    }

    @Test
    public void basesInjectPresentersAndBindViews() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = c.get();
            // The injected mPresenter's view is the activity itself, and each bound field is the
            // same object that findViewById returns.
            assertSame(main, ((BasePresenter<?>) field(main, "mPresenter")).getView());
            assertSame(main.findViewById(R.id.layHot), field(main, "layHot"));
            HotFragment hot = (HotFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
            assertSame(hot.getView().findViewById(R.id.hotTabLayout), hot.hotTabLayout);
            // The hot tab's first child fragment builds its view later, so the check waits for it
            // before reading its fields.
            assertTrue(waitFor(() -> hot.fragments[0].getView() != null));
            assertSame(hot.fragments[0], ((BasePresenter<?>) field(hot.fragments[0], "mPresenter")).getView());
            assertSame(hot.fragments[0].getView().findViewById(R.id.rvHotRecommend), field(hot.fragments[0], "rvHotRecommend"));
        } finally {
            // Tears the activity down even when an assertion fails, then idles so callbacks posted
            // during destroy run within this test.
            c.pause().stop().destroy();
            idleFor(100);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> headers() {
        // An empty BaseHeadMap. requestsCarryTheBaseHeaders shows the request still goes out with
        // the token and device headers.
        return new BaseHeadMap();
    }

    /** Runs the request through handleResult; returns what reached onNextData, or the HttpException. */
    @SuppressWarnings("unchecked")
    private static <R> R result(Observable<?> request) {
        // A one-slot array lets the anonymous subscriber hand back either outcome, since the local
        // variable itself must stay effectively final.
        Object[] out = new Object[1];
        ((Observable<Object>) request).compose(AppleApplication.getApiHelper().handleResult()).subscribe(new RxResSubscriber<Object>() {
            @Override
            public void onNextData(Object value) {
                out[0] = value;
            }

            @Override
            public void onError(HttpException e) {
                out[0] = e;
            }
        });
        // Waits until onNextData or onError has filled the slot. The unchecked cast to R throws at
        // the caller if the caller expected the other outcome.
        assertTrue(waitFor(() -> out[0] != null));
        return (R) out[0];
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class's own fields, not inherited ones, and
        // throws NoSuchFieldException for a missing name.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
