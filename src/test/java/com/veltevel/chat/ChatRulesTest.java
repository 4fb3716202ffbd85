/*
 * Each test opens MatchChatFragment against the local server, acting as a guest or as a logged-in
 * user, and sends messages through the server with speak or say. Those messages arrive
 * asynchronously, so the fragment's list is checked through waitFor. Server switches such as
 * setChatOpen and failNext change later answers, so each is set just before the screen or request
 * that should see it.
 */
package com.veltevel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevel.R;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.view.MatchChatFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the chat jobs rest on: who may type, when the room is closed, following new messages, who may mute. */
public class ChatRulesTest extends ChatTestBase {
    /**
     * The views that each guest-tap check and each closed-room check is repeated for.
     */
    private static final int[] INPUTS = {R.id.txtEmojicon, R.id.imgEmojicon, R.id.imgQuick};

    @Test
    public void guestsAreSentToLoginAndAClosedRoomHidesTheInput() {
        // Logged out, so every input tap must start login instead of opening a chat dialog.
        UserInfo.getInstance().clearUserInfo();
        MatchChatFragment f = open(106);
        for (int id : INPUTS) {
            // Called once with its result ignored, so the check after the tap sees only that tap.
            loginStarted();
            click(f.getView().findViewById(id));
            assertTrue(loginStarted());
            assertNull(f.getChatDialog());
        }

        // This only affects rooms opened afterwards, hence the second open(106).
        server.setChatOpen(false);
        View closed = open(106).getView();
        assertEquals("聊天室暂不可聊天", shown(closed.findViewById(R.id.txtStoppeSend)));
        for (int id : INPUTS) assertEquals(View.GONE, closed.findViewById(id).getVisibility());
    }

    @Test
    public void theListFollowsNewMessagesUnlessScrolledUpThenTheBannerScrollsDown() {
        // Logs in only to get a sender; the screen then watches as a guest.
        LoginInfoEntity fan = login("13800001071");
        UserInfo.getInstance().clearUserInfo();
        MatchChatFragment f = open(106);
        RecyclerView rv = list(f);
        // Counted before sending, because the room may already hold earlier messages.
        int start = rv.getAdapter().getItemCount();
        for (int i = 0; i < 40; i++) speak(fan, 106, "第" + i + "条");
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == start + 40));
        idleFor(100);
        // canScrollVertically(1) returning false means the list sits at its bottom.
        assertFalse(rv.canScrollVertically(1));

        // Once scrolled away from the end, a new message must leave the list where it is and show
        // the banner instead.
        rv.scrollToPosition(0);
        idleFor(100);
        speak(fan, 106, "新消息");
        View banner = f.getView().findViewById(R.id.layChatNewMsg);
        assertTrue(waitFor(() -> banner.getVisibility() == View.VISIBLE));
        assertTrue(rv.canScrollVertically(1));
        click(banner);
        idleFor(100);
        assertFalse(rv.canScrollVertically(1));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void onlyTheRoomsAnchorMayMuteThereThroughStopTalk() {
        LoginInfoEntity viewer = login("13800001081");
        LoginInfoEntity anchor = login("13800001082");
        // The room id is the anchor's detail id, so the anchor speaks in its own room.
        int room = anchor.getDetail().getId();
        assertEquals(0, say(viewer, 0, room, "主播好"));
        assertEquals(0, say(anchor, 0, room, "欢迎大家"));

        // Logged in as the viewer again, to see the room as they do.
        login("13800001081");
        RecyclerView seen = list(anchorRoom(room));
        assertTrue(hostBadge(rowWith(seen, "：欢迎大家")).isShown());   // every viewer sees who the anchor is
        assertFalse(hostBadge(rowWith(seen, "：主播好")).isShown());
        tapName(rowWith(seen, "：欢迎大家"));
        tapName(rowWith(seen, "：主播好"));
        // A viewer tapping either name gets no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        login("13800001082");
        RecyclerView own = list(anchorRoom(room));
        tapName(rowWith(own, "：欢迎大家"));
        // The anchor tapping its own name gets no popup; only another user's name opens one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        tapName(rowWith(own, "：主播好"));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.txtStopTalk));
        assertTrue(waitFor(() -> stoppel() != null));
        // The stop-talk request fails on the server, so a toast must show and the viewer must
        // still be able to speak.
        server.failNext("/api/anchor/stop-talk");
        click(stoppel().findViewById(R.id.txtConfirm));
        assertTrue(waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, say(viewer, 0, room, "还没被禁言"));
    }

    /**
     * The badge sits in the line's parent row, not in the TextView itself.
     */
    private static View hostBadge(TextView line) {
        return ((View) line.getParent()).findViewById(R.id.txtMsgZhubo);
    }

    /**
     * Names are ClickableSpans inside the line's text. The first span is called directly, which
     * skips touch handling, and idling then lets any popup appear.
     */
    private static void tapName(TextView line) {
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        idleFor(50);
    }
}
