/*
 * Checks the start of the app when nothing answers its requests: the base URL system property is
 * set to a local port that was opened and closed at once before any activity of this class is
 * built. One test checks that the launcher still leads to the main screen, and one that the main
 * screen can be destroyed without unbinding a connection it never bound. After the class,
 * startServer from the shared base runs again.
 */
package com.veltevel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.veltevel.AppTestBase;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.splash.view.LauncherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/** The start while the server cannot be reached: every request of the app fails. */
public class StartOfflineTest extends AppTestBase {

    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        // Port 0 lets the system pick a free port; try-with-resources closes the socket right
        // after, so nothing listens at that address.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void pointBackAtServer() throws Exception {
        startServer();
    }

    @Test
    public void launcherGoesToMainScreenWhenAdvertRequestFails() {
        ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity launcher = c.get();
        // Waits until the launcher has started another screen, even though its advert request
        // failed.
        assertTrue(waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), started(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Destroying the launcher keeps it from outliving the test.
        c.pause().stop().destroy();
    }

    @Test
    public void mainScreenWithoutSocketAddressUnbindsNothing() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        // Without a server answer there is no socket address, so no service connection is bound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // as a device does for a connection that was never bound
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Were the activity to unbind a connection on destroy, the shadow set above would throw
        // here.
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }
}
