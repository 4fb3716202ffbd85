package com.veltevel.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import com.veltevel.heibaizhibo.match.view.MatchItemFragment;
import com.veltevel.heibaizhibo.usercenter.view.activity.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The match tab: categories, grouped match lists, bookings and score pushes (issue 8). */
@Config(qualifiers = "w360dp-h3000dp")
public class MatchListTest extends MatchTestBase {

    @Test
    public void categoriesBecomeTabsAndSwitchTabSelectsOne() {
        MainActivity main = openMatchTab();
        View root = main.getWindow().getDecorView();
        assertEquals(Arrays.asList("全部", "热门", "足球", "篮球"), texts(root, R.id.txtMatchTitle));
        assertEquals(1, views(root, v -> v.getId() == R.id.imgMatchHot && v.isShown()).size());
        assertTrue(((View) withText(root, R.id.txtMatchTitle, "热门").getParent()).findViewById(R.id.imgMatchHot).isShown());
        // the hot list's "all" link asks the main screen for the match tab's category 2
        MainIndexInfo info = new MainIndexInfo();
        info.setIndex(2);
        info.setSubType(2);
        EventBus.getDefault().post(info);
        waitFor(() -> visibleList(main) != null && texts(visibleList(main), R.id.txtSaiLeagueLeft).size() == 4);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.matchPager)).getCurrentItem());
        assertEquals(Arrays.asList("皇马", "曼联", "拜仁", "国际米兰"), texts(visibleList(main), R.id.txtSaiLeagueLeft));
        click(main.findViewById(R.id.imgFeedback));
        assertEquals(FeedbackActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void emptyCategoriesShowNoDataAndFailureOffersRetry() {
        JsonElement categories = serverData().get("categories");
        try {
            serverData().add("categories", new JsonArray());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.layMatch));
            MainActivity empty = main;
            assertTrue(waitFor(() -> tabError(empty).noDataView != null && tabError(empty).noDataView.isShown()));

            serverData().add("categories", new JsonPrimitive("broken"));   // the server fails on it
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.layMatch));
            ErrorView failed = tabError(main);
            assertTrue(waitFor(() -> failed.errorView != null && failed.errorView.isShown()));
            serverData().add("categories", categories);
            click(failed.errorView.findViewById(R.id.btnError));
            MainActivity shown = main;
            assertTrue(waitFor(() -> texts(shown.getWindow().getDecorView(), R.id.txtMatchTitle).size() == 4));
        } finally {
            serverData().add("categories", categories);
        }
    }

    @Test
    public void listGroupsAdjacentDaysAndPagesByTwenty() {
        List<JsonObject> matches = serverList("matches");
        JsonObject base = matches.get(matches.size() - 1);
        JsonArray categories = serverData().getAsJsonArray("categories").deepCopy();
        try {
            // 12 rows on one day, 11 on the next, then 2 on the first day again: pages of 20 and 5
            long day = 86400;
            for (int i = 0; i < 25; i++) {
                JsonObject m = base.deepCopy();
                int offset = i < 12 || i >= 23 ? 2 : 3;
                m.addProperty("id", 9000 + i);
                m.addProperty("class1", 9);
                m.addProperty("homeName", "主队" + i);
                m.addProperty("time", base.get("time").getAsLong() + offset * day);
                m.addProperty("daySeq", base.get("daySeq").getAsInt() * 10 + offset);
                matches.add(m);
            }
            JsonObject tennis = new JsonObject();
            tennis.addProperty("id", "9");
            tennis.addProperty("name", "网球");
            serverData().getAsJsonArray("categories").add(tennis);

            MainActivity main = openMatchTab();
            click(withText(main.getWindow().getDecorView(), R.id.txtMatchTitle, "网球"));
            waitFor(() -> visibleList(main) != null && groups(main).size() == 2);
            assertEquals(Arrays.asList(12, 8), sizes(groups(main)));
            View list = visibleList(main);
            String header = texts(list, R.id.txtMatchHeadTitle).get(0);
            assertTrue(header, header.matches(" \\d\\d-\\d\\d 星期.")); // neither today nor tomorrow

            SmartRefreshLayout refresh = refreshOf(list);
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> groups(main).size() == 3);
            assertEquals(Arrays.asList(12, 11, 2), sizes(groups(main)));   // the next day's rows join across pages
            assertTrue(!refresh.autoLoadMore());                           // the last page was short

            assertTrue(refresh.autoRefresh());
            waitFor(() -> groups(main).size() == 2);
            assertEquals(Arrays.asList(12, 8), sizes(groups(main)));
        } finally {
            matches.removeIf(m -> m.get("id").getAsInt() >= 9000);
            serverData().add("categories", categories);
        }
    }

    @Test
    public void rowShowsTheMatchAndOpensItsDetail() {
        MainActivity main = openMatchTab();
        View list = visibleList(main);
        assertEquals(Arrays.asList("今天", "明天"), Arrays.asList(texts(list, R.id.txtMatchHeadTitle).get(0).substring(0, 2),
                texts(list, R.id.txtMatchHeadTitle).get(1).substring(0, 2)));
        View live = item(withText(list, R.id.txtSaiLeagueLeft, "曼联"));
        assertEquals("利物浦", text(live, R.id.txtSaiLeagueRight));
        assertEquals("1 - 0", text(live, R.id.txtMatchScore));
        assertEquals("35'", text(live, R.id.txtMatchStatue));
        assertTrue(live.findViewById(R.id.imgMatchLive1).isShown());
        assertTrue(!live.findViewById(R.id.imgMatchLive2).isShown());
        assertTrue(live.findViewById(R.id.layPlayingBottom).isShown());
        View later = item(withText(list, R.id.txtSaiLeagueLeft, "拜仁"));
        assertEquals("-", text(later, R.id.txtMatchScore));
        assertEquals("23:30", text(later, R.id.txtMatchTime));
        assertEquals("预约比赛", text(later, R.id.txtMatchStatueBottom));
        assertEquals("完场", text(item(withText(list, R.id.txtSaiLeagueLeft, "皇马")), R.id.txtMatchStatue));

        click(live);
        Intent intent = started(main);
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("match_id"));
    }

    @Test
    public void bookingFromARowTogglesAndFollowsOrderScreen() {
        MainActivity main = openMatchTab();
        click(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")).findViewById(R.id.layPlayBottom));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login("13800000801");
        click(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")).findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("取消预约", text(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")), R.id.txtMatchStatueBottom));
        assertTrue(MainActivity.userOrder.containsKey(104));

        // cancelled on the bookings screen: the list reloads and shows the row bookable again
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertTrue(waitFor(() -> withText(orders.getWindow().getDecorView(), R.id.txtHomeName, "拜仁") != null));
        click(item(withText(orders.getWindow().getDecorView(), R.id.txtHomeName, "拜仁")).findViewById(R.id.txtCancelBtn));
        assertTrue(waitFor(() -> "预约比赛".equals(text(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")), R.id.txtMatchStatueBottom))));
        assertTrue(!MainActivity.userOrder.containsKey(104));

        click(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")).findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        click(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")).findViewById(R.id.layPlayBottom));
        assertTrue(waitFor(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("预约比赛", text(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "拜仁")), R.id.txtMatchStatueBottom));
        assertNull(MainActivity.userOrder.get(104));
    }

    @Test
    public void scorePushUpdatesTheRows() {
        MainActivity main = openMatchTab();
        settle(1000);   // the score socket connects
        try {
            server.updateScore(101, "2", "0", "40'", "上半场");
            assertTrue(waitFor(() -> "2 - 0".equals(text(item(withText(visibleList(main), R.id.txtSaiLeagueLeft, "曼联")), R.id.txtMatchScore))));
        } finally {
            server.updateScore(101, "1", "0", "35'", "上半场");
        }
    }

    /** The loading / no-data / error view over the match tab. */
    static ErrorView tabError(MainActivity main) {
        return (ErrorView) views(main.getWindow().getDecorView(),
                v -> v instanceof ErrorView && ((View) v.getParent()).getId() == R.id.layContent && ((View) v.getParent()).isShown()).get(0);
    }

    /** The list of the category the pager shows. */
    static View visibleList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchItemFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rvLotteryMainContent);
            }
        }
        return null;
    }

    static List<MatchContentEntity> groups(MainActivity main) {
        return ((MatchItemAdapter) ((RecyclerView) visibleList(main)).getAdapter()).getmGroups();
    }

    static List<Integer> sizes(List<MatchContentEntity> groups) {
        Integer[] sizes = new Integer[groups.size()];
        for (int i = 0; i < sizes.length; i++) sizes[i] = groups.get(i).getChildren().size();
        return Arrays.asList(sizes);
    }

    static SmartRefreshLayout refreshOf(View list) {
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        return (SmartRefreshLayout) v;
    }
}
