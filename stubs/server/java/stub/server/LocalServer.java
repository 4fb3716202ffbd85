// Stand-in for the app's backend: answers the ApiService paths from in-memory state and stub-data.json,
// and runs the score websocket and the chat socket beside it. It also stands in for WeChat's sign-in
// service and Weibo's user lookup. Everything listens on 127.0.0.1 only.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    private static final Gson GSON = new Gson();
    private static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList(
            "/api/member/detail", "/api/member/edit-password", "/api/task/sign-in", "/api/member/subscribe-list",
            "/api/task/list", "/api/member/follow-list", "/api/video/like", "/api/video/view",
            "/api/member/edit-info", "/api/member/bind-zfb", "/api/member/edit-phone", "/api/member/subscribe",
            "/api/member/subscribe-ids", "/api/member/follow-anchor", "/api/task/help-live", "/api/task/share-live",
            "/api/task/watch-live", "/api/member/invite-list", "/api/anchor/stop-talk", "/api/user/set-status",
            "/chat/user/speak"));

    static class User {
        int id, level = 1, isSuper, isPush = 1;
        String phone, nickname, portrait, pwd, token, zfb = "";
        long balance;
        final Set<Integer> follows = new LinkedHashSet<>(), bookings = new LinkedHashSet<>(), likes = new HashSet<>();
        final Map<Integer, Integer> helps = new HashMap<>();   // match id -> team id
        final Map<Integer, String> done = new HashMap<>();     // task type -> day it was done
        final List<JsonObject> invites = new ArrayList<>();
    }

    private HttpServer http;
    private ExecutorService pool;
    private ScoreSocket ws;
    private ChatServer chat;
    private JsonObject data;
    private List<JsonObject> matches, anchors, videos;
    private final Map<String, String> codes = new HashMap<>(), codeTypes = new HashMap<>();
    // The operator's setting behind the user tab's button: 1 coin help text (btn_url), 2 an anchor's WeChat id.
    private int btnStatus;
    private String btnWx = "", btnUrl = "";
    private final Map<String, User> byPhone = new HashMap<>(), byToken = new HashMap<>(), byThird = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, JsonObject> pendingThird = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();  // WeChat access token -> openid
    private final Map<Integer, Long> mutes = new HashMap<>();  // user id -> unmute time in seconds, 0 = for good
    private final Map<String, List<JsonObject>> rooms = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private final Set<String> failOnce = new HashSet<>();
    private final Map<String, Long> delays = new HashMap<>();
    private final List<String> shares = new ArrayList<>();  // "user id:live id" of each share-live report
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Map<String, String>> headers = new HashMap<>();  // path -> last request's headers
    private final Random random = new Random();

    public static void main(String[] args) throws Exception {
        LocalServer s = new LocalServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http " + s.port() + " websocket " + s.wsPort() + " chat " + s.chatPort());
    }

    public LocalServer start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        load();
        ws = new ScoreSocket();
        ws.begin();
        chat = new ChatServer();
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            ws.stop(1000);
        } catch (InterruptedException ignored) {
        }
        chat.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    public int chatPort() {
        return chat.port();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code issued for the phone (also written to stdout), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The type of the last SMS code issued for the phone, or null. */
    public synchronized String lastCodeType(String phone) {
        return codeTypes.get(phone);
    }

    /** Sets what /api/member/detail reports as btn_status, btn_wx and btn_url. */
    public synchronized void setCopyButton(int status, String wx, String url) {
        btnStatus = status;
        btnWx = wx;
        btnUrl = url;
    }

    /** The headers (names in lower case) of the last request on the path, or null. */
    public synchronized Map<String, String> lastHeaders(String path) {
        return headers.get(path);
    }

    /** Feedback reports received on /api/user/report, oldest first (the JSON body plus user_id). */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The next request to the path answers status -1 (how a test makes a request fail). */
    public synchronized void failNext(String path) {
        failOnce.add(path);
    }

    /** The next request to the path is answered after the given time (how a test changes the order of answers). */
    public synchronized void delayNext(String path, long millis) {
        delays.put(path, millis);
    }

    /** Shares reported on /api/task/share-live, oldest first, as "user id:live id". */
    public synchronized List<String> shares() {
        return new ArrayList<>(shares);
    }

    /** Changes a match's score and clock and pushes a type-4 message to every websocket client. */
    public synchronized void updateScore(int liveId, String home, String away, String remainTime, String matchNode) {
        JsonObject m = find(matches, "id", liveId);
        put(m, "home_score", home, "away_score", away, "remainTime", remainTime, "matchNode", matchNode);
        if (i(m, "pastStatus") == 0) m.addProperty("pastStatus", 1);
        ws.broadcast(o("data", o("type", 4, "list", Collections.singletonList(put(
                pick(m, "home_score", "away_score", "remainTime", "matchNode"), "live_id", liveId, "win", win(m))))).toString());
    }

    /** Changes one play source's status and pushes a type-5 message to every websocket client. */
    public synchronized void setSourceStatus(int liveId, int pcodeId, int status) {
        find(list(find(matches, "id", liveId), "playCode"), "id", pcodeId).addProperty("status", status);
        ws.broadcast(o("data", o("type", 5, "list", Collections.singletonList(
                o("live_id", liveId, "pcode_id", String.valueOf(pcodeId), "status", status)))).toString());
    }

    /** Opens or closes the chat rooms (the type-2 entry of /api/common/talk-set). */
    public synchronized void setChatOpen(boolean open) {
        for (JsonObject t : list(data, "talk_set")) if (i(t, "type") == 2) t.addProperty("is_open", open ? 1 : 0);
    }

    /** Makes a user a super user (is_super in the login answer) or takes it away. */
    public synchronized void setSuper(int userId, boolean on) {
        byId.get(userId).isSuper = on ? 1 : 0;
    }

    /** The messages /chat/user/speak accepted for a room ("chatroom_match_hb://101"), oldest first. */
    public synchronized List<JsonObject> chatHistory(String room) {
        return new ArrayList<>(rooms.getOrDefault(room, new ArrayList<>()));
    }

    /** How many chat socket clients have logged in to the room. */
    public int chatClients(String room) {
        return chat.clients(room);
    }

    /** Closes the chat socket connections of the room, as a server that ends them does. */
    public void dropChatClients(String room) {
        chat.drop(room);
    }

    /** Writes each chat frame in two parts, a little apart, as a network may split it. */
    public void splitChatFrames(boolean split) {
        chat.split = split;
    }

    // ---- data ----

    private void load() throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream("/stub-data.json");
        byte[] raw = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/resources/stub-data.json"));
        data = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8).replace("{base}", baseUrl())).getAsJsonObject();
        matches = list(data, "matches");
        anchors = list(data, "anchors");
        videos = list(data, "videos");
        for (JsonObject m : matches) {
            LocalDate d = LocalDate.now().plusDays(i(m, "day"));
            LocalTime t = LocalTime.parse(s(m, "clock"));
            put(m, "time", d.atTime(t).atZone(ZoneId.systemDefault()).toEpochSecond(),
                    "daySeq", Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE)),
                    "startTime", s(m, "clock"), "day_txt", i(m, "day") == 0 ? "今天" : "明天");
        }
        matches.sort(Comparator.comparingLong(m -> m.get("time").getAsLong()));
    }

    // ---- http ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") || path.startsWith("/upload/") || path.startsWith("/live/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            List<byte[]> files = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                multipart(raw, type, p, files);
            } else if (type.contains("json") && raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            } else if (raw.length > 0) {
                form(new String(raw, StandardCharsets.UTF_8), p);
            }
            Long delay;
            synchronized (this) {
                delay = delays.remove(path);
            }
            if (delay != null) Thread.sleep(delay);
            JsonObject res;
            synchronized (this) {
                Map<String, String> h = new HashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), v.get(0)));
                headers.put(path, h);
                User u = byToken.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                res = failOnce.remove(path) ? fail(-1, "服务器繁忙，请稍后再试")
                        : u == null && NEED_LOGIN.contains(path) ? fail(-11, "请先登录") : route(path, p, body, files, u);
            }
            send(ex, res == null ? 404 : 200, "application/json; charset=utf-8",
                    (res == null ? fail(-1, "no such path: " + path) : res).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", fail(-1, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> p, JsonObject body, List<byte[]> files, User u) {
        String today = LocalDate.now().toString();
        switch (path) {
            // login and account
            case "/api/user/send-code": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return fail(-1, "手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                codeTypes.put(phone, p.get("type"));
                System.out.println("[stub-server] SMS code for " + phone + " (type " + p.get("type") + "): " + code);
                return ok(o(), "验证码已发送");
            }
            case "/api/user/app-login": {
                if (!checkCode(p)) return fail(-1, "验证码错误");
                User n = byPhone.get(p.get("phone"));
                if (n == null) {
                    n = newUser(p.get("phone"), null);
                    // Optional invite_id (the inviter's user id) credits an invitation to that user.
                    User inviter = byId.get(num(p.get("invite_id"), 0));
                    if (inviter != null) {
                        String price = taskPrice(4);
                        inviter.invites.add(o("portrait", n.portrait, "nickname", n.nickname, "price", price,
                                "create_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
                        inviter.balance += num(price, 0);
                    }
                }
                return ok(loginInfo(n), "登录成功");
            }
            case "/api/user/app-pwd-login": {
                // The password comes RSA-encrypted with a public key whose private key nobody has, so it
                // cannot be checked here: any password passes for a phone whose account has one set.
                User n = byPhone.get(p.get("phone"));
                if (n == null) return fail(-2, "该手机号未注册，请使用验证码登录");
                if (n.pwd == null) return fail(-2, "尚未设置密码，请使用验证码登录");
                if (p.getOrDefault("password", "").trim().isEmpty()) return fail(-1, "请输入密码");
                return ok(loginInfo(n), "登录成功");
            }
            case "/api/user/app-third-login": {
                String key = p.get("type") + ":" + p.get("openid");
                if (byThird.containsKey(key)) return ok(loginInfo(byThird.get(key)), "登录成功");
                pendingThird.put(key, o("nickname", p.get("nickname"), "portrait", p.get("portrait")));
                return fail(-1, "请先绑定手机号");
            }
            case "/api/user/bind-phone": {
                if (!checkCode(p)) return fail(-1, "验证码错误");
                String key = p.get("type") + ":" + p.get("openid");
                User n = byPhone.get(p.get("phone"));
                if (n == null) n = newUser(p.get("phone"), pendingThird.get(key));
                byThird.put(key, n);
                return ok(loginInfo(n), "绑定成功");
            }
            // WeChat's sign-in service and Weibo's user lookup: stand-in accounts made from the code or uid given
            case "/sns/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                if (code.isEmpty()) return o("errcode", 41008, "errmsg", "missing code");
                // The openid is built from the code itself, so two sign-ins by the same person
                // with different codes get different openids. WeChat gives one user the same
                // openid for a given app.
                String openid = "wx-" + code, token = UUID.randomUUID().toString().replace("-", "");
                wxTokens.put(token, openid);
                // The expires_in value is only reported. Tokens kept in wxTokens never expire
                // here, whereas WeChat's stop working after that time. No path here accepts the
                // refresh_token.
                return o("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                        "openid", openid, "scope", "snsapi_userinfo");
            }
            case "/sns/userinfo": {
                String openid = wxTokens.get(p.get("access_token"));
                if (openid == null || !openid.equals(p.get("openid"))) return o("errcode", 40001, "errmsg", "invalid credential");
                return o("openid", openid, "nickname", "微信用户" + tail(openid), "sex", 0, "headimgurl", baseUrl() + "/img/wx/" + openid + ".png");
            }
            case "/2/users/show.json": {
                String uid = p.getOrDefault("uid", "");
                if (uid.isEmpty() || p.getOrDefault("access_token", "").isEmpty()) return o("error", "invalid_access_token", "error_code", 21332);
                return o("idstr", uid, "screen_name", "微博用户" + tail(uid), "name", "微博用户" + tail(uid),
                        "profile_image_url", baseUrl() + "/img/weibo/" + uid + ".png");
            }
            case "/api/member/detail": {
                JsonObject d = loginInfo(u).getAsJsonObject("detail");
                int invitePrice = 0;
                for (JsonObject inv : u.invites) invitePrice += i(inv, "price");
                put(d, "invite_count", u.invites.size(), "invite_price", invitePrice, "balance", u.balance, "froze", 0,
                        "sign_in", today.equals(u.done.get(1)) ? 1 : 0, "with_status", 0, "btn_status", btnStatus, "btn_wx", btnWx, "btn_url", btnUrl);
                return ok(o("detail", d), "ok");
            }
            case "/api/member/edit-password":
                if (p.getOrDefault("password", "").trim().isEmpty()) return fail(-1, "请输入密码");
                u.pwd = p.get("password");
                return ok(o(), "密码设置成功");
            case "/api/member/edit-info": {
                String nick = p.get("nickname");
                if (nick != null) {
                    if (nick.trim().isEmpty()) return fail(-1, "昵称不能为空");
                    for (User o : byId.values()) if (o != u && nick.equals(o.nickname)) return fail(-1, "昵称已被使用");
                    u.nickname = nick;
                }
                if (p.containsKey("portrait")) u.portrait = p.get("portrait");
                if (p.containsKey("is_push")) u.isPush = num(p.get("is_push"), u.isPush);
                return ok(o(), "修改成功");
            }
            case "/api/member/edit-phone": {
                String phone = p.get("phone");
                if (!checkCode(p)) return fail(-1, "验证码错误");
                if (byPhone.containsKey(phone)) return fail(-1, "该手机号已被绑定");
                byPhone.remove(u.phone);
                u.phone = phone;
                byPhone.put(phone, u);
                return ok(o(), "修改成功");
            }
            case "/api/member/bind-zfb":
                if (!checkCode(p)) return fail(-1, "验证码错误");
                if (p.getOrDefault("zfb", "").trim().isEmpty()) return fail(-1, "请输入支付宝账号");
                u.zfb = p.get("zfb");
                return ok(o(), "绑定成功");

            // bookings, follows, tasks
            case "/api/member/subscribe": {
                int id = num(p.get("live_id"), 0);
                if (find(matches, "id", id) == null) return fail(-1, "比赛不存在");
                if (u.bookings.remove(id)) return ok(o(), "已取消预约");
                u.bookings.add(id);
                return ok(o(), "预约成功");
            }
            case "/api/member/subscribe-ids":
                return ok(o("list", new ArrayList<>(u.bookings)), "ok");
            case "/api/member/subscribe-list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : matches)
                    if (u.bookings.contains(i(m, "id")))
                        l.add(put(pick(m, "id", "time", "startTime", "eventName", "pastStatus", "homeName", "awayName",
                                "homeLogo", "awayLogo"), "matchScore", score(m)));
                return ok(o("list", l), "ok");
            }
            case "/api/member/follow-anchor": {
                int id = num(p.get("anchor_id"), 0);
                if (find(anchors, "user_id", id) == null) return fail(-1, "主播不存在");
                if (u.follows.remove(id)) return ok(o(), "已取消关注");
                u.follows.add(id);
                return ok(o(), "关注成功");
            }
            case "/api/member/follow-list": {
                List<JsonObject> l = new ArrayList<>();
                for (int id : u.follows)
                    l.add(put(pick(find(anchors, "user_id", id), "portrait", "nickname", "title", "cate_name", "play_status",
                            "live_id"), "anchor_id", id));
                return ok(o("list", page(l, p, 20)), "ok");
            }
            case "/api/member/info": {
                int id = num(p.get("user_id"), 0);
                JsonObject a = find(anchors, "user_id", id);
                if (a == null) return fail(-1, "主播不存在");
                int followers = 0;
                for (User o : byId.values()) if (o.follows.contains(id)) followers++;
                return ok(o("detail", put(pick(a, "portrait", "nickname", "notice", "title"),
                        "follow_count", i(a, "follow_count") + followers, "is_follow", u != null && u.follows.contains(id) ? 1 : 0)), "ok");
            }
            case "/api/member/invite-list":
                return ok(o("list", u.invites), "ok");
            case "/api/task/sign-in":
                if (today.equals(u.done.get(1))) return fail(-1, "今日已签到");
                finish(u, 1);
                return ok(o("price", taskPrice(1)), "签到成功");
            case "/api/task/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : list(data, "tasks")) {
                    int type = i(t, "type");
                    boolean fin = type == 5 || (type == 4 ? !u.invites.isEmpty() : today.equals(u.done.get(type)));
                    l.add(put(t.deepCopy(), "is_finish", fin ? 1 : 0));
                }
                return ok(o("list", l), "ok");
            }
            case "/api/task/share-live":
                shares.add(u.id + ":" + p.get("live_id"));
                finish(u, 2);
                return ok(o(), "分享成功");
            case "/api/task/watch-live":
                finish(u, 3);
                return ok(o(), "ok");
            case "/api/task/help-live": {
                int live = num(p.get("live_id"), 0);
                if (u.helps.containsKey(live)) return fail(-1, "您已助力过该比赛");
                u.helps.put(live, num(p.get("team_id"), 0));
                finish(u, 6);
                return ok(o(), "助力成功");
            }
            case "/api/match/help-detail": {
                int live = num(p.get("live_id"), 0), home = num(p.get("home_id"), 0), away = num(p.get("away_id"), 0);
                int hc = 0, ac = 0;
                for (User o : byId.values()) {
                    Integer t = o.helps.get(live);
                    if (t != null && t == home) hc++;
                    if (t != null && t == away) ac++;
                }
                Integer mine = u == null ? null : u.helps.get(live);
                return ok(o("detail", o("home_count", hc, "away_count", ac, "is_help", mine == null ? 0 : 1,
                        "help_team_id", mine == null ? 0 : mine)), "ok");
            }

            // matches
            case "/api/index/other-category":
                return ok(o("list", list(data, "categories")), "ok");
            case "/api/index/app-index": {
                String c = p.getOrDefault("class1", "");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : matches)
                    if (c.isEmpty() || c.equals("0") || (c.equals("-1") ? i(m, "hot") == 1 : c.equals(s(m, "class1"))))
                        l.add(matchItem(m, u));
                return ok(o("list", page(l, p, 20)), "ok");
            }
            case "/api/match/focus-list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : matches)
                    if (i(m, "hot") == 1)
                        l.add(put(pick(m, "id", "homeLogo", "awayLogo", "homeName", "awayName", "eventName", "day_txt",
                                "startTime", "pastStatus", "remainTime", "matchNode"), "home_score", side(m, "home_score"),
                                "away_score", side(m, "away_score"), "is_scribe", booked(u, m), "win", win(m)));
                return ok(o("list", l), "ok");
            }
            case "/api/match/recommend-list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : matches)
                    if (i(m, "pastStatus") == 1 || i(m, "pastStatus") == 4)
                        l.add(o("type", 1, "live_id", i(m, "id"), "event_name", s(m, "eventName"), "home_name", s(m, "homeName"),
                                "away_name", s(m, "awayName"), "home_logo", s(m, "homeLogo"), "away_logo", s(m, "awayLogo"),
                                "vTitle", s(m, "homeName") + " VS " + s(m, "awayName"), "preImg", s(m, "homeLogo"), "name", "",
                                "videoUrl", s(list(m, "playCode").get(0).getAsJsonObject("pCode"), "m3u8"),
                                "home_score", side(m, "home_score"), "away_score", side(m, "away_score"),
                                "matchNode", s(m, "matchNode"), "remainTime", s(m, "remainTime"), "startTime", s(m, "startTime")));
                // video types 1 集锦, 2 回放, 3 节目 become strip types 3, 2 and 4
                for (JsonObject v : videos)
                    if (i(v, "rec") == 1)
                        l.add(put(pick(v, "event_name", "vTitle", "videoUrl", "preImg", "startTime", "home_name", "away_name", "home_logo", "away_logo"), "type", new int[]{3, 2, 4}[i(v, "type") - 1],
                                "live_id", i(v, "id"), "name", s(v, "vTitle"), "home_score", "-1", "away_score", "-1",
                                "matchNode", "", "remainTime", ""));
                return ok(o("list", l), "ok");
            }
            case "/api/index/live": {
                JsonObject m = find(matches, "id", num(p.get("id"), 0));
                if (m == null) return fail(-1, "比赛不存在");
                return ok(o("detail", put(pick(m, "id", "class1", "eventName", "homeName", "awayName", "homeLogo", "awayLogo", "hots",
                        "pastStatus", "homeTeamId", "awayTeamId", "playCode"), "startTime", m.get("time").getAsLong())), "ok");
            }
            case "/api/index/live-url": {
                JsonObject m = find(matches, "id", num(p.get("id"), 0));
                if (m == null) return fail(-1, "比赛不存在");
                return ok(o("detail", pick(m, "playCode")), "ok");
            }
            case "/api/index/m3u8-live-url": {
                JsonObject pc = find(list(find(matches, "id", num(p.get("id"), 0)), "playCode"), "id", num(p.get("pcode_id"), 0));
                if (pc == null) return fail(-1, "信号源不存在");
                return ok(o("playCode_pCode", s(pc.getAsJsonObject("pCode"), "m3u8")), "ok");
            }
            case "/api/index/live-config": {
                JsonObject m = find(matches, "id", num(p.get("live_id"), 0));
                if (m == null) return fail(-1, "比赛不存在");
                return ok(o("detail", m.get("config")), "ok");
            }
            case "/api/match/list": {
                int live = num(p.get("live_id"), 0), c = num(p.get("class1"), 0);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : anchors) {
                    JsonObject m = find(matches, "id", i(a, "live_id"));
                    if (m != null && (live != 0 ? i(m, "id") == live : c == 0 || i(m, "class1") == c))
                        l.add(put(pick(a, "portrait", "nickname", "hots", "user_id", "live_id"),
                                "home_name", s(m, "homeName"), "away_name", s(m, "awayName")));
                }
                return ok(o("list", l), "ok");
            }
            case "/api/index/anchor-live-url": {
                JsonObject a = find(anchors, "user_id", num(p.get("user_id"), 0));
                if (a == null) return fail(-1, "主播不存在");
                return ok(o("playCode_pCode", s(a, "m3u8"), "hots", s(a, "hots")), "ok");
            }
            case "/api/index/get-wsurl":
                return ok(o("url", "ws://127.0.0.1:" + wsPort() + "/ws"), "ok");

            // videos
            case "/api/video/list": {
                int type = num(p.get("type"), 0);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : videos) if (type == 0 || i(v, "type") == type) l.add(videoItem(v, u));
                return ok(o("list", page(l, p, 10)), "ok");
            }
            case "/api/video/recommend-list": {
                JsonObject cur = find(videos, "id", num(p.get("video_id"), 0));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : videos)
                    if (v != cur && (cur == null || i(v, "type") == i(cur, "type"))) l.add(videoItem(v, u));
                return ok(o("list", l), "ok");
            }
            case "/api/video/detail": {
                JsonObject v = find(videos, "id", num(p.get("video_id"), 0));
                if (v == null) return fail(-1, "视频不存在");
                return ok(o("detail", put(pick(v, "like_count", "view_count", "videoUrl", "preImg", "vTitle", "startTime"),
                        "is_like", u != null && u.likes.contains(i(v, "id")) ? 1 : 0)), "ok");
            }
            case "/api/video/like": {
                JsonObject v = find(videos, "id", num(p.get("video_id"), 0));
                if (v == null) return fail(-1, "视频不存在");
                if (!u.likes.add(i(v, "id"))) return fail(-1, "您已点过赞");
                v.addProperty("like_count", i(v, "like_count") + 1);
                return ok(o(), "点赞成功");
            }
            case "/api/video/view": {
                JsonObject v = find(videos, "id", num(p.get("video_id"), 0));
                if (v == null) return fail(-1, "视频不存在");
                v.addProperty("view_count", i(v, "view_count") + 1);
                return ok(o(), "ok");
            }

            // adverts, notices, settings read from the data file
            case "/api/advert/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : list(data, "adverts"))
                    if (a.has("type") && s(a, "type").equals(p.getOrDefault("type", s(a, "type")))
                            && s(a, "sub_type").equals(p.getOrDefault("sub_type", s(a, "sub_type"))))
                        l.add(pick(a, "pic_url", "jump_type", "jump_url", "show_time", "is_open", "title"));
                return ok(o("list", l), "ok");
            }
            case "/api/advert/detail": {
                JsonObject a = find(list(data, "adverts"), "ad_type", num(p.get("ad_type"), -1));
                if (a == null) return fail(-1, "暂无广告");
                return ok(o("detail", pick(a, "pic_url", "jump_type", "jump_url", "title")), "ok");
            }
            case "/api/epidemic/title-list":
                return ok(o("list", list(data, "notices")), "ok");
            case "/api/epidemic/notice-config":
                return ok(o("detail", data.get("notice_config")), "ok");
            case "/api/common/switch-channel":
                return ok(data.get("video_show"), "ok");
            case "/api/common/version-upgrade":
                return ok(data.get("version"), "ok");
            case "/api/member/nickname-list":
                return ok(o("list", list(data, "nicknames")), "ok");
            case "/api/user/report-category": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : list(data, "report_categories"))
                    if (s(c, "group").equals(p.getOrDefault("id", "1"))) l.add(pick(c, "id", "name"));
                return ok(o("list", l), "ok");
            }

            // chat
            case "/api/common/talk-set":
                return ok(o("list", list(data, "talk_set")), "ok");
            case "/api/common/talk-templete":
                return ok(o("list", list(data, "talk_templates")), "ok");
            case "/api/common/image-list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject e : list(data, "emojis"))
                    if (!p.containsKey("type") || s(e, "type").equals(p.get("type"))) l.add(e);
                return ok(o("list", l), "ok");
            }
            case "/api/user/colse-status": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : list(data, "close_status")) l.add(pick(c, "id", "name"));
                return ok(o("list", l), "ok");
            }
            case "/api/user/talk-message": {
                String room = ("1".equals(p.get("type")) ? "chatroom_anchor_hb://" : "chatroom_match_hb://") + p.get("id");
                return ok(o("list", rooms.getOrDefault(room, new ArrayList<>())), "ok");
            }
            case "/api/anchor/stop-talk":
                return mute(u, num(p.get("user_id"), 0), p.get("close_id"), true);
            case "/api/user/set-status":
                return mute(u, num(p.get("id"), 0), p.get("close_id"), "2".equals(p.get("status")));
            case "/chat/user/speak": {
                // not wrapped in the envelope: {status, message, detail{unclose_time}}
                Long until = mutes.get(u.id);
                long now = System.currentTimeMillis() / 1000;
                if (until != null && (until == 0 || until > now))
                    return o("status", 2, "message", "您已被禁言", "detail", o("unclose_time", until));
                mutes.remove(u.id);
                for (JsonObject t : list(data, "talk_set"))
                    if (i(t, "type") == 2 && i(t, "is_open") != 1)
                        return o("status", 2, "message", "聊天室暂不可聊天", "detail", o("unclose_time", 0));
                if (p.getOrDefault("content", "").trim().isEmpty()) return o("status", 3, "message", "发送内容不能为空");
                int live = num(p.get("live_id"), 0), anchor = num(p.get("user_id"), 0);
                String room = live != 0 ? "chatroom_match_hb://" + live : "chatroom_anchor_hb://" + anchor;
                JsonObject d = o("content", p.get("content"), "add_time", p.getOrDefault("send_time", LocalDateTime.now().toString()),
                        "type", num(p.get("type"), 1), "level", u.level, "uid", u.id, "live_id", live, "nickname", u.nickname, "user_id", anchor);
                List<JsonObject> history = rooms.computeIfAbsent(room, k -> new ArrayList<>());
                history.add(d);
                if (history.size() > 50) history.remove(0);
                chat.push(room, o("status", 0, "message", "", "detail", d).toString());
                return o("status", 0, "message", "发送成功", "detail", o("unclose_time", 0));
            }

            // feedback and uploads
            case "/api/common/upload-more-pic": {
                if (files.isEmpty()) return fail(-1, "请选择图片");
                List<String> urls = new ArrayList<>();
                for (byte[] f : files) {
                    uploads.add(f);
                    urls.add(baseUrl() + "/upload/" + uploads.size() + ".png");
                }
                return ok(o("urls", urls), "上传成功");
            }
            case "/api/user/report": {
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail(-1, "请填写反馈内容");
                if (p.getOrDefault("cate_id", "").isEmpty()) return fail(-1, "请选择反馈类型");
                JsonObject r = body.size() > 0 ? body.deepCopy() : GSON.toJsonTree(p).getAsJsonObject();
                r.addProperty("user_id", u == null ? 0 : u.id);
                reports.add(r);
                return ok(o(), "反馈成功");
            }
            default:
                return null;
        }
    }

    // ---- state helpers ----

    private boolean checkCode(Map<String, String> p) {
        // a code stays valid until a newer one is sent to the same phone
        String code = codes.get(p.get("phone"));
        return code != null && code.equals(p.get("code"));
    }

    private User newUser(String phone, JsonObject third) {
        User user = new User();
        user.id = 1001 + byId.size();
        user.phone = phone;
        user.nickname = third != null && !s(third, "nickname").isEmpty() ? s(third, "nickname") : "用户" + phone.substring(phone.length() - 4);
        user.portrait = third != null && !s(third, "portrait").isEmpty() ? s(third, "portrait") : baseUrl() + "/img/head.png";
        byPhone.put(phone, user);
        byId.put(user.id, user);
        return user;
    }

    private JsonObject loginInfo(User user) {
        if (user.token == null) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(user.token, user);
        }
        return o("detail", o("id", user.id, "is_bind_zfb", user.zfb.isEmpty() ? 0 : 1, "is_super", user.isSuper, "level", user.level,
                "nickname", user.nickname, "phone", user.phone, "score", String.valueOf(user.balance), "token", user.token,
                "portrait", user.portrait, "zfb", user.zfb, "is_push", user.isPush, "mobile_token", user.token));
    }

    /** Marks a daily task done and pays its price once a day. */
    private void finish(User user, int type) {
        String today = LocalDate.now().toString();
        if (today.equals(user.done.put(type, today))) return;
        user.balance += num(taskPrice(type), 0);
    }

    private String taskPrice(int type) {
        JsonObject t = find(list(data, "tasks"), "type", type);
        return t == null ? "0" : s(t, "price");
    }

    // Any logged-in user may mute here; who may mute whom is not modelled.
    private JsonObject mute(User by, int target, String closeId, boolean on) {
        if (byId.get(target) == null) return fail(-1, "用户不存在");
        if (!on) {
            mutes.remove(target);
            return ok(o(), "已解除禁言");
        }
        JsonObject c = find(list(data, "close_status"), "id", num(closeId, 0));
        if (c == null) return fail(-1, "请选择禁言时长");
        mutes.put(target, i(c, "seconds") == 0 ? 0L : System.currentTimeMillis() / 1000 + i(c, "seconds"));
        return ok(o(), "禁言成功");
    }

    private JsonObject matchItem(JsonObject m, User u) {
        List<JsonObject> faces = new ArrayList<>();
        for (JsonObject a : anchors) if (i(a, "live_id") == i(m, "id")) faces.add(pick(a, "portrait"));
        String[] past = {"未开始", "直播中", "完场", "信号源丢失", "中场"};
        int st = i(m, "pastStatus");
        return put(pick(m, "id", "daySeq", "time", "eventName", "homeName", "awayName", "homeLogo", "awayLogo", "startTime",
                "class1", "pastStatus", "matchNode", "remainTime"), "matchScore", score(m), "is_scribe", booked(u, m),
                "pastTime", st == 1 && !s(m, "remainTime").isEmpty() ? s(m, "remainTime") : past[Math.min(st, 4)], "anchors", faces);
    }

    private JsonObject videoItem(JsonObject v, User u) {
        return put(pick(v, "id", "like_count", "view_count", "preImg", "vTitle", "videoUrl", "event_name"),
                "is_like", u != null && u.likes.contains(i(v, "id")) ? 1 : 0);
    }

    private static int booked(User u, JsonObject m) {
        return u != null && u.bookings.contains(i(m, "id")) ? 1 : 0;
    }

    private static String score(JsonObject m) {
        return i(m, "pastStatus") == 0 ? "-" : s(m, "home_score") + ":" + s(m, "away_score");
    }

    private static String side(JsonObject m, String key) {
        return i(m, "pastStatus") == 0 ? "-1" : s(m, key);
    }

    private static int win(JsonObject m) {
        int h = i(m, "home_score"), a = i(m, "away_score");
        return h > a ? 1 : a > h ? 2 : 0;
    }

    // ---- json helpers ----

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject j, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return j;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k).deepCopy());
        return j;
    }

    static JsonObject ok(JsonElement data, String message) {
        return o("status", 0, "message", message, "data", data);
    }

    static JsonObject fail(int status, String message) {
        return o("status", status, "message", message, "data", new JsonObject());
    }

    static List<JsonObject> list(JsonObject j, String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = j == null || !j.has(key) ? new JsonArray() : j.getAsJsonArray(key);
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(List<JsonObject> l, String key, int value) {
        for (JsonObject j : l) if (j.has(key) && i(j, key) == value) return j;
        return null;
    }

    static String s(JsonObject j, String k) {
        return j == null || !j.has(k) || j.get(k).isJsonNull() ? "" : j.get(k).getAsString();
    }

    static String tail(String v) {
        return v.substring(Math.max(0, v.length() - 4));
    }

    static int i(JsonObject j, String k) {
        return num(s(j, k), 0);
    }

    static int num(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static <T> List<T> page(List<T> all, Map<String, String> p, int defSize) {
        int size = Math.max(1, num(p.get("size"), defSize)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    // ---- wire helpers ----

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] raw, String type, Map<String, String> p, List<byte[]> files) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int cut = part.indexOf("\r\n\r\n");
            if (cut < 0 || !part.endsWith("\r\n")) continue;
            String head = part.substring(0, cut);
            byte[] content = part.substring(cut + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher m = name.matcher(head);
            if (head.contains("filename=")) files.add(content);
            else if (m.find()) p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/live/")) {
            send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b;
        synchronized (this) {
            int n = path.startsWith("/upload/") ? num(path.substring(8).replace(".png", ""), 0) : -1;
            b = n < 0 ? images.computeIfAbsent(path, LocalServer::png) : n >= 1 && n <= uploads.size() ? uploads.get(n - 1) : null;
        }
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "image/png", b);
    }

    /** A 16x16 placeholder in one colour taken from the path, so different pictures differ. */
    private static byte[] png(String path) {
        try {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, path.hashCode() & 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }
}
