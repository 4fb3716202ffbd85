package com.veltevel.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.heibaizhibo.main.view.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.server.LocalServer;

/** Helpers shared by the match area's tests: view lookups and the server's data file. */
abstract class MatchTestBase extends AppTestBase {

    static MainActivity openMatchTab() {
        MainActivity.userOrder.clear();   // static: a new process starts without bookings
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.layMatch));
        waitFor(() -> views(main.getWindow().getDecorView(), v -> v.getId() == R.id.txtMatchTitle).size() > 0);
        // the shown category's page asks for its matches only once the categories made it
        waitFor(() -> MatchListTest.list(main) != null
                && !views(MatchListTest.list(main), v -> v.getId() == R.id.txtSaiLeagueLeft && v.isShown()).isEmpty());
        return main;
    }

    static List<View> views(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, v -> v.getId() == id && v.isShown())) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The shown view with this id whose text is the given one, or null. */
    static View withText(View root, int id, String text) {
        List<View> found = views(root, v -> v.getId() == id && v.isShown() && text.equals(((TextView) v).getText().toString()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list item (child of a RecyclerView) that holds the view, or null. */
    static View item(View child) {
        while (child != null && !(child.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        return child;
    }

    /** The server's data file as loaded (categories, adverts, ...) and its match list, to change for a test. */
    static JsonObject serverData() {
        return (JsonObject) field("data");
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> serverList(String name) {
        return (List<JsonObject>) field(name);
    }

    /** The server's match with this id, to change for a test. */
    static JsonObject serverMatch(int id) {
        return serverList("matches").stream().filter(m -> m.get("id").getAsInt() == id).findFirst().get();
    }

    private static Object field(String name) {
        try {
            Field f = LocalServer.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
