/*
 * The custom runner sets the graphics mode property while it is being built, if a native runtime
 * library for this CPU is on the classpath. launch builds LauncherActivity and then, for at most
 * ten steps, waits until the current screen finishes or starts another, and builds the started one
 * from its intent. Afterwards it gives server answers three seconds to arrive, prints the visible
 * view tree, and writes a PNG only when native graphics is active and the window has a size.
 */
package com.veltevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevel.heibaizhibo.splash.view.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * The app's start: runs the local server and the launcher under Robolectric, follows the screens
 * the app opens until the main screen, and prints what shows (mvn -q test -Dtest=LaunchApp).
 */
@RunWith(LaunchApp.Runner.class)
public class LaunchApp extends AppTestBase {

    /**
     * Native graphics, which the screenshot needs, where Robolectric's loader finds its runtime for
     * this machine: android-all's libandroid_runtime, else the runtime of nativeruntime-dist-compat.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * super must be the first statement, so the property is set inside its argument
         * expression, before the parent constructor runs.
         */
        public Runner(Class<?> type) throws InitializationError {
            super(nativeWhereShipped(type));
        }

        private static Class<?> nativeWhereShipped(Class<?> type) {
            // The resource folders say x86_64 where the JVM reports amd64; other architecture
            // names pass unchanged.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            // Either library is enough; if both are present, the same property is simply set
            // twice.
            for (String library : new String[] {"libandroid_runtime.so", "librobolectric-nativeruntime.so"}) {
                if (Runner.class.getClassLoader().getResource("native/linux/" + arch + "/" + library) != null) {
                    System.setProperty("robolectric.graphicsMode", "NATIVE");
                }
            }
            // The test class passes through unchanged; the call exists only for its side effect.
            return type;
        }
    }

    @Test
    public void launch() throws Exception {
        System.out.println("local server: " + server.baseUrl() + " websocket " + server.wsPort() + " chat " + server.chatPort());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Ten hops cap a chain of screens that keep starting each other.
        for (int step = 0; step < 10; step++) {
            final Activity current = activity;
            // Gives up after ten seconds if neither happens; started then returns null and the
            // loop ends.
            waitFor(() -> current.isFinishing() || org.robolectric.Shadows.shadowOf(current).peekNextStartedActivity() != null);
            // Unlike the peek above, this takes the intent off the queue.
            Intent next = started(activity);
            // No new screen was started, so the current activity is the one that stays.
            if (next == null) {
                break;
            }
            System.out.println(activity.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            // Builds the class named by the intent's component and passes the intent along, so the
            // new screen sees its extras. An intent without an explicit component would already
            // throw on the line above.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
        }
        // Network answers and delayed posts on the last screen get three seconds of real time.
        settle(3000);
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // The output path can be changed with -Dscreenshot.
        String png = System.getProperty("screenshot", "target/screen.png");
        // The mode in effect for this test, which the runner chose from the property.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("screenshot: none, Robolectric has no native graphics runtime for " + System.getProperty("os.arch"));
        } else if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new java.io.File(png).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }

    /**
     * Walks the tree depth-first and prints one line per view, indented two spaces per level, with
     * its id name and any non-empty text. For example, a TextView with id txtTitle and text Home,
     * two levels down, prints as four spaces followed by TextView #txtTitle "Home". A view that is
     * not VISIBLE is skipped along with all of its children.
     */
    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
