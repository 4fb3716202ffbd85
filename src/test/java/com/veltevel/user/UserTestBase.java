/*
 * Helpers for the user-centre Robolectric tests. They make phones and request maps for direct API
 * calls, start screens, find views by id or by the text they show, and read dialogs and toasts.
 * Tests that call mainOnUserTab keep its controller in mainController. closeMain runs after every
 * test and drives that activity through pause, stop and destroy. The API helpers build a new
 * ApiService from the application's helper on each call.
 */
package com.veltevel.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.ApiService;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.heibaizhibo.entity.usercenter.UserDateilEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.fragment.UserFragment;

import org.junit.After;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Helpers for the user-centre tests. */
abstract class UserTestBase extends AppTestBase {
    /**
     * This is set by mainOnUserTab and read by tests that pause or restart the main screen, and by
     * closeMain. It stays null in tests that never open the main screen.
     */
    ActivityController<MainActivity> mainController;

    /** A phone no other test uses: the server is shared by the whole run. */
    static String newPhone() {
        // The %08d format zero-pads the random number, so every phone is 11 digits. For example,
        // 4521 gives 13700004521, which keeps substring(7) equal to the last four digits.
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    static String masked(String phone) {
        // Keeps the first three and the last four digits, so 13712345678 becomes 137****5678.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static ApiService api() {
        return AppleApplication.getApiHelper().createApiService();
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> head() {
        return new BaseHeadMap();
    }

    /**
     * Arguments alternate key then value. An odd count makes the last key throw
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its later value.
     */
    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Integer> id(String key, int value) {
        Map<String, Integer> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    /** What the server now holds as the logged-in user's profile. */
    static UserDateilEntity.DetailBean profile() {
        // blockingFirst holds the test thread until the first response arrives, so the value is
        // current when the assertion reads it.
        return api().loadUserInfo(head()).blockingFirst().getData().getDetail();
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup drives the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The main screen, started as the splash starts it, switched to the user tab. */
    MainActivity mainOnUserTab() {
        // Each call builds a new controller. Tapping layMy then switches the bottom bar to the
        // user tab.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        click(mainController.get(), R.id.layMy);
        return mainController.get();
    }

    @After
    public void closeMain() {
        if (mainController != null) mainController.pause().stop().destroy();
    }

    static View userTab(MainActivity main) {
        // Returns the root view of the first UserFragment in the manager's list, or null when no
        // such fragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserFragment) return f.getView();
        return null;
    }

    /** Starts the screen that the given one started last, after checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = started(from);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new screen is created with the same extras its
        // caller set.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text views under root showing exactly this text. */
    static List<TextView> find(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // contentEquals accepts any CharSequence, including styled text, and needs the whole text
        // to match, not just a part of it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) out.add((TextView) root);
        // The search is depth-first, so the list follows child order from top to bottom.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    static boolean shows(View root, String text) {
        return !find(root, text).isEmpty();
    }

    /** The list row (RecyclerView item) that shows the text. */
    static View row(View list, String text) {
        // The text must be shown inside a RecyclerView row. The search throws if nothing matches,
        // and the climb stops at the view whose parent is the list, which is the row's item view.
        View v = find(list, text).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View dialogRoot() {
        // This always reads the dialog shown most recently, so a dialog opened earlier in the test
        // is no longer reached.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Slides the captcha that the screen opened to its end. */
    static void passCaptcha() {
        SeekBar bar = dialogRoot().findViewById(R.id.captchaSeekbar);
        // Moving to getMax puts the slider at its end, and idleFor lets the captcha's listeners
        // run before the test goes on.
        bar.setProgress(bar.getMax());
        idleFor(100);
    }
}
