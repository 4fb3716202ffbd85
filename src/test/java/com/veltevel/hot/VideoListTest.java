/*
 * Checks the video tab of the hot screen. openVideoTab starts MainActivity, waits for the
 * recommend strip and the header's first play, then selects the second hot tab and waits until the
 * three VideoListFragment pages, keyed by type "1", "2" and "3", have rows. page and player look
 * up a page by its type and a row's list player. The tests cover paging and refresh, which player
 * plays after tab switches and scrolls, the screen after recreation, and liking from a list as
 * guest and as a logged-in user.
 */
package com.veltevel.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.common.view.tablayout.TabLayout;
import com.veltevel.common.view.video.VideoMainView;
import com.veltevel.common.view.video.VideoPlayListView;
import com.veltevel.heibaizhibo.hot.view.HotFragment;
import com.veltevel.heibaizhibo.hot.view.VideoDetailActivity;
import com.veltevel.heibaizhibo.hot.view.VideoListFragment;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The hot tab's "视频" tab: three paged lists by type, play, open and like. */
public class VideoListTest extends HotBase {
    private MainActivity main;
    private HotFragment hot;

    /** Starts the main screen and selects the "视频" tab as a user does. */
    private void openVideoTab() {
        main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> count(root, R.id.rvHotRecommend) > 0));
        // If more than one HotFragment is attached, the last one in the manager's list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment) {
                hot = (HotFragment) f;
            }
        }
        // the header's first play starts late (a timer, then the stream address from the server)
        VideoMainView header = hot.fragments[0].getView().findViewById(R.id.videoMain);
        // Waiting for this play first means the later switch to "视频" has a playing header that it
        // must stop.
        assertTrue(waitFor(() -> header.mCurrentState == VideoMainView.CURRENT_STATE_PLAYING));
        // Index 1 of the hot tab bar is the video tab; the wait below needs all three of its pages
        // to have loaded.
        hot.hotTabLayout.getTabAt(1).select();
        assertTrue(waitFor(() -> count(page("1").getView(), R.id.rvVideoList) > 0
                && count(page("2").getView(), R.id.rvVideoList) > 0 && count(page("3").getView(), R.id.rvVideoList) > 0));
    }

    private VideoListFragment page(String type) {
        for (Fragment f : hot.fragments[1].getChildFragmentManager().getFragments()) {
            // Assumes each child fragment of the video tab is a VideoListFragment and matches on
            // its type string.
            if (type.equals(((VideoListFragment) f).type)) {
                return (VideoListFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private VideoPlayListView player(String type, int position) {
        return row(page(type).getView(), R.id.rvVideoList, position).findViewById(R.id.videoListItem);
    }

    @Test
    public void subTabsListByTypeWithPagingRefreshAndPlay() {
        openVideoTab();
        com.veltevel.common.view.tablayout.TabLayout tabs = hot.fragments[1].getView().findViewById(R.id.videoTabLayout);
        assertEquals("集锦", tabs.getTabAt(0).getText().toString());
        assertEquals("节目", tabs.getTabAt(2).getText().toString());
        // the recommend header stops and the first highlight plays
        VideoMainView header = hot.fragments[0].getView().findViewById(R.id.videoMain);
        // Switching tabs stops the recommend header, so only one player runs.
        assertNotEquals(VideoMainView.CURRENT_STATE_PLAYING, header.mCurrentState);
        assertTrue(waitFor(() -> player("1", 0).mCurrentState == VideoPlayListView.CURRENT_STATE_PLAYING));

        View highlights = page("1").getView();
        assertEquals(10, count(highlights, R.id.rvVideoList));
        assertEquals("皇马vs巴萨 全场回放", text(player("2", 0), R.id.title));
        assertEquals(2, count(page("3").getView(), R.id.rvVideoList));

        SmartRefreshLayout refresh = highlights.findViewById(R.id.refreshLayout);
        // The first page holds ten highlights and the next holds one more, so the first load-more
        // brings the count to 11 and a further one does not start.
        assertTrue(refresh.autoLoadMore());
        assertTrue(waitFor(() -> count(highlights, R.id.rvVideoList) == 11));
        assertFalse(refresh.autoLoadMore());
        // A refresh drops back to the first page's ten, and paging works again from there.
        assertTrue(refresh.autoRefresh());
        assertTrue(waitFor(() -> count(highlights, R.id.rvVideoList) == 10));
        assertTrue(refresh.autoLoadMore());
        assertTrue(waitFor(() -> count(highlights, R.id.rvVideoList) == 11));

        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> player("2", 0).mCurrentState == VideoPlayListView.CURRENT_STATE_PLAYING));
        click(player("2", 0).findViewById(R.id.surface_container));
        Intent detail = started(main);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("video_id"));
        // Opening the detail screen pauses the list player.
        assertEquals(VideoPlayListView.CURRENT_STATE_PAUSE, player("2", 0).mCurrentState);
        // back on "推荐" the header plays its entry again
        hot.hotTabLayout.getTabAt(0).select();
        assertTrue(waitFor(() -> header.mCurrentState == VideoMainView.CURRENT_STATE_PLAYING));
    }

    @Test
    public void scrollStopPlaysTheFullyShownPlayerInTheLastRow() {
        openVideoTab();
        // a frame as the screen draws one: the pager's scroll to "视频" ends there
        View screen = main.getWindow().getDecorView();
        // Drawing one frame into an offscreen bitmap lets the pager finish its scroll to the video
        // tab, so the list has its final size.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        View highlights = page("1").getView();
        RecyclerView list = highlights.findViewById(R.id.rvVideoList);
        View first = row(highlights, R.id.rvVideoList, 0);
        // the second player ends flush with the list's bottom, the first row is cut above it
        int dy = first.getHeight() + player("1", 1).getHeight() - list.getHeight();
        assertTrue(dy > 0 && dy < first.getHeight());
        list.smoothScrollBy(0, dy);
        // Once scrolling stops, the fully shown player in the last visible row is the one that
        // plays, not the cut first row.
        assertTrue(waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && player("1", 1).mCurrentState == VideoPlayListView.CURRENT_STATE_PLAYING));
    }

    /** After a rotation the hot tab shows its pages, the old header stays still, and the restored "视频" tabs play the page shown. */
    @Test
    public void hotTabAndVideoTabsWorkAfterRecreation() {
        // Built here instead of through start so the test can recreate it; the finally block
        // closes it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            main = controller.get();
            View root = main.getWindow().getDecorView();
            // turned as soon as the list shows, before the header's delayed first play
            assertTrue(waitFor(() -> count(root, R.id.rvHotRecommend) > 0));
            // Recreated right after the strip appears, before the header's delayed first play
            // begins.
            controller.recreate();
            main = controller.get();
            // MainActivity adds a new hot tab over the restored one: the new one shows its recommend page
            ViewGroup content = main.findViewById(R.id.flContent);
            // The last child of the content frame is the hot tab added after recreation.
            View top = content.getChildAt(content.getChildCount() - 1);
            assertTrue(waitFor(() -> top.findViewById(R.id.rvHotRecommend) != null && count(top, R.id.rvHotRecommend) == 6));

            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The hot == null guard keeps the first HotFragment found, which is taken as the
                // restored one whose tabs are used below.
                if (f instanceof HotFragment && hot == null) {
                    hot = (HotFragment) f;
                }
            }
            // both headers have taken the shared player once
            VideoMainView restored = hot.getView().findViewById(R.id.videoMain);
            VideoMainView added = top.findViewById(R.id.videoMain);
            // Both headers must have received a source before the restored tab's pages are used.
            assertTrue(waitFor(() -> restored.mOriginUrl != null && added.mOriginUrl != null));
            hot.hotTabLayout.getTabAt(1).select();
            assertTrue(waitFor(() -> count(page("2").getView(), R.id.rvVideoList) > 0));
            TabLayout tabs = hot.fragments[1].getView().findViewById(R.id.videoTabLayout);
            tabs.getTabAt(1).select();
            // The restored video tab must still play the first row of the page it shows.
            assertTrue(waitFor(() -> player("2", 0).mCurrentState == VideoPlayListView.CURRENT_STATE_PLAYING));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void likeInListOnceAndGuestGoesToLogin() {
        openVideoTab();
        View programmes = page("3").getView();
        // Row 1 of the programmes page; for a guest its like control opens LoginActivity with
        // NEW_TASK set.
        click(row(programmes, R.id.rvVideoList, 1).findViewById(R.id.layGive));
        Intent login = started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        login("13900070021");
        String before = text(row(programmes, R.id.rvVideoList, 1), R.id.txtVideoGive);
        click(row(programmes, R.id.rvVideoList, 1).findViewById(R.id.layGive));
        assertTrue(waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // The expected count is the shown count plus one, so the check does not depend on the
        // starting number.
        String after = String.valueOf(Integer.parseInt(before) + 1);
        assertTrue(waitFor(() -> after.equals(text(row(programmes, R.id.rvVideoList, 1), R.id.txtVideoGive))));
        // A second tap on a row already liked must neither toast nor change the count; the 500 ms
        // settle gives a late response time to show up.
        int toasts = ShadowToast.shownToastCount();
        click(row(programmes, R.id.rvVideoList, 1).findViewById(R.id.layGive));
        settle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(after, text(row(programmes, R.id.rvVideoList, 1), R.id.txtVideoGive));
        // The server reports video 206, the row liked above, with is_like set to 1.
        assertEquals(1, VideoDetailTest.detail("206").getIs_like());
    }
}
