package com.veltevel.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.veltevel.AppTestBase;
import com.veltevel.R;
import com.veltevel.common.base.AppleApplication;
import com.veltevel.common.http.ApiService;
import com.veltevel.common.http.BaseHeadMap;
import com.veltevel.heibaizhibo.entity.login.LoginInfoEntity;
import com.veltevel.heibaizhibo.login.view.LoginActivity;
import com.veltevel.heibaizhibo.match.common.im.PushClient;
import com.veltevel.heibaizhibo.match.view.MatchChatFragment;
import com.veltevel.heibaizhibo.match.view.MatchDetailActivity;
import com.veltevel.heibaizhibo.match.view.dialog.ChatStoppelListDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/** Opens the chat tab as the match list does, a second socket client of a room, and reads the rows. */
@Config(qualifiers = "w360dp-h1000dp")
abstract class ChatTestBase extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    final List<PushClient> clients = new ArrayList<>();

    /** A phone's screen is in touch mode once tapped: a cleared focus then goes nowhere. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void closeAll() {
        for (PushClient c : clients) c.stopClient();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // the screen's own teardown is the match area's
            }
        }
        server.setChatOpen(true);
    }

    static String room(int matchId) {
        return "chatroom_match_hb://" + matchId;
    }

    /** MatchDetailActivity as MatchItemFragment starts it; returns its chat tab once its socket is in the room. */
    MatchChatFragment open(int matchId) {
        int before = server.chatClients(room(matchId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("match_id", matchId + "").putExtra("message", "match " + matchId);
        ActivityController<MatchDetailActivity> c = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup();
        opened.add(c);
        waitFor(() -> chat(c.get()) != null && chat(c.get()).getView() != null && server.chatClients(room(matchId)) > before);
        settle(500);
        return chat(c.get());
    }

    /** The anchor's own room (type 1): MatchChatFragment(anchor id, 1) in a plain host, as MatchDetailActivity makes it for an anchor. */
    MatchChatFragment anchorRoom(int anchorId) {
        String room = "chatroom_anchor_hb://" + anchorId;
        int before = server.chatClients(room);
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        opened.add(c);
        MatchChatFragment f = new MatchChatFragment(anchorId + "", 1);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor(() -> server.chatClients(room) > before);
        settle(500);
        return f;
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private static MatchChatFragment chat(MatchDetailActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MatchChatFragment) return (MatchChatFragment) f;
        return null;
    }

    /** A second device in the room: the app's PushClient, collecting each op-5 body. */
    LinkedBlockingQueue<String> listen(int matchId) throws Exception {
        LinkedBlockingQueue<String> got = new LinkedBlockingQueue<>();
        int before = server.chatClients(room(matchId));
        PushClient client = new PushClient(InetAddress.getByName("127.0.0.1"), server.chatPort(), 0, "chatroom_match_hb", matchId);
        client.setChatMessageListener(new Listener() {
            @Override
            public void messageReceived(String message) {
                got.add(message);
            }

            @Override
            public void heartBeatReceived() {
                got.add("heartbeat");
            }
        });
        clients.add(client);
        new Thread(client).start();
        waitFor(() -> server.chatClients(room(matchId)) > before);
        return got;
    }

    static ApiService api() {
        return AppleApplication.getApiHelper().createApiService();
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> headers(LoginInfoEntity user) {
        Map<String, String> h = new BaseHeadMap();
        h.put("token", user.getDetail().getToken());
        return h;
    }

    /** Another user speaks in a match room through the app's api. */
    static int speak(LoginInfoEntity user, int matchId, String text) {
        return say(user, matchId, 0, text);
    }

    /** Speaks in a match room (live id) or an anchor's room (anchor id, live id 0). */
    static int say(LoginInfoEntity user, int liveId, int anchorId, String text) {
        Map<String, String> body = new HashMap<>();
        body.put("content", text);
        body.put("live_id", liveId + "");
        body.put("user_id", anchorId + "");
        body.put("type", "1");
        return api().talkSpeak(headers(user), body).blockingFirst().getStatus();
    }

    /** Messages the server accepted in the room with this text. */
    static long said(int matchId, String text) {
        return server.chatHistory(room(matchId)).stream().filter(m -> m.get("content").getAsString().equals(text)).count();
    }

    static RecyclerView list(MatchChatFragment f) {
        return f.getView().findViewById(R.id.recycleLive);
    }

    /** The row at the position as it shows: the notice text or the message line. */
    static TextView row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idleFor(50);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        TextView notice = item.findViewById(R.id.txtChatNotice);
        return notice.getVisibility() == View.VISIBLE ? notice : item.findViewById(R.id.txtPushContent);
    }

    /** The last row whose text holds the given text, or null. */
    static TextView rowWith(RecyclerView rv, String text) {
        for (int i = rv.getAdapter().getItemCount() - 1; i >= 0; i--) {
            TextView t = row(rv, i);
            if (t.getText().toString().contains(text)) return t;
        }
        return null;
    }

    /** Types the text in the chat dialog opened from the input line and taps send. */
    static void send(MatchChatFragment f, String text) {
        click(f.getView().findViewById(R.id.txtEmojicon));
        ((TextView) f.getChatDialog().findViewById(R.id.editEmojicon)).setText(text);
        click(f.getChatDialog().findViewById(R.id.txtMsgSend));
    }

    static List<String> images(TextView t) {
        List<String> sources = new ArrayList<>();
        for (ImageSpan s : ((Spanned) t.getText()).getSpans(0, t.length(), ImageSpan.class)) sources.add(s.getSource());
        return sources;
    }

    static ChatStoppelListDialog stoppel() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ChatStoppelListDialog && d.isShowing()) return (ChatStoppelListDialog) d;
        return null;
    }

    /** Whether LoginActivity was started since the last call (other started screens are skipped). */
    static boolean loginStarted() {
        boolean found = false;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            found |= i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        return found;
    }

    /** The text of a text view while it shows, else null. */
    static String shown(View v) {
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    abstract static class Listener implements PushClient.ChatMessageListener {
        public void authSuccess() {}
        public void messageReceived(Long a, Long b, Long c, Long d, Long e, String m) {}
        public void connected(boolean flag) {}
        public void disconnected() {}
    }
}
