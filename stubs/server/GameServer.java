// Stand-in for the game's HTTP API server (runs on 127.0.0.1 for tests and local runs).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers every controller/action the app calls, keeps each player's state in memory by token and
 * takes its game data from /server/data.json. Tests flip maintenance (every API call answers 405)
 * or add a path such as "app/faq" to garbage (that path answers text that is not JSON), to replies
 * (that path answers the given JSON text) or to slow (its next call answers a second late, on its
 * own thread, so later calls overtake it).
 */
public class GameServer {

    static final ObjectMapper M = new ObjectMapper();
    public static volatile boolean maintenance;
    /** False: players may not claim the daily gift or spin the wheel (rollDaily in their data). */
    public static volatile boolean rollDaily = true;
    public static final Set<String> garbage = ConcurrentHashMap.newKeySet(), slow = ConcurrentHashMap.newKeySet();
    public static final Map<String, String> replies = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>(), refs = new ConcurrentHashMap<>();

    /** Paths asked so far, e.g. "user/new", "log/crash", "/get". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    final HttpServer http;
    final String url;
    final JsonNode data;
    final Map<String, Player> players = new HashMap<>();
    final Map<Long, Session> sessions = new HashMap<>();
    final Map<String, String> videos = new HashMap<>();
    final Random rnd = new Random();
    final byte[] png, wav;
    int seq = 100;

    static class Player {
        int id, life, ticket, golden, money, rollvip, videos, games, spins, won;
        String token, name, mobile = "", card = "", ref;
        boolean named, invited, logo, spun;
        long giftAt;
        Session last;
        JsonNode pending;
        Map<Long, Integer> points = new HashMap<>(), tries = new HashMap<>();
        Set<String> redeemed = new HashSet<>(), seen = new HashSet<>();
        ArrayNode msgs = M.createArrayNode(), hist = M.createArrayNode(), pays = M.createArrayNode();
    }

    static class Session {
        long id;
        JsonNode game, q;
        int qNum;
        boolean train;
    }

    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        try (InputStream in = GameServer.class.getResourceAsStream("/server/data.json")) {
            data = M.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@/", url));
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics gr = img.getGraphics();
        gr.setColor(new Color(0x6c63ff));
        gr.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        png = b.toByteArray();
        byte[] pcm = new byte[8000];
        for (int i = 0; i < pcm.length; i++) pcm[i] = (byte) (60 * Math.sin(i * 2 * Math.PI * 440 / 8000));
        b = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 8, 1, true, false), pcm.length),
                AudioFileFormat.Type.WAVE, b);
        wav = b.toByteArray();
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Base address ending in "/api/": the prefix keeps the text ad's "//get" a path (the JDK server
     * reads a request target starting with "//" as a host). GetUrl() is this without the last "/".
     */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last sign-in code sent to this mobile (written to stderr in place of an SMS). */
    public static String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] a) throws IOException {
        System.err.println("[server] " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).url());
    }

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        if (slow.remove(path)) {
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    handle(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            return;
        }
        byte[] body = x.getRequestBody().readAllBytes(), out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        calls.add(path);
        try {
            if (path.startsWith("img/")) {
                out = png;
                type = "image/png";
            } else if (path.startsWith("audio/")) {
                out = wav;
                type = "audio/wav";
            } else if (path.equals("page") || path.startsWith("pay/")) {
                if (path.startsWith("pay/")) pay(path.substring(4));
                out = "<html><body>OK</body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (maintenance) {
                status = 405;
                out = "{}".getBytes();
            } else if (garbage.contains(path)) {
                out = "<html>down".getBytes();
            } else if (replies.containsKey(path)) {
                out = replies.get(path).getBytes(StandardCharsets.UTF_8);
            } else {
                String[] s = path.split("/", 3);
                String auth = x.getRequestHeaders().getFirst("Authorization");
                Object r;
                synchronized (this) {
                    r = reply(x.getRequestMethod(), s[0] + "/" + (s.length > 1 ? s[1] : ""), s.length > 2 ? s[2] : "",
                            body.length > 0 ? M.readTree(body) : M.createObjectNode(), auth == null ? "" : auth.replace("Bearer ", ""));
                }
                if (r == null) status = 404;
                out = M.writeValueAsBytes(r == null ? "not found" : r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "\"error\"".getBytes();
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    Object reply(String method, String key, String sub, JsonNode b, String token) {
        Player p = key.equals("user/new") ? newPlayer(null) : players.containsKey(token) ? players.get(token) : newPlayer(token);
        Session s = sessions.get(b.path("session").asLong());
        JsonNode texts = data.get("texts"), w = data.get("wallet");
        switch (key) {
            case "log/install": case "log/crash": case "/click": case "intro/click":
                return "ok";
            case "intro/view":
                p.seen.add(sub);
                return "ok";
            case "user/new":
                return o("success", true, "data", loginData(p), "token", p.token, "intro", data.get("intro"), "dialog", data.get("welcome"));
            case "user/data":
                return o("data", loginData(p), "intro", data.get("intro"), "dialog", data.get("welcome"));
            case "user/properties":
                return o("life", p.life, "ticket", p.ticket, "golden", p.golden, "money", p.money);
            case "user/checkMobile": {
                boolean known = byMobile(str(b, "mobile")) != null;
                return o("status", known ? 1 : 0, "message", known ? "این شماره قبلا ثبت شده است، با آن وارد می شوید." : "شماره جدید است.");
            }
            case "user/login": case "user/sendCode": {
                String c = String.valueOf(10000 + rnd.nextInt(90000));
                codes.put(str(b, "mobile"), c);
                refs.put(str(b, "mobile"), str(b, "refCode"));
                System.err.println("[server] sign-in code for " + str(b, "mobile") + ": " + c);
                return o("success", true);
            }
            case "user/validate": {
                String m = str(b, "mobile");
                if (!str(b, "code").equals(codes.get(m)))
                    return o("success", false, "message", "کد وارد شده صحیح نیست");
                codes.remove(m);
                Player q = byMobile(m);
                if (q == null) {
                    q = p;
                    q.mobile = m;
                    if (!str(b, "name").isEmpty()) q.name = str(b, "name");
                    add(q, texts.get("enter_mobile_type").asText(), texts.get("enter_mobile_val").asInt());
                    add(q, texts.get("enter_code_type").asText(), texts.get("enter_code_val").asInt());
                    invite(q, refs.getOrDefault(m, ""));
                }
                return o("success", true, "data", loginData(q), "token", q.token, "message", "");
            }
            case "user/setName":
                p.name = str(b, "name");
                if (!p.named) add(p, texts.get("enter_name_type").asText(), texts.get("enter_name_val").asInt());
                p.named = true;
                return o("success", true, "loginData", loginData(p));
            case "user/ref": {
                if (method.equals("GET"))
                    return o("refCode", p.ref, "textRef", "با کد معرف " + p.ref + " به بازی بیا و جایزه بگیر!", "descRef", "هر دوستی که با کد تو بیاید، به هر دو یک جون می رسد.");
                if (!invite(p, str(b, "refCode"))) return o("success", false, "dialog", dialog("کد معرف معتبر نیست.", "danger"));
                return o("success", true, "loginData", loginData(p), "dialog", dialog("کد معرف ثبت شد و یک جون گرفتی!", "success"));
            }
            case "dailyGift/sec":
                return o("sec", giftSec(p));
            case "dailyGift/get":
                if (giftSec(p) > 0) return o("success", false, "sec", giftSec(p));
                p.giftAt = System.currentTimeMillis() + 86400000L;
                add(p, "ticket", 1);
                return o("success", true, "sec", giftSec(p), "dialog", dialog("گنج روزانه: یک بلیط گرفتی!", "success"));
            case "gift/logo": {
                if (sub.equals("check") || p.logo) return o("success", !p.logo);
                JsonNode g = data.get("logoGift");
                p.logo = true;
                add(p, g.get("prizeType").asText(), g.get("prizeVal").asInt());
                return ((ObjectNode) g.deepCopy()).put("success", true);
            }
            case "gift/list": case "gift/list_V2":
                return o("ad", data.get("ads"), "refReward", 1, "trainReward", data.at("/train/trainReward"), "video", video(p),
                        "session", o("active", true, "rewardType", "life", "current", p.games % 5, "all", 5, "reward", 1),
                        "loginData", loginData(p), "dailyGiftSec", giftSec(p));
            case "video/checkVideo": {
                String uid = "v" + (++seq);
                videos.put(uid, sub);
                return o("success", true, "uid", uid, "isTapsell", true);
            }
            case "video/watchVideo": {
                String t = videos.remove(str(b, "uid"));
                if (t == null || !str(b, "status").equals("success"))
                    return o("success", false, "dialog", dialog("ویدیو کامل دیده نشد.", "danger"));
                ObjectNode r = o("success", true);
                if (t.equals("free") && ++p.videos >= 3) {
                    p.videos = 0;
                    add(p, "ticket", 1);
                } else if (t.equals("dialog")) {
                    add(p, "ticket", 1);
                    r.set("dialog", dialog("یک بلیط هدیه گرفتی!", "success"));
                } else if (t.equals("try") && p.last != null) r.set("data", swap(p.last, p));
                return r.set("loginData", loginData(p));
            }
            case "game/list_calender":
                return ((ObjectNode) data.get("train").deepCopy()).setAll(o("data", data.get("games"), "special", data.get("special"),
                        "speedy", data.get("speedy"), "reverse", M.createArrayNode()));
            case "session/new": {
                long id = b.path("id").asLong();
                JsonNode g = id == 0 ? data.get("train") : game(id);
                String pt = g == null ? "" : g.path("price_type").asText();
                int pc = g == null ? 0 : g.path("price_count").asInt();
                if (g == null || (id != 0 && count(p, pt) < pc))
                    return o("success", false, "dialog", dialog(g == null ? "این بازی پیدا نشد." : "بلیط کافی نداری، از فروشگاه بخر.", "danger"));
                add(p, pt, -pc);
                s = new Session();
                s.id = ++seq;
                s.game = g;
                s.train = id == 0;
                sessions.put(s.id, s);
                p.last = s;
                if (id != 0 && ++p.games % 5 == 0) p.life++;
                p.tries.merge(id, 1, Integer::sum);
                if (g.has("game_sec"))
                    return o("success", true, "loginData", loginData(p), "session", String.valueOf(s.id), "speedy",
                            o("sec", g.get("game_sec"), "extra_sec", g.get("extra_sec"), "price_model", g.get("price_model"), "name", g.get("name"),
                                    "backImg", g.get("backImg"), "questions", data.get("speedyQuestions"), "answers", data.get("speedyAnswers")));
                return o("success", true, "session", s.id, "qMax", g.get("questions").size(), "loginData", loginData(p));
            }
            case "session/getQuestion":
                return s == null ? o("success", false) : next(s, p);
            case "session/checkQuestion": {
                if (s == null || s.q == null) return null;
                long a = b.path("answerId").asLong();
                int c = s.q.get("correct").asInt();
                long gid = s.game.path("id").asLong();
                ObjectNode r = o("answer", a == c, "timeout", a == -1, "useLife", a != c && !s.train, "answerId", c,
                        "message", a == c ? "آفرین، درست بود!" : a == -1 ? "وقت تمام شد!" : "جواب اشتباه بود!");
                if (a == c && !s.train) p.points.merge(gid, 1, Integer::sum);
                if (a == c && s.qNum >= s.game.get("questions").size() && !s.game.has("catName")) {
                    int rw = s.game.path("reward").asInt();
                    if (s.train) add(p, "life", 1);
                    p.money += rw;
                    p.won += rw;
                    if (rw > 0) hist(p, rw, "جایزه بازی " + s.game.get("cat").asText());
                    r.put("finishMessage", s.train ? "تمرین تمام شد، یک جون گرفتی!" : "تبریک! " + rw + " تومان به کیف پولت اضافه شد.");
                }
                return r.set("loginData", loginData(p));
            }
            case "session/useHelp": {
                if (s == null || s.q == null) return null;
                if (str(b, "help").equals("time")) return o("success", true, "time", 10);
                ArrayNode aud = M.createArrayNode();
                for (JsonNode op : s.q.get("options"))
                    aud.add(o("id", op.get("id"), "perc", op.get("id").equals(s.q.get("correct")) ? 70 : 10));
                return o("success", true, "aud", aud);
            }
            case "session/useLife": case "session/speedyExtraTime":
                if (p.life <= 0) return o("success", false, "buyOne", data.get("buyLife"));
                p.life--;
                return key.endsWith("useLife") && s != null ? o("success", true, "data", swap(s, p), "loginData", loginData(p)) : o("success", true, "loginData", loginData(p));
            case "session/useReplace":
                if (s == null) return o("success", false, "dialog", dialog("جلسه پیدا نشد.", "danger"));
                return o("success", true, "data", swap(s, p));
            case "session/reportQuestion":
                return o("success", true);
            case "session/answerSpeedy": {
                String ans = str(b, "answer"), right = "";
                for (JsonNode q : data.get("speedyQuestions")) if (q.get("id").asInt() == b.path("question").asInt()) right = q.get("answer").asText();
                ObjectNode r = o("success", ans.startsWith("#") || ans.equals(right), "timeout", false, "time", ans.equals("#time") ? 10 : 0, "answerID", right);
                if (ans.matches("#(life|ticket|golden)")) add(p, ans.substring(1), 1);
                if (ans.equals(right) && s != null) p.points.merge(s.game.get("id").asLong(), 1, Integer::sum);
                return r.set("loginData", loginData(p));
            }
            case "leaderboard/main": {
                List<ObjectNode> rows = new ArrayList<>();
                for (JsonNode bot : data.get("bots")) rows.add(o("name", bot.get("name"), "won", bot.get("sum").asText(), "url", "/img/avatar.png"));
                for (Player q : players.values()) rows.add(o("name", q.name, "won", String.valueOf(q.won), "url", "/img/avatar.png"));
                rows.sort((x, y) -> y.get("won").asInt() - x.get("won").asInt());
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("pos", i + 1);
                return o("list", rows, "self", o("rank", rank(p), "sum", String.valueOf(p.won)));
            }
            case "leaderboard/game":
                return board(p, Long.parseLong(sub));
            case "leaderboard/reverse": {
                long id = b.path("id").asLong();
                if (p.life <= 0) return o("success", false, "loginData", loginData(p));
                p.life--;
                p.points.put(id, Math.max(0, p.points.getOrDefault(id, 0) - 5));
                return o("success", true, "loginData", loginData(p));
            }
            case "shop/get":
                return ((ObjectNode) data.get("shop").deepCopy()).set("loginData", loginData(p));
            case "shop/offCode": {
                JsonNode v = data.get("offCodes").get(str(b, "code").toUpperCase());
                return o("success", v != null, "value", v == null ? 0 : v.asInt(), "message", v == null ? "کد تخفیف معتبر نیست." : v.asInt() + " درصد تخفیف گرفتی!");
            }
            case "shop/buy":
                p.pending = offer(str(b, "id"));
                return o("success", "true", "url", url + "pay/" + p.id);
            case "shop/market": {
                String[] sku = str(b, "sku").split("-");
                if (sku.length < 2) return o("success", false);
                add(p, sku[0], Integer.parseInt(sku[1]));
                return o("success", true, "loginData", loginData(p));
            }
            case "wallet/get":
                return conversions(p, w).put("success", true).put("value", p.money).put("card", p.card);
            case "wallet/reqPay": {
                String card = str(b, "card");
                int min = w.get("minPay").asInt();
                boolean ok = card.length() >= 16 && p.money >= min;
                if (ok) {
                    p.card = card;
                    p.pays.add(o("date", now(), "desc", "واریز به کارت " + card, "val", p.money, "trackingCode", "", "status", 0));
                    hist(p, -p.money, "درخواست واریز");
                    p.money = 0;
                }
                return conversions(p, w).put("success", ok).put("value", p.money).setAll(o("loginData", loginData(p), "dialog", ok
                        ? dialog("درخواست واریز ثبت شد.", "success") : dialog("موجودی کمتر از " + min + " تومان است یا شماره کارت درست نیست.", "danger")));
            }
            case "wallet/reqConvert": {
                String t = str(b, "type");
                int rate = w.path(t).asInt(Integer.MAX_VALUE);
                boolean ok = p.money >= rate;
                if (ok) {
                    p.money -= rate;
                    add(p, t, 1);
                    hist(p, -rate, "تبدیل به " + w.at("/names/" + t).asText());
                }
                return conversions(p, w).put("success", ok).set("loginData", loginData(p));
            }
            case "wallet/history":
                return o("success", true, "list", p.hist);
            case "wallet/paymentsHistory":
                return o("success", true, "list", p.pays);
            case "roll/list":
                return o("list", data.get("wheel"), "free", !p.spun, "rollvip", p.rollvip, "shopActive", true, "shopItem", data.get("buyRoll"));
            case "roll/do": {
                if (p.spun && p.rollvip <= 0) return o("success", false);
                if (p.spun) p.rollvip--;
                p.spun = true;
                JsonNode item = data.get("wheel").get(p.spins++ % data.get("wheel").size());
                if (!item.get("value").asText().isEmpty()) add(p, item.get("type").asText(), item.get("value").asInt());
                return o("success", true, "wonItem", item, "loginData", loginData(p));
            }
            case "app/faq":
                return o("list", data.get("faq"));
            case "app/rules":
                return o("list", data.get("rules"));
            case "app/intro":
                return o("data", data.get("introItems"));
            case "setting/get":
                return o("socials", true);
            case "support/get":
                return o("list", p.msgs, "ban_text", false, "ban_image", false, "lastSupportID", 1);
            case "support/add":
                p.msgs.add(o("text", str(b, "text"), "timestamp", now(), "answer", 0));
                return o("success", true);
            case "redeem/use": {
                String code = str(b, "code").toUpperCase();
                JsonNode g = data.get("redeem").get(code);
                if (g == null || !p.redeemed.add(code)) return o("success", false, "dialog", dialog("کد معتبر نیست یا قبلا استفاده شده.", "danger"));
                add(p, g.get("type").asText(), g.get("value").asInt());
                return o("success", true, "loginData", loginData(p), "dialog", dialog("جایزه کد هدیه اضافه شد!", "success"));
            }
            case "/get":
                return o("list", data.get("textAd"));
        }
        return null;
    }

    /** The payment page: the player's offer asked for by shop/buy is paid. */
    synchronized void pay(String id) {
        for (Player p : players.values())
            if (String.valueOf(p.id).equals(id) && p.pending != null) {
                add(p, p.pending.get("type").asText(), p.pending.get("quantity").asInt());
                p.pending = null;
            }
    }

    /** A shop offer (list, banner, buyLife or buyRoll) by id. */
    JsonNode offer(String id) {
        JsonNode shop = data.get("shop");
        List<JsonNode> all = new ArrayList<>(List.of(data.get("buyLife"), data.get("buyRoll")));
        for (String k : new String[]{"ticket", "life", "golden"}) {
            shop.get(k).forEach(all::add);
            if (shop.get("banner").has(k)) all.add(shop.get("banner").get(k));
        }
        for (JsonNode it : all) if (it.get("id").asText().equals(id)) return it;
        return null;
    }

    Player newPlayer(String token) {
        Player p = new Player();
        JsonNode st = data.get("start");
        p.id = ++seq;
        p.token = token != null ? token : Long.toHexString(rnd.nextLong()) + p.id;
        p.name = "مهمان " + p.id;
        p.ref = "R" + (10000 + p.id);
        p.life = st.get("life").asInt();
        p.ticket = st.get("ticket").asInt();
        p.golden = st.get("golden").asInt();
        p.money = st.get("money").asInt();
        hist(p, p.money, "هدیه ورود");
        p.msgs.add(o("text", data.get("supportWelcome"), "timestamp", now(), "answer", 1));
        if (!p.token.isEmpty()) players.put(p.token, p);
        return p;
    }

    ObjectNode loginData(Player p) {
        return o("life", p.life, "ticket", p.ticket, "golden", p.golden, "money", p.money, "rank", rank(p), "name", p.name,
                "avatar", "/img/avatar.png", "mobile", p.mobile, "bz", p.id, "link", url + "page", "totalRewards2", p.won + " تومان",
                "rollDaily", rollDaily, "lastSupportID", 1, "rules", 1, "texts", data.get("texts"), "video", video(p));
    }

    ObjectNode video(Player p) {
        return o("rewardType", "ticket", "current", p.videos, "all", 3, "reward", 1, "lockedSec", 30);
    }

    ObjectNode next(Session s, Player p) {
        JsonNode qs = s.game.get("questions");
        s.q = question(qs.get(s.qNum++ % qs.size()).asInt());
        return quest(s, p);
    }

    /** The same question number with another question: a second chance or a replaced question. */
    ObjectNode swap(Session s, Player p) {
        int spare = data.get("spare").asInt();
        s.q = question(s.q != null && s.q.get("id").asInt() == spare ? s.game.get("questions").get(0).asInt() : spare);
        return quest(s, p);
    }

    ObjectNode quest(Session s, Player p) {
        return o("success", true, "qNum", s.qNum, "qMax", s.game.get("questions").size(), "sec", 15, "title", s.q.get("title"),
                "qName", s.game.has("cat") ? s.game.get("cat") : s.game.path("name").asText("تمرین"), "helps", o("time", true, "aud", true),
                "options", s.q.get("options"), "url", url + "audio/" + s.q.get("id") + ".wav", "url2", url + "audio/" + s.q.get("id") + ".wav",
                "loginData", loginData(p));
    }

    JsonNode question(int id) {
        for (JsonNode q : data.get("questions")) if (q.get("id").asInt() == id) return q;
        return null;
    }

    JsonNode game(long id) {
        for (JsonNode day : data.get("games")) for (JsonNode g : day.get("data")) if (g.get("id").asLong() == id) return g;
        for (String k : new String[]{"special", "speedy"})
            for (JsonNode g : data.get(k)) if (g.get("id").asLong() == id || g.get("prevID").asLong() == id) return g;
        return null;
    }

    /** A normal game's board (Getleaderboard), or a special/speedy league's (ResultSpeacialLeague). */
    ObjectNode board(Player p, long id) {
        JsonNode g = game(id);
        if (g == null) return null;
        boolean league = g.has("catName"), current = g.get("id").asLong() == id;
        List<ObjectNode> rows = new ArrayList<>();
        ObjectNode self = null;
        for (JsonNode bot : data.get("bots"))
            rows.add(o("name", bot.get("name"), "point", bot.get("point").asInt(), "try", 3));
        for (Player q : players.values()) {
            boolean played = current && q.tries.containsKey(id);
            if (played || (q == p && league)) rows.add(o("name", q.name, "point", played ? q.points.getOrDefault(id, 0) : 0,
                    "try", played ? q.tries.get(id) : 0, "self", q == p ? 1 : 0));
            if (q == p && (played || league)) self = rows.get(rows.size() - 1);
        }
        rows.sort((x, y) -> y.get("point").asInt() - x.get("point").asInt());
        for (int i = 0; i < rows.size(); i++)
            rows.get(i).put("pos", i + 1).put("count", rows.get(i).get("point").asInt()).put("url", "/img/avatar.png")
                    .put("avatar", "/img/avatar.png").put("gift", i == 0 ? "۱ میلیون تومان" : "");
        if (!league)
            return o("prize", g.get("prize"), "winners", rows.size(), "text", "جایزه بین برندگان تقسیم می شود", "list", rows);
        return o("columnText", "امتیاز", "reverse_del", o("text", "با یک جون ۵ امتیاز از تو کم می شود.", "count", 5, "active", current),
                "info", o("name", g.get("name"), "cat", g.get("catName")), "self", self, "list", rows);
    }

    ObjectNode conversions(Player p, JsonNode w) {
        ObjectNode r = M.createObjectNode();
        for (String t : new String[]{"ticket", "life", "golden"}) {
            int rate = w.get(t).asInt();
            r.set("to" + Character.toUpperCase(t.charAt(0)) + t.substring(1), p.money >= rate
                    ? o("message", rate + " تومان از موجودی به یک " + w.at("/names/" + t).asText() + " تبدیل شود؟", "btnText", "تبدیل")
                    : o("message", "برای تبدیل حداقل " + rate + " تومان موجودی لازم است.", "btnText", ""));
        }
        return r;
    }

    void hist(Player p, int value, String desc) {
        p.hist.add(o("timestamp", now(), "value", value, "description", desc));
    }

    int count(Player p, String type) {
        return type.startsWith("g") ? p.golden : type.startsWith("l") ? p.life : p.ticket;
    }

    /** Adds n of a reward type: "TOM"/money, life, golden, rollvip, otherwise tickets. */
    void add(Player p, String type, int n) {
        if (type.equals("TOM") || type.startsWith("m")) p.money += n;
        else if (type.startsWith("l")) p.life += n;
        else if (type.startsWith("g")) p.golden += n;
        else if (type.startsWith("r")) p.rollvip += n;
        else if (!type.isEmpty()) p.ticket += n;
    }

    int giftSec(Player p) {
        return (int) Math.max(0, (p.giftAt - System.currentTimeMillis()) / 1000);
    }

    int rank(Player p) {
        int r = 1;
        for (JsonNode bot : data.get("bots")) if (bot.get("sum").asInt() > p.won) r++;
        for (Player q : players.values()) if (q.won > p.won) r++;
        return r;
    }

    /** A life each for the player and the owner of code; false for a bad or own code or a second one. */
    boolean invite(Player p, String code) {
        Player q = null;
        for (Player r : players.values()) if (r.ref.equalsIgnoreCase(code)) q = r;
        if (q == null || q == p || p.invited) return false;
        p.invited = true;
        p.life++;
        q.life++;
        return true;
    }

    Player byMobile(String m) {
        for (Player p : players.values()) if (!m.isEmpty() && m.equals(p.mobile)) return p;
        return null;
    }

    static String str(JsonNode b, String k) {
        return b.hasNonNull(k) ? b.get(k).asText() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }

    static ObjectNode dialog(String message, String icon) {
        return o("id", 0, "message", message, "cancel", o("text", "بستن", "action", "#cancel"),
                "style", o("url", icon, "backgroundStart", "#6c63ff", "backgroundEnd", "#45b8e7"));
    }

    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return n;
    }
}
