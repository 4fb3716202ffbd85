package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.usercenter.OrderEntity;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends UserTestBase {

    @Test
    public void listsBookingsByDayOpensAMatchAndCancels() {
        login(newPhone());
        api().order(head(), id("live_id", 104)).blockingFirst();
        api().order(head(), id("live_id", 105)).blockingFirst();
        MainActivity main = mainOnUserTab();
        assertTrue(waitFor(() -> MainActivity.userOrder.containsKey(104)));
        click(userTab(main), R.id.layOrder);
        OrderActivity screen = next(main, OrderActivity.class).get();
        View list = screen.findViewById(R.id.rvOrder);
        assertTrue(waitFor(() -> shows(list, "拜仁") && shows(list, "广东")));
        assertTrue(shows(list, "多特蒙德") && shows(list, "德甲") && shows(list, "未开始") && shows(list, "暂无比分"));
        assertTrue(text(row(list, "德甲"), R.id.txtTime).equals("23:30"));
        assertEquals(2, find(list, "取消预约").size());

        click(row(list, "CBA"));
        Intent match = started(screen);
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("105", match.getStringExtra("match_id"));

        ShadowToast.reset();
        click(row(list, "德甲").findViewById(R.id.txtCancelBtn));
        assertTrue(waitFor(() -> !shows(list, "拜仁")));
        assertTrue(shows(list, "广东"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.userOrder.containsKey(104));
        OrderEntity left = api().loadOrder(head()).blockingFirst().getData();
        assertEquals(1, left.getList().size());
        assertEquals(105, left.getList().get(0).getId());
    }
}
