/*
 * Drives the match chat tab end to end against the local server and its chat socket, asserting
 * both on the rows the tab renders and on what the server recorded. Each test logs users in
 * through login, where the last login becomes the app's current user, and opens rooms with the
 * base's open, anchorRoom or listen. The order matters: a message spoken before open reaches the
 * tab as history, and one spoken after it arrives live. Server switches such as the chat-open flag
 * and frame splitting are shared process state, so each test turns them back off before it ends,
 * or leaves that to the base's closeAll.
 */
package com.veltevel.chat;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.entity.match.ChatPushMsgBean;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.match.common.ImgListInfo;
import com.veltevel.heibaizhibo.match.view.MatchChatFragment;
import com.veltevel.heibaizhibo.match.view.dialog.ChatStoppelListDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/** The chat tab's jobs, each against the local server and its chat socket. */
public class MatchChatTest extends ChatTestBase {

    @Test
    public void openingTheRoomShowsTipHistoryWithEmojiAndSendsTheWelcome() {
        // The other user speaks before the current user logs in and opens the room, so the line
        // can only reach the tab through the room's history.
        LoginInfoEntity other = login("13800001021");
        assertEquals(0, speak(other, 102, "早上好[#smile#]"));
        LoginInfoEntity me = login("13800001022");
        MatchChatFragment f = open(102);

        RecyclerView rv = list(f);
        // Position 0 is the fixed tip row, which sits ahead of any history.
        assertEquals("欢迎来到直播间，请文明发言", row(rv, 0).getText().toString());
        TextView line = rowWith(rv, other.getDetail().getNickname() + "：早上好");
        assertNotNull(line);
        // The [#smile#] code in the content is rendered as a single image span whose source is the
        // server's emoji url, and the code itself does not appear as text.
        assertEquals(Collections.singletonList(server.baseUrl() + "/img/emoji-smile.png"), images(line));
        // The tab fetched the server's three-entry emoji list and also stored it in the app cache
        // under "chat_img_data".
        assertEquals(3, ImgListInfo.getInstance().getImgList().size());
        assertNotNull(AppleApplication.aCache.get("chat_img_data"));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.txtEmojicon).getVisibility());
        // Opening the room while logged in makes the server record a type 2 message carrying the
        // current user's id.
        assertTrue(server.chatHistory(room(102)).stream().anyMatch(m ->
                m.get("type").getAsInt() == 2 && m.get("uid").getAsInt() == me.getDetail().getId()));
    }

    @Test
    public void liveMessagesReachEveryClientOfTheRoom() throws Exception {
        // Opening the room as a guest shows that live messages reach the tab without a login.
        UserInfo.getInstance().clearUserInfo();
        MatchChatFragment f = open(103);
        // listen adds a second PushClient in the same room, and every op-5 body it gets lands in
        // this queue.
        LinkedBlockingQueue<String> second = listen(103);
        LoginInfoEntity fan = login("13800001031");

        assertEquals(0, speak(fan, 103, "好球[#ok#]"));
        // poll waits up to five seconds for the body, and the body decodes as ChatPushMsgBean with
        // the sender's uid and the live id.
        ChatPushMsgBean.DetailBean got = new Gson().fromJson(second.poll(5, SECONDS), ChatPushMsgBean.class).getDetail();
        assertEquals("好球[#ok#]", got.getContent());
        assertEquals(fan.getDetail().getId(), got.getUid());
        assertEquals(103, got.getLive_id());
        RecyclerView rv = list(f);
        assertTrue(waitFor(() -> rowWith(rv, fan.getDetail().getNickname() + "：好球") != null));
        assertEquals(Collections.singletonList(server.baseUrl() + "/img/emoji-ok.png"),
                images(rowWith(rv, fan.getDetail().getNickname() + "：好球")));

        // clients holds only the listen client in this test, so the heartbeat written here is
        // answered on that same client and shows up in its queue as "heartbeat".
        clients.get(0).heartBeatWrite();
        assertEquals("heartbeat", second.poll(5, SECONDS));
    }

    @Test
    public void liveMessagesGoOnAfterTheServerEndsTheLinkAndWhenAFrameComesInParts() {
        UserInfo.getInstance().clearUserInfo();
        MatchChatFragment f = open(102);
        // Counts the heartbeat threads before the drops, so the check that follows can show
        // reconnecting does not pile them up.
        long beating = heartbeatThreads();
        for (int drop = 0; drop < 2; drop++) {
            // Each drop must end with exactly one client back in the room, which is the tab's own
            // socket reconnecting.
            server.dropChatClients(room(102));
            assertTrue(waitFor(() -> server.chatClients(room(102)) == 1));   // back in the room
        }
        assertTrue(heartbeatThreads() <= beating);

        LoginInfoEntity fan = login("13800001032");
        RecyclerView rv = list(f);
        // With split frames on, the server sends each frame in pieces, so the line can only show
        // if the client rejoins the parts. The finally block switches splitting off again, because
        // closeAll does not reset it.
        server.splitChatFrames(true);
        try {
            assertEquals(0, speak(fan, 102, "下半场加油"));
            assertTrue(waitFor(() -> rowWith(rv, fan.getDetail().getNickname() + "：下半场加油") != null));
        } finally {
            server.splitChatFrames(false);
        }
    }

    /** The chat sockets' heartbeat threads alive in this process. */
    private static long heartbeatThreads() {
        // Matches every live thread with any stack frame from a class whose name ends in
        // $HeartbeatTask, whatever class encloses it.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().endsWith("$HeartbeatTask"))).count();
    }

    /**
     * The logged-in user sends from the chat dialog in three ways (the send button, the keyboard's
     * send action and a quick phrase), and the second client receives what was sent.
     */
    @Test
    public void loggedInUserSendsFromTheDialogAndTheRoomReceivesIt() throws Exception {
        LoginInfoEntity me = login("13800001011");
        MatchChatFragment f = open(101);
        LinkedBlockingQueue<String> second = listen(101);

        click(f.getView().findViewById(R.id.txtEmojicon));
        Dialog d = f.getChatDialog();
        assertTrue(d.isShowing());
        TextView edit = d.findViewById(R.id.editEmojicon);
        TextView send = d.findViewById(R.id.txtMsgSend);
        int before = server.chatHistory(room(101)).size();
        // The keyboard's send action on an empty field must add nothing, which is checked against
        // the history size after a 300 ms settle.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle(300);
        assertEquals(before, server.chatHistory(room(101)).size());

        click(d.findViewById(R.id.imgEmojicon));
        RecyclerView grid = d.findViewById(R.id.rvChatImg);
        assertEquals(View.VISIBLE, d.findViewById(R.id.emojicons).getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        edit.append("加油");
        // Tapping the first emoji cell appends its code to the text already typed, giving
        // "加油[#smile#]".
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("加油[#smile#]", edit.getText().toString());
        click(send);
        // A successful send closes the dialog, and then the message shows up in history, on the
        // second client and as a row in the list.
        assertTrue(waitFor(() -> !d.isShowing()));
        assertTrue(said(101, "加油[#smile#]") > 0);
        assertEquals("加油[#smile#]", new Gson().fromJson(second.poll(5, SECONDS), ChatPushMsgBean.class).getDetail().getContent());
        RecyclerView rv = list(f);
        assertTrue(waitFor(() -> rowWith(rv, me.getDetail().getNickname() + "：加油") != null));

        click(f.getView().findViewById(R.id.txtEmojicon));
        Dialog byIme = f.getChatDialog();
        TextView imeEdit = byIme.findViewById(R.id.editEmojicon);
        imeEdit.setText("再来一个");
        // With text in the field, the keyboard's send action sends it and closes the dialog, just
        // as the button does.
        imeEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(() -> said(101, "再来一个") > 0 && !byIme.isShowing()));

        // quick phrases: a second tap within a second sends nothing more
        long[] sent = new long[2];
        // Round 0 taps the first phrase twice in quick succession, and round 1 taps it once after
        // the 800 ms settle. Equal counts mean the second tap in round 0 sent nothing.
        for (int round = 0; round < 2; round++) {
            long start = said(101, "好球！");
            click(f.getView().findViewById(R.id.imgQuick));
            ViewGroup phrases = f.getChatDialog().findViewById(R.id.layQuick);
            assertEquals(3, phrases.getChildCount());
            View first = phrases.getChildAt(0).findViewById(R.id.txtQuick);
            first.performClick();
            if (round == 0) first.performClick();
            settle(800);
            sent[round] = said(101, "好球！") - start;
        }
        assertTrue(sent[0] > 0);
        assertEquals(sent[1], sent[0]);
    }

    @Test
    public void refusedSendsShowTheReasonDisableTheInputOrLogOut() {
        LoginInfoEntity admin = login("13800001042");
        LoginInfoEntity me = login("13800001041");
        MatchChatFragment f = open(104);
        View root = f.getView();

        // While the server has chat closed, a send shows the refusal text in txtWatchVal, and that
        // view then hides again by itself.
        server.setChatOpen(false);
        send(f, "有人吗");
        TextView watch = root.findViewById(R.id.txtWatchVal);
        assertTrue(waitFor(() -> "聊天室暂不可聊天".equals(shown(watch))));
        assertTrue(waitFor(() -> watch.getVisibility() == View.GONE));
        server.setChatOpen(true);

        // Text made only of spaces is refused on the client with a toast.
        send(f, "   ");
        assertTrue(waitFor(() -> "发送内容不能为空".equals(ShadowToast.getTextOfLatestToast())));

        // This call drains the started-activity queue, so the later call only sees screens started
        // by the expired-token send.
        loginStarted();
        // A bad token makes the send fail, which logs the user out and starts LoginActivity.
        UserInfo.getInstance().setToken("expired");
        send(f, "还在吗");
        assertTrue(waitFor(() -> !UserInfo.getInstance().isLogin));
        assertTrue(loginStarted());

        login("13800001041");
        // The admin mutes the current user with status 2 and close_id 1.
        Map<String, Integer> mute = Map.of("id", me.getDetail().getId(), "status", 2, "close_id", 1);
        assertEquals(0, api().setStatus(headers(admin), mute).blockingFirst().getStatus());
        // The expected end is ten minutes (600,000 ms) from now, formatted to the minute. The
        // check therefore assumes the server's mute end falls within the same minute.
        long until = System.currentTimeMillis() + 600_000;
        send(f, "我被禁言了吗");
        TextView stopped = root.findViewById(R.id.txtStoppeSend);
        assertTrue(waitFor(() -> shown(stopped) != null));
        assertEquals("您已被禁言 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(until), shown(stopped));
        // Once the user is muted, the input line is hidden, the mute text shows in its place and
        // the dialog stays closed.
        assertEquals(View.GONE, root.findViewById(R.id.txtEmojicon).getVisibility());
        assertFalse(f.getChatDialog().isShowing());
    }

    @Test
    public void superUserMutesASpeakerFromTheNickname() {
        LoginInfoEntity target = login("13800001051");
        assertEquals(0, speak(target, 105, "刷屏"));
        // The first login only supplies the user's id for setSuper. The second login makes that
        // user the current one after the super flag has been set.
        server.setSuper(login("13800001052").getDetail().getId(), true);
        login("13800001052");
        MatchChatFragment f = open(105);

        TextView line = rowWith(list(f), target.getDetail().getNickname() + "：刷屏");
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.txtStopTalk));
        assertTrue(waitFor(() -> stoppel() != null));
        ChatStoppelListDialog d = stoppel();
        RecyclerView reasons = d.findViewById(R.id.rvShare);
        idleFor(50);
        // The reason list has three entries with the first one preselected, and a tap moves the
        // selection to the entry tapped.
        assertEquals(3, reasons.getAdapter().getItemCount());
        assertTrue(reasons.findViewHolderForAdapterPosition(0).itemView.isSelected());
        click(reasons.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(reasons.findViewHolderForAdapterPosition(1).itemView.isSelected());
        click(d.findViewById(R.id.txtConfirm));

        assertTrue(waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pop.isShowing());
        assertFalse(d.isShowing());
        // Once the server confirms, the popup and the dialog both close, and the muted target's
        // next speak returns status 2.
        assertEquals(2, speak(target, 105, "还能说话吗"));
    }

}
