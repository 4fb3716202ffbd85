// Stand-in for the app's backend: the chat push socket that PushClient / AbstractBlockingClient speak.
package stub.server;

import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Frames: 16-byte big-endian header (packet length incl. header, header length 16, version 1,
 * operation, sequence 1), then the body. Op 7 (auth, body names room_id) is answered with op 8,
 * op 2 (heartbeat) with op 3; chat messages go out as op 5. Each frame is written alone and the
 * next one waits a little; with split on, a frame goes out in two writes.
 */
class ChatServer {
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    volatile boolean split;

    ChatServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::acceptLoop, "stub-chat-accept");
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    /** Sends an op-5 frame to every client that logged in to the room ("chatroom_match_hb://12"). */
    void push(String room, String json) {
        for (Conn c : conns) if (room.equals(c.room)) c.send(5, json);
    }

    void drop(String room) {
        for (Conn c : conns) if (room.equals(c.room)) c.close();
    }

    int clients(String room) {
        int n = 0;
        for (Conn c : conns) if (room.equals(c.room)) n++;
        return n;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                daemon(c::read, "stub-chat-conn");
            } catch (IOException e) {
                return;
            }
        }
    }

    static byte[] frame(int op, String body) {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(16 + b.length).putInt(16 + b.length).putShort((short) 16)
                .putShort((short) 1).putInt(op).putInt(1).put(b).array();
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private class Conn {
        final Socket socket;
        final ExecutorService out = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-chat-send");
            t.setDaemon(true);
            return t;
        });
        volatile String room;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            socket.setTcpNoDelay(true);
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[16];
                while (true) {
                    in.readFully(head);
                    ByteBuffer h = ByteBuffer.wrap(head);
                    byte[] body = new byte[Math.max(0, h.getInt(0) - 16)];
                    in.readFully(body);
                    int op = h.getInt(8);
                    if (op == 7) {
                        room = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                                .getAsJsonObject().get("room_id").getAsString();
                        send(8, "{}");
                    } else if (op == 2) {
                        send(3, "{}");
                    }
                }
            } catch (Exception e) {
                close();
            }
        }

        void send(int op, String body) {
            out.execute(() -> {
                try {
                    OutputStream o = socket.getOutputStream();
                    byte[] f = frame(op, body);
                    int first = split ? f.length / 2 : f.length;
                    o.write(f, 0, first);
                    o.flush();
                    if (first < f.length) {
                        Thread.sleep(40);
                        o.write(f, first, f.length - first);
                        o.flush();
                    }
                    Thread.sleep(40);
                } catch (Exception ignored) {
                }
            });
        }

        void close() {
            conns.remove(this);
            out.shutdownNow();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
