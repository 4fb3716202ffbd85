package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.FollowEntity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.FollowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FollowTest extends UserTestBase {

    @Test
    public void listsFollowsOpensALiveAnchorAndUnfollows() {
        login(newPhone());
        api().follow(head(), id("anchor_id", 501)).blockingFirst();
        api().follow(head(), id("anchor_id", 503)).blockingFirst();
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
        View list = screen.findViewById(R.id.rvFollow);
        assertTrue(waitFor(() -> shows(list, "小明解说 - 曼联对利物浦全场解说") && shows(list, "阿杰 - 德甲前瞻")));
        assertEquals(2, find(list, "足球").size());

        // A resting anchor's row opens nothing; a live one opens its room.
        click(row(list, "阿杰 - 德甲前瞻"));
        assertNull(started(screen));
        click(row(list, "小明解说 - 曼联对利物浦全场解说"));
        Intent room = started(screen);
        assertEquals(MatchDetailActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isAnchor", false));
        assertEquals(501, room.getIntExtra("anchor_id", 0));
        assertEquals("101", room.getStringExtra("match_id"));

        click(row(list, "小明解说 - 曼联对利物浦全场解说").findViewById(R.id.txtCancelBtn));
        assertTrue(waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast())));
        idleFor(100);
        assertTrue(!shows(list, "小明解说 - 曼联对利物浦全场解说") && shows(list, "阿杰 - 德甲前瞻"));
        FollowEntity left = api().loadFollow(head(), id("page", 1)).blockingFirst().getData();
        assertEquals(1, left.getList().size());
        assertEquals(503, left.getList().get(0).getAnchor_id());
    }
}
