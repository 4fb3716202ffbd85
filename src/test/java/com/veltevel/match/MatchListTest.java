/*
 * Drives the match tab of MainActivity under Robolectric against the local server, whose
 * categories and match list the tests edit in place through MatchTestBase's reflection helpers and
 * put back in finally blocks, because that data is shared by later tests. Lookups go by view id
 * and shown text, and the tall screen qualifier gives the RecyclerView room to lay out every row
 * so those lookups can find them. The static helpers at the end reach the category page the pager
 * shows by walking MainActivity's fragments, and are reused by MatchTestBase.openMatchTab.
 */
package com.veltevel.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltevel.R;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.heibaizhibo.entity.match.MatchContentEntity;
import com.veltevel.heibaizhibo.feedback.view.FeedbackActivity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.common.MainIndexInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.adapter.MatchItemAdapter;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.match.view.MatchFragment;
import com.veltevel.heibaizhibo.match.view.MatchItemFragment;
import com.veltevel.heibaizhibo.usercenter.view.activity.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The match tab: categories, grouped match lists, bookings and score pushes. */
@Config(qualifiers = "w360dp-h3000dp")
public class MatchListTest extends MatchTestBase {

    @Test
    public void categoriesBecomeTabsAndSwitchTabSelectsOne() {
        MainActivity main = openMatchTab();
        View root = main.getWindow().getDecorView();
        // The tab titles follow the server's category order; a fifth category would break this
        // exact list.
        assertEquals(Arrays.asList("全部", "热门", "足球", "篮球"), texts(root, R.id.txtMatchTitle));
        assertEquals(1, views(root, v -> v.getId() == R.id.imgMatchHot && v.isShown()).size());
        // The title's parent holds the tab's icon, so this ties the only shown hot icon to the
        // "热门" tab.
        assertTrue(((View) withText(root, R.id.txtMatchTitle, "热门").getParent()).findViewById(R.id.imgMatchHot).isShown());
        MainIndexInfo info = new MainIndexInfo();   // as the hot tab's links ask for a category
        info.setIndex(2);
        info.setSubType(2);
        // The index picks the match tab of the main screen and the sub type picks the pager page,
        // as the page number checked below shows.
        EventBus.getDefault().post(info);
        // list(main) is null until the newly selected page is visible and has a view, so it is
        // checked before reading its rows.
        waitFor(() -> list(main) != null && texts(list(main), R.id.txtSaiLeagueLeft).size() == 4);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.matchPager)).getCurrentItem());
        assertEquals(Arrays.asList("皇马", "曼联", "拜仁", "国际米兰"), texts(list(main), R.id.txtSaiLeagueLeft));
        click(main.findViewById(R.id.imgFeedback));
        assertEquals(FeedbackActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void emptyCategoriesShowNoDataAndFailureOffersRetry() {
        // The original array is kept so the finally block can put the same object back; a new
        // empty array replaces it rather than clearing it.
        JsonArray categories = serverData().getAsJsonArray("categories");
        serverData().add("categories", new JsonArray());
        try {
            MainActivity empty = openMain();
            assertTrue(waitFor(() -> tabError(empty).noDataView != null && tabError(empty).noDataView.isShown()));
        } finally {
            serverData().add("categories", categories);
        }
        // The next request to the category path is answered with a failure, so the main screen
        // opened next shows the error view.
        server.failNext("/api/index/other-category");
        MainActivity main = openMain();
        ErrorView failed = tabError(main);
        assertTrue(waitFor(() -> failed.errorView != null && failed.errorView.isShown()));
        // The retry reaches the server again, which now answers normally, so all four tabs appear.
        click(failed.errorView.findViewById(R.id.btnError));
        assertTrue(waitFor(() -> texts(main.getWindow().getDecorView(), R.id.txtMatchTitle).size() == 4));
    }

    @Test
    public void listGroupsAdjacentDaysAndPagesByTwenty() {
        List<JsonObject> matches = serverList("matches");
        // Each copy keeps the last match's other fields; only id, category, time and daySeq
        // change.
        JsonObject base = matches.get(matches.size() - 1);
        // A deep copy, so the category added below is undone when the finally block restores it.
        JsonArray categories = serverData().getAsJsonArray("categories").deepCopy();
        try {
            // 12 rows on one day, 11 on the next, then 2 on the first day again: pages of 20 and 5
            synchronized (server) {
                for (int i = 0; i < 25; i++) {
                    JsonObject m = base.deepCopy();
                    // i = 0..11 gives day 2 (12 rows), i = 12..22 gives day 3 (11 rows), and i =
                    // 23, 24 give day 2 again (2 rows).
                    int day = i < 12 || i >= 23 ? 2 : 3;
                    // The finally block removes every match with an id of 9000 or more.
                    m.addProperty("id", 9000 + i);
                    // Category 9 matches the id "9" of the tennis category added below, and the
                    // group sizes checked later add up to 25, so these are the only rows on that
                    // tab.
                    m.addProperty("class1", 9);
                    m.addProperty("time", base.get("time").getAsLong() + day * 86400);
                    // For example, a base daySeq of 5 gives 52 on day 2 and 53 on day 3.
                    m.addProperty("daySeq", base.get("daySeq").getAsInt() * 10 + day);
                    matches.add(m);
                }
                JsonObject tennis = new JsonObject();
                tennis.addProperty("id", "9");
                tennis.addProperty("name", "网球");
                serverData().getAsJsonArray("categories").add(tennis);
            }

            MainActivity main = openMatchTab();
            click(withText(main.getWindow().getDecorView(), R.id.txtMatchTitle, "网球"));
            waitFor(() -> list(main) != null && groups(main).size() == 2);
            // A page of 20 rows: the 12 rows of day 2, then the first 8 of day 3.
            assertEquals(Arrays.asList(12, 8), groups(main));
            String header = texts(list(main), R.id.txtMatchHeadTitle).get(0);
            // Two and three days ahead, the header shows a space, the date and the weekday instead
            // of "今天" or "明天".
            assertTrue(header, header.matches(" \\d\\d-\\d\\d 星期."));   // neither today nor tomorrow

            // The list sits two levels under its refresh layout.
            SmartRefreshLayout refresh = (SmartRefreshLayout) list(main).getParent().getParent();
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> groups(main).size() == 3);
            // The second page brings 5 rows: the last 3 of day 3 join the open group (8 + 3 = 11),
            // and the 2 day-2 rows start a new group because they do not follow the first day-2
            // group.
            assertEquals(Arrays.asList(12, 11, 2), groups(main));   // the day goes on across pages
            assertFalse(refresh.autoLoadMore());                    // the last page was short
            // A refresh goes back to the first page alone, so the groups are 12 and 8 again.
            assertTrue(refresh.autoRefresh());
            waitFor(() -> groups(main).size() == 2);
            assertEquals(Arrays.asList(12, 8), groups(main));
        } finally {
            synchronized (server) {
                matches.removeIf(m -> m.get("id").getAsInt() >= 9000);
                serverData().add("categories", categories);
            }
        }
    }

    @Test
    public void rowShowsTheMatchAndOpensItsDetail() {
        MainActivity main = openMatchTab();
        List<String> headers = texts(list(main), R.id.txtMatchHeadTitle);
        // The server's first two day groups fall on today and tomorrow.
        assertTrue(headers.get(0).startsWith("今天 ") && headers.get(1).startsWith("明天 "));
        View live = row(main, "曼联");
        assertEquals(Arrays.asList("利物浦", "1 - 0", "35'"), Arrays.asList(text(live, R.id.txtSaiLeagueRight),
                text(live, R.id.txtMatchScore), text(live, R.id.txtMatchStatue)));
        // For this live row only the first live icon shows.
        assertTrue(live.findViewById(R.id.imgMatchLive1).isShown() && !live.findViewById(R.id.imgMatchLive2).isShown());
        assertTrue(live.findViewById(R.id.layPlayingBottom).isShown());
        View later = row(main, "拜仁");
        assertEquals(Arrays.asList("-", "23:30", "预约比赛"), Arrays.asList(text(later, R.id.txtMatchScore),
                text(later, R.id.txtMatchTime), text(later, R.id.txtMatchStatueBottom)));
        assertEquals("完场", text(row(main, "皇马"), R.id.txtMatchStatue));

        click(live);
        Intent intent = started(main);
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The match id is passed as a string extra, not an int.
        assertEquals("101", intent.getStringExtra("match_id"));
    }

    @Test
    public void aLiveRowWhoseStreamIsGoneDropsTheLiveBar() {
        MainActivity main = openMatchTab();
        assertTrue(row(main, "曼联").findViewById(R.id.layPlayingBottom).isShown());
        JsonObject match = serverMatch(101);
        // A changed status on the server's copy of match 101 takes effect only after the list
        // reloads; the finally block sets it back to 1.
        match.addProperty("pastStatus", 3);
        try {
            assertTrue(((SmartRefreshLayout) list(main).getParent().getParent()).autoRefresh());
            // The score of the reloaded row is hidden, and the live bar goes with it.
            assertTrue(waitFor(() -> !row(main, "曼联").findViewById(R.id.txtMatchScore).isShown()));
            assertFalse(row(main, "曼联").findViewById(R.id.layPlayingBottom).isShown());
        } finally {
            match.addProperty("pastStatus", 1);
        }
    }

    @Test
    public void bookingFromARowTogglesAndFollowsTheBookingsScreen() {
        MainActivity main = openMatchTab();
        click(row(main, "拜仁").findViewById(R.id.layPlayBottom));
        // Logged out, the booking button opens the login screen instead of booking; taking the
        // Intent here keeps it from being read by later lookups.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login("13800000801");
        click(row(main, "拜仁").findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("取消预约", text(row(main, "拜仁"), R.id.txtMatchStatueBottom));
        // Bookings are kept in the static map, keyed by match id.
        assertTrue(MainActivity.userOrder.containsKey(104));

        // cancelled on the bookings screen (which reads the server's bookings): the list reloads
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertTrue(waitFor(() -> withText(orders.getWindow().getDecorView(), R.id.txtHomeName, "拜仁") != null));
        click(item(withText(orders.getWindow().getDecorView(), R.id.txtHomeName, "拜仁")).findViewById(R.id.txtCancelBtn));
        assertTrue(waitFor(() -> "预约比赛".equals(text(row(main, "拜仁"), R.id.txtMatchStatueBottom))));
        assertFalse(MainActivity.userOrder.containsKey(104));

        click(row(main, "拜仁").findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        // A second tap on a booked row cancels the booking, so the button toggles.
        click(row(main, "拜仁").findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("预约比赛", text(row(main, "拜仁"), R.id.txtMatchStatueBottom));
        assertFalse(MainActivity.userOrder.containsKey(104));
    }

    @Test
    public void scorePushUpdatesTheRows() {
        MainActivity main = openMatchTab();
        settle(1000);   // the score socket connects
        try {
            // Only the server's push carries the new score; the list is not reloaded. The finally
            // block sends the earlier score back.
            server.updateScore(101, "2", "0", "40'", "上半场");
            assertTrue(waitFor(() -> "2 - 0".equals(text(row(main, "曼联"), R.id.txtMatchScore))));
        } finally {
            server.updateScore(101, "1", "0", "35'", "上半场");
        }
    }

    /**
     * Unlike openMatchTab, this neither clears bookings nor waits for any rows, so callers can see
     * the loading, empty and error states.
     */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.layMatch));
        return main;
    }

    /** The loading / no-data / error view over the match tab. */
    static ErrorView tabError(MainActivity main) {
        // Only an ErrorView whose parent is the shown layContent counts, which skips error views
        // of hidden pages; get(0) throws when there is none.
        return (ErrorView) views(main.getWindow().getDecorView(), v -> v instanceof ErrorView
                && ((View) v.getParent()).getId() == R.id.layContent && ((View) v.getParent()).isShown()).get(0);
    }

    /** The list of the category the pager shows (a page of the match tab). */
    static View list(MainActivity main) {
        // The match tab is one of MainActivity's fragments, and its category pages are child
        // fragments of that tab.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MatchFragment)) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // The user visible hint marks the page the pager shows; a page without a view has
                // not been created yet.
                if (f instanceof MatchItemFragment && f.getUserVisibleHint() && f.getView() != null) {
                    return f.getView().findViewById(R.id.rvLotteryMainContent);
                }
            }
        }
        // Callers wait for a non-null result before reading rows.
        return null;
    }

    static View row(MainActivity main, String home) {
        // A home team with no shown row gives null from withText, and item then returns null too.
        return item(withText(list(main), R.id.txtSaiLeagueLeft, home));
    }

    /** The size of each day group of the shown list. */
    static List<Integer> groups(MainActivity main) {
        List<Integer> sizes = new ArrayList<>();
        // The adapter's group data is read directly, so sizes count every row in a group, not only
        // the rows laid out on screen.
        for (MatchContentEntity g : ((MatchItemAdapter) ((RecyclerView) list(main)).getAdapter()).getmGroups()) {
            sizes.add(g.getChildren().size());
        }
        return sizes;
    }
}
