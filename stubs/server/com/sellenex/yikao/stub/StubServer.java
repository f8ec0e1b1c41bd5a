// Stand-in for the app's backend: the real server can't be had, so this small HTTP server (the
// JDK's com.sun.net.httpserver) answers the requests the app makes, doing the work on the data in
// Store, and serves the video files that the video service's downloader (stubs/java) fetches. It lives on the test class path only; the app reaches it through the system property
// yikao.server, which the Device runner and the tests set to the URL start() returns.
// Billing stays unpaid: top-ups and payment checks never complete and no course is ever bought,
// so only free content opens.
package com.sellenex.yikao.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.sellenex.yikao.stub.Store.epoch;
import static com.sellenex.yikao.stub.Store.list;
import static com.sellenex.yikao.stub.Store.money;
import static com.sellenex.yikao.stub.Store.s;

/**
 * Each request goes to a Route chosen by the first two segments of its path and registered through
 * on(), which also records the shape ('o', 'a' or 's') that data takes when the route supplies
 * none. Fields come from the query string plus a urlencoded or multipart body, and the last set
 * per route is kept in lastForms for tests. A route returns the state/msg/data map that is sent as
 * JSON, or throws Fail, whose state and message become the envelope. Store, image and page work
 * runs under synchronized (store), while video bytes stream outside the lock in paced 16 KB
 * chunks.
 */
public final class StubServer {
    /** the size of each video file the server serves */
    private static final int VIDEO_BYTES = 512 * 1024;
    private static String url;
    private static StubServer running;
    /** the code in the last text message sent: what the user reads on the phone (the Device runner's {sms}) */
    public static volatile String lastSms = "";

    /** Starts the server once (per class loader) on 127.0.0.1 and a free port; returns its base URL. */
    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                StubServer stub = new StubServer(new Store(base));
                server.createContext("/", stub::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                url = base;
                running = stub;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return url;
    }

    /** For tests: the fields of the last request to a path such as "Setapp/upgrades", or null. */
    public static Map<String, String> lastRequest(String path) {
        start();
        synchronized (running.store) {
            return running.lastForms.get(path);
        }
    }

    /** For tests: publishes an app release, the version and notes Setapp/upgrades offers (seed "app"). */
    public static void appVersion(String ver, String info) {
        start();
        synchronized (running.store) {
            running.store.seed.getAsJsonObject("app").addProperty("ver", ver);
            running.store.seed.getAsJsonObject("app").addProperty("info", info);
        }
    }

    /** The teachers' side, which the app never calls: replies to the question with this id (Ask/getasklist's id). */
    public static boolean answer(String askId, String info) {
        start();
        synchronized (running.store) {
            return running.store.answer(askId, info);
        }
    }

    /** The school's side, which the app never calls: closes a course to its members, or opens it again. */
    public static void close(String courseId, boolean closed) {
        start();
        synchronized (running.store) {
            if (closed) {
                running.store.closed.add(courseId);
            } else {
                running.store.closed.remove(courseId);
            }
        }
    }

    private interface Route {
        Map<String, Object> answer(Req q);
    }

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** A refusal: the envelope gets this state and msg, and an empty data of the route's shape. */
    private static final class Fail extends RuntimeException {
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Character> shapes = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private final Map<String, Map<String, String>> lastForms = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(Store store) {
        this.store = store;
        routes();
    }

    /** shape of data: 'o' object, 'a' array, 's' string (what a refusal sends as data). */
    private void on(String path, char shape, Route route) {
        routes.put(path, route);
        shapes.put(path, shape);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // ---- device, version, login, register, password
        on("Index/index", 's', q -> {
            if (q.get("device").isEmpty()) {
                throw fail("缺少设备标识");
            }
            String decode = store.newToken();
            store.decodes.add(decode);
            return ok(decode);
        });
        on("Setapp/upgrades", 'o', q -> {
            JsonObject app = store.seed.getAsJsonObject("app");
            return ok(map("ver", s(app, "ver"), "info", s(app, "info"), "url", s(app, "url"), "url2", s(app, "url2")));
        });
        on("Login/login", 'o', q -> {
            String phone = q.get("phone");
            String password = q.get("password");
            if (phone.isEmpty() || password.isEmpty()) {
                throw fail("请输入手机号和密码");
            }
            Store.User u = store.byPhone(phone);
            if (u == null || !u.password.equals(password)) {
                throw fail("手机号或密码错误");
            }
            u.token = store.newToken();
            return ok("登录成功", map("member_id", u.id, "mobile_phone", u.phone, "token", u.token));
        });
        on("Login/getcode", 's', q -> {
            String type = q.get("type");
            String phone = q.get("phone");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号码");
            }
            boolean taken = store.byPhone(phone) != null;
            if ("reg".equals(type)) {
                if (taken) {
                    throw fail("该手机号已被注册");
                }
            } else if ("ret".equals(type)) {
                if (!taken) {
                    throw fail("该手机号尚未注册");
                }
            } else {
                throw fail("验证码类型有误");
            }
            String code = store.newCode();
            store.codes.put(type + ":" + phone, code);
            System.out.println("SMS to " + phone + ": " + code); // the text message the user would receive
            lastSms = code;
            return ok("验证码已发送", code);
        });
        on("Register/reg", 'o', q -> {
            String phone = q.get("phone");
            String password = q.get("password");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号码");
            }
            if (password.isEmpty()) {
                throw fail("请输入密码");
            }
            if (store.byPhone(phone) != null) {
                throw fail("该手机号已被注册");
            }
            String code = store.codes.get("reg:" + phone);
            if (code == null || !code.equals(q.get("ucode"))) {
                throw fail("验证码错误");
            }
            store.codes.remove("reg:" + phone);
            Store.User u = store.register(phone, password);
            return ok("注册成功", map("member_id", u.id, "mobile_phone", u.phone, "nick_name", u.nick));
        });
        on("Login/operatepwd", 'o', q -> {
            String phone = q.get("phone");
            Store.User u = store.byPhone(phone);
            if (u == null) {
                throw fail("该手机号尚未注册");
            }
            String code = store.codes.get("ret:" + phone);
            if (code == null || !code.equals(q.get("ucode"))) {
                throw fail("验证码错误");
            }
            if (q.get("newpwd").isEmpty()) {
                throw fail("请输入新密码");
            }
            store.codes.remove("ret:" + phone);
            u.password = q.get("newpwd");
            return done("密码修改成功");
        });

        // ---- member centre
        on("Member/getmeminfo", 'o', q -> {
            Store.User u = member(q);
            return ok(map("member_id", u.id, "mobile_phone", u.phone, "avatar", u.avatar, "nick_name", u.nick,
                    "balance", money(u.balance), "signature", u.signature, "ture_name", u.trueName, "sex", u.sex,
                    "idcard", u.idcard));
        });
        on("Member/setinfo", 'o', q -> {
            Store.User u = member(q);
            String field = "nick_name";
            for (String k : new String[]{"ture_name", "sex", "idcard", "signature"}) {
                if (q.p.containsKey(k)) {
                    field = k;
                }
            }
            String v = q.get(field);
            if (v.isEmpty()) {
                throw fail("请输入修改内容");
            }
            switch (field) {
                case "ture_name": u.trueName = v; break;
                case "sex": u.sex = v; break;
                case "idcard": u.idcard = v; break;
                case "signature": u.signature = v; break;
                default: u.nick = v;
            }
            return done("修改成功");
        });
        on("Member/uploadavatar", 'o', q -> {
            Store.User u = member(q);
            if (q.files.isEmpty()) {
                throw fail("请选择图片");
            }
            String name = "avatar" + u.id + "_" + store.newId() + ".png";
            store.uploads.put(name, q.files.values().iterator().next());
            u.avatar = store.base + "img/" + name;
            return ok("上传成功", map("avatar", u.avatar));
        });
        on("Member/getmycourselist", 'a', q -> {
            Store.User u = member(q);
            List<Object> out = new ArrayList<>();
            switch (q.get("type")) {
                case "mc":
                    for (JsonObject c : store.coursesOf("bank")) {
                        if (Store.open(c)) {
                            int left = remaining(u, c);
                            out.add(map("course_id", s(c, "course_id"), "course_name", s(c, "course_name"),
                                    "cover_image", store.img(s(c, "cover_image")), "price", s(c, "price"),
                                    "class_hour", s(c, "class_hour"), "hits", s(c, "hits"),
                                    "remaining_time", String.valueOf(left),
                                    "is_close", store.closed.contains(s(c, "course_id")) ? "Y" : "N",
                                    "class_type", u.classType.getOrDefault(s(c, "course_id"), ""),
                                    "re_time", left / 86400 + "天" + left % 86400 / 3600 + "小时",
                                    "paper_id", paperId(c, "trial")));
                        }
                    }
                    break;
                case "mv":
                    for (JsonObject c : store.coursesOf("video")) {
                        if (Store.open(c)) {
                            out.add(map("course_id", s(c, "course_id"), "course_name", s(c, "course_name"),
                                    "cover_image", store.img(s(c, "cover_image")), "hits", s(c, "hits"),
                                    "htmlpath", store.base + "html/course/" + s(c, "course_id")));
                        }
                    }
                    break;
                case "cc":
                case "cv":
                    for (String id : "cc".equals(q.get("type")) ? u.collectedC : u.collectedV) {
                        JsonObject c = store.courses.get(id);
                        out.add(map("course_id", id, "course_name", s(c, "course_name"),
                                "cover_image", store.img(s(c, "cover_image")), "hits", s(c, "hits")));
                    }
                    break;
                case "zb":
                    for (String id : u.booked) {
                        JsonObject c = store.courses.get(id);
                        Map<String, Object> m = live(c, u);
                        m.put("format_zbtime", s(c, "zbtime"));
                        m.put("status", liveState(c) - 1);
                        out.add(m);
                    }
                    break;
                default:
                    throw fail("列表类型有误");
            }
            return ok(out);
        });
        on("Member/getcoupon", 'a', q -> {
            Store.User u = member(q);
            String used = q.get("is_used").isEmpty() ? "N" : q.get("is_used");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : u.coupons) {
                if (used.equals(c.get("is_used"))) {
                    out.add(c);
                }
            }
            return ok(out);
        });
        on("Member/getagreement", 'o', q -> {
            Store.User u = member(q);
            return ok(map("xieyi", s(store.seed, "agreement"), "xyinfo", u.agreements));
        });
        on("Member/applylearn", 'o', q -> {
            Store.User u = member(q);
            for (String k : new String[]{"name", "num", "pwd", "card"}) {
                if (q.get(k).isEmpty()) {
                    throw fail("请填写完整的重学信息");
                }
            }
            u.applies.add(map("id", store.newId(), "name", q.get("name"), "num", q.get("num"), "pwd", q.get("pwd"),
                    "card", q.get("card"), "add_time", Store.now()));
            return done("重学申请已提交");
        });
        on("Member/invoice", 'o', q -> {
            Store.User u = member(q);
            for (String k : new String[]{"price", "phone", "address"}) {
                if (q.get(k).isEmpty()) {
                    throw fail("请填写完整的发票信息");
                }
            }
            // a personal invoice has neither title nor tax number; a company one needs both
            if (q.get("taitou").isEmpty() != q.get("shuihao").isEmpty()) {
                throw fail("请填写单位名称和纳税人识别号");
            }
            BigDecimal price = Store.amount(q.get("price"));
            if (price == null || price.signum() <= 0) {
                throw fail("请输入正确的开票金额");
            }
            u.invoices.add(map("id", store.newId(), "type", q.get("type"), "taitou", q.get("taitou"),
                    "shuihao", q.get("shuihao"), "price", money(price), "fp_type", q.get("fp_type"),
                    "phone", q.get("phone"), "address", q.get("address"), "add_time", Store.now()));
            return done("发票申请已提交");
        });

        // ---- categories, courses, videos
        on("Exam/getsort", 'o', q -> {
            String pid = q.get("pid").isEmpty() ? "0" : q.get("pid");
            List<Object> out = new ArrayList<>();
            if ("0".equals(pid)) {
                int i = 0;
                for (JsonObject s : store.subjects()) {
                    out.add(sortNode(s, "0", s(s, "artsortid"), ++i, true));
                }
            } else {
                JsonObject subject = store.subject(pid);
                if (subject == null) {
                    throw fail("分类不存在");
                }
                int i = 0;
                for (JsonObject c : list(subject, "children")) {
                    out.add(sortNode(c, pid, s(subject, "artsortid"), ++i, false));
                }
            }
            return ok(map("next_array", out));
        });
        on("Course/getcoursesort", 'o', q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject s : store.subjects()) {
                out.add(map("sort_id", s(s, "sort_id"), "sort_name", s(s, "sort_name")));
            }
            for (JsonObject s : list(store.seed, "course_sort_extra")) {
                out.add(map("sort_id", s(s, "sort_id"), "sort_name", s(s, "sort_name")));
            }
            return ok(map("course_sort", out));
        });
        on("Index/showindata", 'o', q -> {
            List<JsonObject> arts = new ArrayList<>(store.articles.values());
            arts.sort((x, y) -> Long.compare(epoch(s(y, "post_time")), epoch(s(x, "post_time"))));
            List<Object> newart = new ArrayList<>();
            for (JsonObject a : arts.subList(0, Math.min(6, arts.size()))) {
                newart.add(map("article_id", s(a, "article_id"), "article_title", s(a, "article_title"),
                        "update_time", s(a, "post_time"), "sort_id", s(a, "sort_id"), "hits", s(a, "hits")));
            }
            List<JsonObject> cs = new ArrayList<>(store.coursesOf("video"));
            cs.sort((x, y) -> Long.compare(Long.parseLong(s(y, "hits")), Long.parseLong(s(x, "hits"))));
            List<Object> newcourse = new ArrayList<>();
            for (JsonObject c : cs.subList(0, Math.min(6, cs.size()))) {
                newcourse.add(brief(c));
            }
            return ok(map("newart", newart, "newcourse", newcourse));
        });
        on("Course/getcourseinfo", 'o', q -> {
            JsonObject c = course(q.get("courseid"));
            String id = s(c, "course_id");
            Store.User u = store.users.get(q.get("memid"));
            c.addProperty("hits", String.valueOf(Long.parseLong(s(c, "hits")) + 1));
            boolean collected = u != null && (u.collectedC.contains(id) || u.collectedV.contains(id));
            return ok(map("course_id", id, "course_name", s(c, "course_name"), "cover_image", store.img(s(c, "cover_image")),
                    "hits", s(c, "hits"), "price", s(c, "price"), "intro", s(c, "intro"), "is_free", s(c, "is_free"),
                    "parent_id", s(c, "parent_id"), "sort_id", s(c, "sort_id"), "class_hour", s(c, "class_hour"),
                    "is_fenban", list(c, "classes").isEmpty() ? "N" : "Y", "is_shoucang", collected ? "Y" : "N",
                    "paper_id", paperId(c, "trial"), "zhujiang", s(c, "teacher"), "zbtime", s(c, "zbtime"),
                    "share", store.base + "html/course/" + id, "htmlpath", store.base + "html/course/" + id));
        });
        on("Course/getresourcelist", 'a', q -> {
            String kind = "v".equals(q.get("type")) ? "video" : "bank";
            String key = "small".equals(q.get("sorttype")) ? "sort_id" : "parent_id";
            List<Object> out = new ArrayList<>();
            for (JsonObject c : store.coursesOf(kind)) {
                if (s(c, key).equals(q.get("sortid"))) {
                    out.add(brief(c));
                }
            }
            return ok(out);
        });
        on("Course/setclasstype", 'o', q -> {
            Store.User u = member(q);
            JsonObject c = course(q.get("courseid"));
            for (JsonObject cl : list(c, "classes")) {
                if (s(cl, "class_type").equals(q.get("class_type"))) {
                    u.classType.put(s(c, "course_id"), s(cl, "class_type"));
                    return ok(map("course_id", s(c, "course_id"), "course_name", s(c, "course_name") + "（" + s(cl, "name") + "）",
                            "cover_image", store.img(s(c, "cover_image")), "price", s(cl, "price")));
                }
            }
            throw fail("该课程没有此班型");
        });
        on("Course/getchapterlist", 'a', q -> {
            Store.User u = member(q);
            JsonObject c = course(q.get("courseid"));
            String id = s(c, "course_id");
            List<Object> out = new ArrayList<>();
            if ("v".equals(q.get("type"))) {
                int i = 0;
                for (JsonObject ch : list(c, "chapters")) {
                    List<Object> lessons = new ArrayList<>();
                    boolean anyFree = false;
                    for (JsonObject l : list(ch, "lessons")) {
                        boolean plays = Store.open(c) || "Y".equals(s(l, "is_free"));
                        anyFree |= plays;
                        lessons.add(map("paper_id", s(l, "paper_id"), "course_id", id, "catalog_id", s(ch, "catalog_id"),
                                "paper_name", s(l, "paper_name"), "is_free", plays ? "Y" : "N", "paper_type", "video",
                                "video_code", plays ? s(l, "video_code") : ""));
                    }
                    out.add(map("catalog_id", s(ch, "catalog_id"), "course_id", id, "catalog_name", s(ch, "catalog_name"),
                            "catalog_order", String.valueOf(++i), "is_free", anyFree ? "Y" : "N", "is_del", "N",
                            "errorNum", "0", "tagNum", "0", "xiaojie", lessons));
                }
            } else {
                String kind = "y".equals(q.get("gettype")) ? "yati" : "chapter";
                for (JsonObject p : list(c, "papers")) {
                    // the predicted list also holds the test paper (压题卷), so its wrong and marked questions can be reviewed
                    if (!kind.equals(s(p, "kind")) && !("yati".equals(kind) && "mock".equals(s(p, "kind")))) {
                        continue;
                    }
                    int wrong = 0;
                    int tagged = 0;
                    List<JsonObject> qs = list(p, "questions");
                    for (JsonObject x : qs) {
                        Store.Answer a = u.answers.get(s(x, "pe_id"));
                        if (a != null && !a.myanswer.isEmpty() && !a.right) {
                            wrong++;
                        }
                        if (a != null && "Y".equals(a.bj)) {
                            tagged++;
                        }
                    }
                    out.add(map("paper_id", s(p, "paper_id"), "course_id", id, "catalog_id", "", "paper_name", s(p, "paper_name"),
                            "is_free", Store.open(c) ? "Y" : "N", "paper_type", kind, "is_yati", "yati".equals(kind) ? "Y" : "N",
                            "paper_total_time", s(p, "time"), "paper_questions_number", String.valueOf(qs.size()),
                            "errorNum", String.valueOf(wrong), "tagNum", String.valueOf(tagged)));
                }
            }
            return ok(out);
        });
        on("Course/getpublics", 'a', q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : store.coursesOf("video")) {
                if (c.has("public") && c.get("public").getAsBoolean()) {
                    Map<String, Object> m = brief(c);
                    m.put("zj_name", s(c, "teacher"));
                    m.put("zj_img", store.img(s(c, "teacher_image")));
                    out.add(m);
                }
            }
            return ok(out);
        });
        on("Course/setcollect", 'o', q -> {
            Store.User u = member(q);
            JsonObject c = course(q.get("courseid"));
            String id = s(c, "course_id");
            Set<String> set = "bank".equals(s(c, "kind")) ? u.collectedC : u.collectedV;
            String current = q.get("is_shoucang");
            if ("Y".equals(current) || (!"N".equals(current) && set.contains(id))) {
                set.remove(id);
                return done("已取消收藏");
            }
            set.add(id);
            return done("收藏成功");
        });

        // ---- question bank
        on("Course/getexamlist", 'o', q -> {
            Store.User u = member(q);
            String type = q.get("gettype");
            if (!type.matches("[0-5]")) {
                throw fail("题目类型有误");
            }
            JsonObject c = course(q.get("courseid"));
            JsonObject paper;
            if ("5".equals(type)) {
                paper = store.paperOfKind(c, "mock");
                if (paper == null) {
                    throw fail("暂无模拟试卷");
                }
            } else {
                paper = store.papers.get(q.get("paperid"));
                if (paper == null || !s(c, "course_id").equals(store.paperCourse.get(q.get("paperid")))) {
                    throw fail("试卷不存在");
                }
            }
            if ("0".equals(type) && !"trial".equals(s(paper, "kind"))) {
                throw fail("该试卷不能试学");
            }
            if (!"0".equals(type) && !Store.open(c)) {
                throw fail("请先购买该课程");
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject x : list(paper, "questions")) {
                Store.Answer a = u.answers.get(s(x, "pe_id"));
                boolean tagged = a != null && "Y".equals(a.bj);
                boolean wrong = a != null && !a.myanswer.isEmpty() && !a.right;
                if ("2".equals(type) && !tagged || "3".equals(type) && !wrong) {
                    continue;
                }
                List<Object> options = new ArrayList<>();
                JsonArray opts = x.getAsJsonArray("options");
                for (int i = 0; i < opts.size(); i++) {
                    options.add(map(String.valueOf((char) ('A' + i)), opts.get(i).getAsString()));
                }
                out.add(map("page_no", String.valueOf(out.size() + 1), "pe_id", s(x, "pe_id"), "paper_id", s(paper, "paper_id"),
                        "exam_title", s(x, "exam_title"), "correct_answer", s(x, "correct_answer"),
                        "exam_type", s(x, "exam_type"), "exam_explain", s(x, "exam_explain"), "test_direction", "",
                        "is_difficulty", "1", "is_bj", tagged ? "Y" : "N", "is_error", wrong ? "Y" : "N",
                        "myanswer", a == null ? "" : a.myanswer, "paper_d", "", "answer_options", options));
            }
            JsonObject scores = c.getAsJsonObject("scores");
            Map<String, Object> info = map("course_id", s(c, "course_id"), "parent_id", s(c, "parent_id"),
                    "sort_id", s(c, "sort_id"), "course_name", s(c, "course_name"), "cover_image", store.img(s(c, "cover_image")),
                    "is_free", s(c, "is_free"), "price", s(c, "price"), "class_hour", s(c, "class_hour"), "hits", s(c, "hits"),
                    "ks_time", s(paper, "time"), "danxuan_fen", s(scores, "单选"), "duoxuan_fen", s(scores, "多选"),
                    "panduan_fen", s(scores, "判断"), "is_fenban", list(c, "classes").isEmpty() ? "N" : "Y");
            return ok(map("ks_time", s(paper, "time"), "course_info", info,
                    "paper_info", map("paper_id", s(paper, "paper_id"), "paper_type", s(paper, "kind"),
                            "course_id", s(c, "course_id"), "paper_name", s(paper, "paper_name")),
                    "paper", out));
        });
        on("Course/saveexam", 's', q -> {
            Store.User u = member(q);
            String type = q.get("gettype");
            JsonObject c = course(q.get("courseid"));
            List<JsonObject> papers = new ArrayList<>();
            if ("0".equals(type)) {
                JsonObject trial = store.paperOfKind(c, "trial");
                if (trial != null) {
                    papers.add(trial);
                }
            } else if (Store.open(c)) {
                papers.addAll(list(c, "papers"));
            } else {
                throw fail("请先购买该课程");
            }
            Map<String, JsonObject> allowed = new HashMap<>();
            for (JsonObject p : papers) {
                for (JsonObject x : list(p, "questions")) {
                    allowed.put(s(x, "pe_id"), x);
                }
            }
            JsonArray rec;
            try {
                rec = JsonParser.parseString(q.get("recdata")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail("答题记录有误");
            }
            Map<String, int[]> right = new LinkedHashMap<>();
            int answered = 0;
            for (JsonElement e : rec) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject r = e.getAsJsonObject();
                JsonObject x = allowed.get(s(r, "pe_id"));
                if (x == null) {
                    continue;
                }
                Store.Answer a = u.answers.computeIfAbsent(s(x, "pe_id"), k -> new Store.Answer());
                if ("Y".equals(s(r, "bj")) || "N".equals(s(r, "bj"))) {
                    a.bj = s(r, "bj");
                }
                int[] count = right.computeIfAbsent(s(x, "exam_type"), k -> new int[1]);
                String mine = letters(s(r, "myanswer"));
                if (mine.isEmpty()) {
                    continue;
                }
                answered++;
                a.myanswer = s(r, "myanswer");
                a.right = mine.equals(letters(s(x, "correct_answer")));
                if (a.right) {
                    count[0]++;
                }
            }
            if (!"0".equals(type) && q.get("remtime").matches("\\d+")) {
                u.remaining.put(s(c, "course_id"), Math.min(remaining(u, c), Integer.parseInt(q.get("remtime"))));
            }
            if (answered == 0 || "2".equals(type) || "3".equals(type)) {
                return map("state", 1, "msg", "保存成功", "data", "", "data2", new ArrayList<>());
            }
            JsonObject scores = c.getAsJsonObject("scores");
            List<Object> data2 = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, int[]> e : right.entrySet()) {
                String value = s(scores, e.getKey()).isEmpty() ? "1" : s(scores, e.getKey());
                BigDecimal score = new BigDecimal(value).multiply(BigDecimal.valueOf(e.getValue()[0]));
                total = total.add(score);
                data2.add(map("type", e.getKey(), "value", value, "num", String.valueOf(e.getValue()[0]),
                        "score", score.toPlainString()));
            }
            return map("state", 1, "msg", "交卷成功", "data", total.toPlainString(), "data2", data2);
        });

        // ---- news
        on("Article/getsortart", 'o', q -> {
            String sortId = q.get("sortid");
            JsonObject sort = store.newsSorts.get(sortId);
            if ("small".equals(q.get("sorttype"))) {
                if (sort == null || !store.newsParent.containsKey(sortId)) {
                    throw fail("分类不存在");
                }
                List<JsonObject> arts = store.articlesIn(sortId);
                return ok(map("xiaoinfo", map("artinfo", articles(arts.subList(0, Math.min(5, arts.size()))))));
            }
            if (sort == null || store.newsParent.containsKey(sortId)) {
                throw fail("分类不存在");
            }
            List<Object> sortlist = new ArrayList<>();
            for (JsonObject small : list(sort, "children")) {
                sortlist.add(map("sort_id", s(small, "sort_id"), "sort_name", s(small, "sort_name"), "is_direct", s(small, "is_direct")));
            }
            List<Object> newcourse = new ArrayList<>();
            for (JsonObject c : store.courses.values()) {
                JsonObject subject = store.subject(s(c, "parent_id"));
                if ("video".equals(s(c, "kind")) && subject != null && sortId.equals(s(subject, "artsortid"))) {
                    newcourse.add(brief(c));
                }
            }
            List<JsonObject> arts = store.articlesIn(sortId);
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(Store.ZONE),
                    java.time.LocalDate.parse(s(sort, "exam_date")));
            return ok(map("sortlist", sortlist, "newcourse", newcourse,
                    "onesort", map("artinfo", articles(arts.subList(0, Math.min(10, arts.size())))),
                    "dainfo", map("sort_name", s(sort, "exam_name"), "djtime", String.valueOf(Math.max(0, days)))));
        });
        on("Article/getmoreart", 'a', q -> {
            long before = q.get("update_time").matches("\\d+") ? Long.parseLong(q.get("update_time")) : Long.MAX_VALUE;
            int num = q.get("num").matches("\\d+") && !"0".equals(q.get("num")) ? Integer.parseInt(q.get("num")) : 5;
            List<JsonObject> more = new ArrayList<>();
            for (JsonObject a : store.articlesIn(q.get("sortid"))) {
                if (epoch(s(a, "post_time")) < before && more.size() < num) {
                    more.add(a);
                }
            }
            if (more.isEmpty()) {
                throw fail("没有更多了");
            }
            return ok(articles(more));
        });
        on("Article/getartinfo", 'o', q -> {
            JsonObject a = store.articles.get(q.get("artid"));
            if (a == null) {
                throw fail("文章不存在");
            }
            a.addProperty("hits", String.valueOf(Long.parseLong(s(a, "hits")) + 1));
            String page = store.base + "html/article/" + s(a, "article_id");
            return ok(map("article_id", s(a, "article_id"), "sort_id", s(a, "sort_id"), "article_title", s(a, "article_title"),
                    "article_content", s(a, "article_content"), "post_time", String.valueOf(epoch(s(a, "post_time"))),
                    "hits", s(a, "hits"), "htmlpath", page, "share", page));
        });

        // ---- live
        on("Zhibo/getzblist", 'o', q -> {
            Store.User u = maybe(q);
            String pid = q.get("pid");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : store.coursesOf("live")) {
                if (pid.isEmpty() || "0".equals(pid) || pid.equals(s(c, "parent_id")) || pid.equals(s(c, "sort_id"))) {
                    out.add(live(c, u));
                }
            }
            if (out.isEmpty()) {
                throw fail("暂无直播");
            }
            return ok(map("zblist", out));
        });
        on("Zhibo/getyuyue", 'o', q -> {
            Store.User u = member(q);
            return done(u.booked.contains(s(liveCourse(q.get("courseid")), "course_id")) ? "Y" : "N");
        });
        on("Zhibo/yuyue", 'o', q -> {
            Store.User u = member(q);
            JsonObject c = liveCourse(q.get("courseid"));
            if (u.booked.contains(s(c, "course_id"))) {
                throw fail("您已预约过该直播");
            }
            if (!Store.open(c)) {
                throw fail("请先购买该直播课程");
            }
            u.booked.add(s(c, "course_id"));
            return done("预约成功");
        });
        on("Zhibo/getzhibourl", 'o', q -> {
            Store.User u = member(q);
            JsonObject c = liveCourse(q.get("courseid"));
            if (!u.booked.contains(s(c, "course_id"))) {
                throw fail("请先预约该直播");
            }
            if (liveState(c) == 1) {
                throw fail("直播尚未开始");
            }
            return done(store.base + "html/live/" + s(c, "course_id"));
        });

        // ---- cart, orders, payment
        on("Cart/getcart", 'o', q -> {
            Store.User u = member(q);
            if (u.pendingOrderNo == null) {
                u.pendingOrderNo = store.newOrderNo();
            }
            List<Object> items = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Store.CartItem it : u.cart) {
                JsonObject c = store.courses.get(it.courseId);
                items.add(map("id", it.id, "course_id", it.courseId, "course_name", s(c, "course_name"),
                        "cover_image", store.img(s(c, "cover_image")), "hits", s(c, "hits"), "price", it.price, "ctype", it.ctype));
                total = total.add(new BigDecimal(it.price));
            }
            return ok(map("order_no", u.pendingOrderNo, "total_price", money(total), "carinfo", items));
        });
        on("Cart/addcart", 'o', q -> {
            Store.User u = member(q);
            JsonObject c = course(q.get("courseid"));
            String id = s(c, "course_id");
            if (Store.open(c)) {
                throw fail("免费课程无需购买");
            }
            for (Store.CartItem it : u.cart) {
                if (it.courseId.equals(id)) {
                    throw fail("该课程已在购物车中");
                }
            }
            Store.CartItem it = new Store.CartItem();
            it.id = store.newId();
            it.courseId = id;
            it.ctype = q.get("ctype").isEmpty() ? ("bank".equals(s(c, "kind")) ? "C" : "V") : q.get("ctype");
            it.price = s(c, "price");
            for (JsonObject cl : list(c, "classes")) {
                if (s(cl, "class_type").equals(u.classType.get(id))) {
                    it.price = s(cl, "price");
                }
            }
            u.cart.add(it);
            return done("加入购物车成功");
        });
        on("Cart/delcart", 'o', q -> {
            Store.User u = member(q);
            List<String> ids = Arrays.asList(q.get("id").split("\\s*,\\s*"));
            if (!u.cart.removeIf(it -> ids.contains(it.id))) {
                throw fail("请选择要删除的课程");
            }
            return done("删除成功");
        });
        on("Order/addorder", 'o', q -> {
            Store.User u = member(q);
            List<String> ids = Arrays.asList(q.get("check_id").split("\\s*,\\s*"));
            Store.Order o = new Store.Order();
            o.total = BigDecimal.ZERO;
            for (Store.CartItem it : u.cart) {
                if (ids.contains(it.id)) {
                    o.items.add(it);
                    o.total = o.total.add(new BigDecimal(it.price));
                }
            }
            if (o.items.isEmpty()) {
                throw fail("请选择要购买的课程");
            }
            for (Store.Order open : u.orders) {
                for (Store.CartItem it : open.items) {
                    for (Store.CartItem chosen : o.items) {
                        if ("N".equals(open.status) && it.courseId.equals(chosen.courseId)) {
                            throw fail("该课程已有未支付的订单");
                        }
                    }
                }
            }
            String no = q.get("order_no");
            o.orderNo = !no.isEmpty() && no.equals(u.pendingOrderNo) ? no : store.newOrderNo();
            u.pendingOrderNo = null;
            o.time = Store.now();
            u.orders.add(o);
            for (Store.CartItem it : o.items) {
                JsonObject c = store.courses.get(it.courseId);
                u.agreements.add(map("id", store.newId(), "member_id", u.id, "course_id", it.courseId,
                        "course_name", s(c, "course_name"), "order_no", o.orderNo,
                        "class_hour", s(c, "class_hour").isEmpty() ? 0 : Integer.parseInt(s(c, "class_hour")),
                        "price", it.price, "cost", it.price, "order_price", money(o.total), "post_time", Store.ymdhms(o.time),
                        "type", it.ctype, "is_wanshan", u.trueName.isEmpty() || u.idcard.isEmpty() ? "N" : "Y",
                        "phone", u.phone, "postalcode", "XY" + o.orderNo.substring(2) + it.id, "kyname", u.trueName, "is_check", "N", "corde", u.idcard,
                        "content", ""));
            }
            return ok("订单提交成功", map("order_no", o.orderNo, "total_price", money(o.total)));
        });
        on("Order/getorderlist", 'o', q -> {
            Store.User u = member(q);
            String wanted = "Y".equals(q.get("is_success")) ? "Y" : "N";
            List<Object> out = new ArrayList<>();
            for (int i = u.orders.size() - 1; i >= 0; i--) {
                Store.Order o = u.orders.get(i);
                if (wanted.equals(o.status)) {
                    out.add(order(o));
                }
            }
            return ok(map("orderinfo", out));
        });
        on("Order/cancelorder", 'o', q -> {
            Store.User u = member(q);
            Store.Order o = order(u, q.get("order_no"));
            if (!"N".equals(o.status)) {
                throw fail("该订单不能取消");
            }
            o.status = "C";
            u.agreements.removeIf(a -> o.orderNo.equals(a.get("order_no")));
            return done("订单已取消");
        });
        on("Order/getorderinfo", 'o', q -> {
            Store.User u = member(q);
            Map<String, Object> m = order(order(u, q.get("order_no")));
            m.put("balance", money(u.balance));
            return ok(m);
        });
        on("Pay/balancepay", 'o', q -> {
            Store.User u = member(q);
            Store.Order o = order(u, q.get("order_no"));
            if (!"N".equals(o.status)) {
                throw fail("该订单不能支付");
            }
            if (u.balance.compareTo(o.total) < 0) {
                throw fail("余额不足，请先充值");
            }
            throw fail("余额支付暂未开通");
        });
        on("Pay/orderpay", 'o', q -> {
            Store.User u = member(q);
            Store.Order o = order(u, q.get("order_no"));
            if (!"N".equals(o.status)) {
                throw fail("该订单不能支付");
            }
            Store.Payment p = payment(u, q.get("paytype"), o.total);
            p.orderNo = o.orderNo;
            return ok(map("out_trade_no", p.outTradeNo, "order_no", o.orderNo, "money", money(o.total), "paytype", p.payType,
                    "total_fee", money(o.total), "subject", "课程订单", "body", "订单号：" + o.orderNo,
                    "notify_url", store.base + "Pay/notify", "alipayName", "", "appid", "", "partnerid", "", "prepayid", "",
                    "packages", "Sign=WXPay", "noncestr", store.newToken(), "timestamp", String.valueOf(p.time), "sign", ""));
        });
        on("Pay/recharge", 'o', q -> {
            Store.User u = member(q);
            BigDecimal amount = Store.amount(q.get("money"));
            if (amount == null || amount.signum() <= 0) {
                throw fail("请输入正确的充值金额");
            }
            Store.Payment p = payment(u, q.get("paytype"), amount);
            return ok(map("out_trade_no", p.outTradeNo, "total_fee", money(amount), "subject", "账户充值", "body", "账户余额充值",
                    "notify_url", store.base + "Pay/notify", "alipayName", "", "appid", "", "partnerid", "", "prepayid", "",
                    "packages", "Sign=WXPay", "noncestr", store.newToken(), "timestamp", String.valueOf(p.time), "sign", ""));
        });
        on("Pay/confirmrec", 'o', q -> {
            Store.Payment p = store.payments.get(q.get("out_trade_no"));
            if (p == null) {
                throw fail("支付记录不存在");
            }
            return map("state", 0, "msg", "未支付", "data", map("paylog_id", p.outTradeNo, "pay_type", p.payType,
                    "member_id", p.memberId, "out_trade_no", p.outTradeNo, "trade_no", "", "is_succeed", "N",
                    "pay_amount", money(p.amount), "succeed_time", "", "shebei", "android"));
        });

        // ---- questions to the teachers
        on("Ask/getasklist", 'o', q -> {
            Store.User u = byToken(q);
            List<Object> open = new ArrayList<>();
            List<Object> finished = new ArrayList<>();
            for (int i = u.asks.size() - 1; i >= 0; i--) {
                Map<String, Object> a = u.asks.get(i);
                Map<String, Object> row = map("id", a.get("id"), "info", a.get("info"), "tw_time", String.valueOf(a.get("tw_time")));
                ("Y".equals(a.get("is_finished")) ? finished : open).add(row);
            }
            return ok(map("nofinishedasklist", open, "finishedasklist", finished));
        });
        on("Ask/getaskinfo", 'o', q -> {
            Store.User u = byToken(q);
            for (Map<String, Object> a : u.asks) {
                if (a.get("id").equals(q.get("id"))) {
                    Map<String, Object> m = map("info", a.get("info"), "tw_time", String.valueOf(a.get("tw_time")),
                            "is_finished", a.get("is_finished"));
                    if (a.containsKey("hfinfo")) {
                        m.put("hfinfo", a.get("hfinfo"));
                    }
                    return ok(m);
                }
            }
            throw fail("问题不存在");
        });
        on("Ask/addask", 'o', q -> {
            Store.User u = member(q);
            if (q.get("ask_type").isEmpty()) {
                throw fail("请选择问题分类");
            }
            if (q.get("info").isEmpty()) {
                throw fail("请输入问题内容");
            }
            long time = Store.now();
            u.asks.add(map("id", store.newId(), "info", q.get("info"), "ask_type", q.get("ask_type"), "type", q.get("type"),
                    "tw_time", time, "is_finished", "N"));
            return ok("提交成功", map("decode", q.get("decode"), "memid", u.id, "ask_type", q.get("ask_type"), "method", "addask",
                    "info", q.get("info"), "token", u.token, "tw_time", (int) time, "type", q.get("type")));
        });
    }

    // ------------------------------------------------------------------ helpers for routes

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return ok("", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("state", 1, "msg", msg, "data", data);
    }

    /** Success with only a msg; data is added in the route's shape. */
    private static Map<String, Object> done(String msg) {
        return map("state", 1, "msg", msg);
    }

    private static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** The member named by memid and token; otherwise the relogin state. */
    private Store.User member(Req q) {
        Store.User u = maybe(q);
        if (u == null) {
            throw new Fail(2, "请重新登录");
        }
        return u;
    }

    private Store.User maybe(Req q) {
        return store.member(q.get("memid"), q.get("token"));
    }

    private Store.User byToken(Req q) {
        Store.User u = store.byToken(q.get("token"));
        if (u == null) {
            throw new Fail(2, "请重新登录");
        }
        return u;
    }

    private JsonObject course(String id) {
        JsonObject c = store.courses.get(id);
        if (c == null) {
            throw fail("课程不存在");
        }
        return c;
    }

    private JsonObject liveCourse(String id) {
        JsonObject c = store.courses.get(id);
        if (c == null || !"live".equals(s(c, "kind"))) {
            throw fail("直播不存在");
        }
        return c;
    }

    private String paperId(JsonObject course, String kind) {
        JsonObject p = store.paperOfKind(course, kind);
        return p == null ? "" : s(p, "paper_id");
    }

    /** Study time left on a course, in seconds; it starts at the course's study days. */
    private int remaining(Store.User u, JsonObject c) {
        String days = s(c, "study_days").isEmpty() ? "365" : s(c, "study_days");
        return u.remaining.computeIfAbsent(s(c, "course_id"), k -> Integer.parseInt(days) * 86400);
    }

    private Map<String, Object> brief(JsonObject c) {
        return map("course_id", s(c, "course_id"), "course_name", s(c, "course_name"),
                "cover_image", store.img(s(c, "cover_image")), "hits", s(c, "hits"), "price", s(c, "price"),
                "is_free", s(c, "is_free"));
    }

    /** 1 upcoming, 2 live, 3 finished. */
    private static int liveState(JsonObject c) {
        switch (s(c, "status")) {
            case "live": return 2;
            case "finished": return 3;
            default: return 1;
        }
    }

    private Map<String, Object> live(JsonObject c, Store.User u) {
        return map("course_id", s(c, "course_id"), "course_name", s(c, "course_name"),
                "cover_image", store.img(s(c, "cover_image")), "zhujiang", s(c, "teacher"), "zjname", s(c, "teacher"),
                "zjimg", store.img(s(c, "teacher_image")), "hits", s(c, "hits"), "zhibo_time", s(c, "zbtime"),
                "zbtime", s(c, "zbtime"), "intro", s(c, "intro"), "is_free", s(c, "is_free"), "price", s(c, "price"),
                "room_id", s(c, "room_id"), "is_yuyue", u != null && u.booked.contains(s(c, "course_id")) ? "Y" : "N",
                "zb_status", liveState(c));
    }

    private Map<String, Object> sortNode(JsonObject s, String parent, String artsortid, int order, boolean top) {
        List<Object> next = new ArrayList<>();
        if (top) {
            int i = 0;
            for (JsonObject c : list(s, "children")) {
                next.add(sortNode(c, s(s, "sort_id"), artsortid, ++i, false));
            }
        }
        List<Object> artinfo = new ArrayList<>();
        if (top) {
            for (JsonObject a : store.articlesIn(artsortid)) {
                if (artinfo.size() < 3) {
                    artinfo.add(map("article_id", s(a, "article_id"), "article_title", s(a, "article_title"), "sort_id", s(a, "sort_id")));
                }
            }
        }
        return map("sort_id", s(s, "sort_id"), "parent_id", parent, "sort_name", s(s, "sort_name"),
                "level", top ? "1" : "2", "is_apply", "Y", "orders", String.valueOf(order), "is_index", "Y",
                "is_next", next.isEmpty() ? "N" : "Y", "artsortid", artsortid, "next_array", next, "artinfo", artinfo);
    }

    private static List<Object> articles(List<JsonObject> arts) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : arts) {
            out.add(map("article_id", s(a, "article_id"), "article_title", s(a, "article_title"),
                    "update_time", String.valueOf(epoch(s(a, "post_time"))), "uptime", s(a, "post_time").substring(0, 10),
                    "sort_id", s(a, "sort_id"), "hits", s(a, "hits")));
        }
        return out;
    }

    private Store.Order order(Store.User u, String orderNo) {
        for (Store.Order o : u.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private Map<String, Object> order(Store.Order o) {
        List<Object> cinfo = new ArrayList<>();
        for (Store.CartItem it : o.items) {
            JsonObject c = store.courses.get(it.courseId);
            cinfo.add(map("course_id", it.courseId, "course_name", s(c, "course_name"),
                    "cover_image", store.img(s(c, "cover_image")), "price", it.price, "hits", s(c, "hits")));
        }
        return map("order_no", o.orderNo, "total_price", money(o.total), "is_success", o.status,
                "add_time", Store.ymdhms(o.time), "cinfo", cinfo);
    }

    /** A payment that the outside payer would complete; here it never does. */
    private Store.Payment payment(Store.User u, String payType, BigDecimal amount) {
        if (!"1".equals(payType) && !"3".equals(payType)) {
            throw fail("请选择支付方式");
        }
        Store.Payment p = new Store.Payment();
        p.outTradeNo = store.newOrderNo();
        p.memberId = u.id;
        p.payType = payType;
        p.amount = amount;
        p.time = Store.now();
        store.payments.put(p.outTradeNo, p);
        return p;
    }

    /** Answer letters in a comparable form: "A,C", "ca" and "AC" are all "AC". */
    private static String letters(String answer) {
        char[] cs = answer.toUpperCase().replaceAll("[^A-H]", "").toCharArray();
        Arrays.sort(cs);
        return new String(cs);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/video/")) { // sent outside the lock: it takes a while
                video(ex, path.substring(7));
                return;
            }
            synchronized (store) {
                if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", image(path.substring(5)));
                    return;
                }
                if (path.startsWith("/html/")) {
                    send(ex, 200, "text/html; charset=utf-8", page(path.substring(6)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String key = key(path);
                Route route = routes.get(key);
                if (route == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req q = request(ex, body);
                lastForms.put(key, new HashMap<>(q.p));
                Map<String, Object> reply;
                try {
                    reply = route.answer(q);
                } catch (Fail f) {
                    reply = map("state", f.state, "msg", f.getMessage());
                }
                if (!reply.containsKey("data")) {
                    char shape = shapes.get(key);
                    reply.put("data", shape == 'a' ? new ArrayList<>() : shape == 's' ? "" : new LinkedHashMap<>());
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** "Login/getcode/type/reg/phone/1" and "/Course/saveexam/" are served as their first two segments. */
    private static String key(String path) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/+");
        return parts.length >= 2 ? parts[0] + "/" + parts[1] : parts[0];
    }

    private static Req request(HttpExchange ex, byte[] body) {
        Req q = new Req();
        form(q, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            multipart(q, type, body);
        } else {
            form(q, new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void form(Req q, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req q, String type, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                q.files.put(name.group(1), bytes);
            } else {
                q.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded picture, or a plain square in a colour taken from the name. */
    private byte[] image(String name) {
        byte[] uploaded = store.uploads.get(name);
        if (uploaded != null) {
            return uploaded;
        }
        return pngs.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x3070A0 ^ (n.hashCode() & 0x3F3F3F);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /**
     * video/CODE: the file of a video code of the data (generated bytes), for the video service's downloader; from
     * the start of a "Range: bytes=N-" on, at a phone connection's pace.
     */
    private void video(HttpExchange ex, String code) throws IOException {
        synchronized (store) {
            if (!videoCodes().contains(code)) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such video: " + code).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] file = new byte[VIDEO_BYTES];
        new Random(code.hashCode()).nextBytes(file);
        Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int from = range.find() ? (int) Math.min(Long.parseLong(range.group(1)), file.length) : 0;
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, from == file.length ? -1 : file.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = from; i < file.length; i += 16 * 1024) {
                out.write(file, i, Math.min(16 * 1024, file.length - i));
                out.flush();
                Thread.sleep(40);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The video codes of every lesson of the video courses and of the lives' replays. */
    private Set<String> videoCodes() {
        Set<String> codes = new HashSet<>();
        for (JsonObject c : store.courses.values()) {
            for (JsonObject ch : list(c, "chapters")) {
                for (JsonObject l : list(ch, "lessons")) {
                    codes.add(s(l, "video_code"));
                }
            }
        }
        return codes;
    }

    /** html/course/ID, html/article/ID, html/live/ID: the page behind htmlpath, share and live links. */
    private String page(String path) {
        String[] parts = path.split("/");
        String title = "";
        String content = "";
        if (parts.length == 2 && "article".equals(parts[0]) && store.articles.containsKey(parts[1])) {
            JsonObject a = store.articles.get(parts[1]);
            title = s(a, "article_title");
            content = s(a, "article_content");
        } else if (parts.length == 2 && store.courses.containsKey(parts[1])) {
            JsonObject c = store.courses.get(parts[1]);
            title = s(c, "course_name");
            content = s(c, "intro");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
