/*
 * Base for the hot-tab tests: before each test it reports a connected Wi-Fi network, logs the user
 * out and sends RxJava's undeliverable errors into crashes. start records each launched activity's
 * controller so that close can take every one of them through pause, stop and destroy after the
 * test. The static helpers read a RecyclerView found by id under a root view, scrolling to a row
 * that is not laid out yet.
 */
package com.veltevel.hot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.AppTestBase;
import com.veltevel.heibaizhibo.login.common.UserInfo;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the hot tab's tests: Wi-Fi on, a guest to begin with, screens closed after each test. */
abstract class HotBase extends AppTestBase {
    /**
     * Controllers in launch order; close walks them from last to first, so a screen started over
     * another is torn down first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** What RxJava could not deliver (a subscriber that threw): on a device the app would crash. */
    final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void wifiGuest() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UserInfo.getInstance().setLogin(false);
        // Set for each test and cleared to null in close, so one test's errors never land in
        // another's list.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    /** Closes the screens (their EventBus registrations, timers and players). */
    @After
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                // An exception from one controller is swallowed so that the remaining controllers
                // still get closed.
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        RxJavaPlugins.setErrorHandler(null);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, so the returned
        // activity is already on screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        View row = list.getLayoutManager().findViewByPosition(position);
        // findViewByPosition returns null for a row that is not laid out; the scroll and a 50 ms
        // idle lay it out, and if it is still missing the null is returned.
        if (row == null) {
            list.scrollToPosition(position);
            idleFor(50);
            row = list.getLayoutManager().findViewByPosition(position);
        }
        return row;
    }

    static int count(View root, int listId) {
        // The adapter's count, which includes rows that are off screen.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }
}
