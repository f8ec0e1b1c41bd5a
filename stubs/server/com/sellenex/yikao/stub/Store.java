// Stand-in for the app's backend: the in-memory store behind StubServer. It holds the seed data
// (seed.json on the test class path) and everything the server is told at run time: users,
// sessions, SMS codes, answers, collections, bookings, carts, orders, questions, invoices.
package com.sellenex.yikao.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Reads seed.json once, in the constructor, and indexes it: courses, papers and questions by id,
 * with paperCourse and questionPaper linking each paper to its course and each question to its
 * paper, and newsSorts holding top sorts and their children, with newsParent linking each child to
 * its parent. Run-time state lives in plain collections and in User records keyed by member id,
 * which StubServer reads and changes while holding the Store's monitor. Member ids, record ids and
 * order numbers come from counters that only increase. s() turns a missing or JSON-null field into
 * an empty string, so absent data compares as empty instead of failing.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    final Map<String, JsonObject> papers = new LinkedHashMap<>();
    final Map<String, String> paperCourse = new HashMap<>();
    final Map<String, JsonObject> questions = new HashMap<>();
    final Map<String, String> questionPaper = new HashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> newsSorts = new LinkedHashMap<>();
    final Map<String, String> newsParent = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> decodes = new LinkedHashSet<>();
    /** courses the school has closed (its own side, which the app never calls) */
    final Set<String> closed = new LinkedHashSet<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    int lastMember = 1000;
    int lastRecord = 0;
    int lastOrder = 0;

    static final class User {
        String id, phone, password, token = "", nick, trueName = "", sex = "", idcard = "", signature = "", avatar;
        BigDecimal balance = BigDecimal.ZERO;
        final Set<String> collectedC = new LinkedHashSet<>();
        final Set<String> collectedV = new LinkedHashSet<>();
        final Set<String> booked = new LinkedHashSet<>();
        final Map<String, Answer> answers = new HashMap<>();
        final Map<String, Integer> remaining = new HashMap<>();
        final Map<String, String> classType = new HashMap<>();
        final List<CartItem> cart = new ArrayList<>();
        String pendingOrderNo;
        final List<Order> orders = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> asks = new ArrayList<>();
        final List<Map<String, Object>> invoices = new ArrayList<>();
        final List<Map<String, Object>> applies = new ArrayList<>();
        final List<Map<String, Object>> agreements = new ArrayList<>();
    }

    static final class Answer {
        String myanswer = "";
        boolean right;
        String bj = "N";
    }

    static final class CartItem {
        String id, courseId, ctype, price;
    }

    static final class Order {
        String orderNo, status = "N";
        BigDecimal total;
        long time;
        final List<CartItem> items = new ArrayList<>();
    }

    static final class Payment {
        String outTradeNo, memberId, payType, orderNo;
        BigDecimal amount;
        long time;
    }

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(s(c, "course_id"), c);
            if (c.has("papers")) {
                for (JsonElement pe : c.getAsJsonArray("papers")) {
                    JsonObject p = pe.getAsJsonObject();
                    papers.put(s(p, "paper_id"), p);
                    paperCourse.put(s(p, "paper_id"), s(c, "course_id"));
                    for (JsonElement qe : p.getAsJsonArray("questions")) {
                        JsonObject q = qe.getAsJsonObject();
                        questions.put(s(q, "pe_id"), q);
                        questionPaper.put(s(q, "pe_id"), s(p, "paper_id"));
                    }
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("news_sorts")) {
            JsonObject big = e.getAsJsonObject();
            newsSorts.put(s(big, "sort_id"), big);
            for (JsonElement ce : big.getAsJsonArray("children")) {
                JsonObject small = ce.getAsJsonObject();
                newsSorts.put(s(small, "sort_id"), small);
                newsParent.put(s(small, "sort_id"), s(big, "sort_id"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            articles.put(s(a, "article_id"), a);
        }
    }

    // ---- seed reading ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = o == null ? null : o.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> subjects() {
        return list(seed, "subjects");
    }

    JsonObject subject(String sortId) {
        for (JsonObject s : subjects()) {
            if (s(s, "sort_id").equals(sortId)) {
                return s;
            }
        }
        return null;
    }

    /** The subject a category (or the subject itself) belongs to. */
    JsonObject subjectOf(String sortId) {
        for (JsonObject s : subjects()) {
            if (s(s, "sort_id").equals(sortId)) {
                return s;
            }
            for (JsonObject c : list(s, "children")) {
                if (s(c, "sort_id").equals(sortId)) {
                    return s;
                }
            }
        }
        return null;
    }

    List<JsonObject> coursesOf(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (kind.equals(s(c, "kind"))) {
                out.add(c);
            }
        }
        return out;
    }

    JsonObject paperOfKind(JsonObject course, String kind) {
        for (JsonObject p : list(course, "papers")) {
            if (kind.equals(s(p, "kind"))) {
                return p;
            }
        }
        return null;
    }

    /** Free courses are open to every member; nothing else is ever bought here. */
    static boolean open(JsonObject course) {
        return "Y".equals(s(course, "is_free"));
    }

    String img(String path) {
        return path.isEmpty() ? "" : base + path;
    }

    List<JsonObject> articlesIn(String sortId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            String sid = s(a, "sort_id");
            if (sid.equals(sortId) || sortId.equals(newsParent.get(sid))) {
                out.add(a);
            }
        }
        out.sort((x, y) -> Long.compare(epoch(s(y, "post_time")), epoch(s(x, "post_time"))));
        return out;
    }

    // ---- users ----

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User byToken(String token) {
        if (token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** The member whose id and token both match, or null. */
    User member(String memid, String token) {
        User u = users.get(memid);
        return u != null && !token.isEmpty() && token.equals(u.token) ? u : null;
    }

    User register(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(++lastMember);
        u.phone = phone;
        u.password = password;
        u.nick = "学员" + phone.substring(phone.length() - 4);
        u.avatar = img("img/avatar.png");
        for (JsonObject c : list(seed, "coupons")) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("limit", s(c, "limit"));
            coupon.put("price", s(c, "price"));
            coupon.put("over_time", s(c, "over_time"));
            coupon.put("add_time", s(c, "add_time"));
            coupon.put("is_used", "N");
            u.coupons.add(coupon);
        }
        users.put(u.id, u);
        return u;
    }

    /** The teachers' side: replies to a member's question, which then counts as finished. */
    boolean answer(String askId, String info) {
        for (User u : users.values()) {
            for (Map<String, Object> ask : u.asks) {
                if (ask.get("id").equals(askId)) {
                    Map<String, Object> hf = new LinkedHashMap<>();
                    hf.put("info", info);
                    hf.put("hf_time", String.valueOf(now()));
                    ask.put("hfinfo", hf);
                    ask.put("is_finished", "Y");
                    return true;
                }
            }
        }
        return false;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newOrderNo() {
        return "YK" + LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++lastOrder);
    }

    String newId() {
        return String.valueOf(++lastRecord);
    }

    // ---- formats ----

    static long epoch(String ymdhms) {
        if (ymdhms.isEmpty()) {
            return 0;
        }
        return LocalDateTime.parse(ymdhms.replace(' ', 'T')).atZone(ZONE).toEpochSecond();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String ymdhms(long epoch) {
        return LocalDateTime.ofEpochSecond(epoch, 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(epoch)))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
