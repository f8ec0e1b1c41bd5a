package com.sellenex.yikao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellenex.yikao.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stand-in server, members made through it, waiting for replies that arrive on background threads,
 * and reading what the screen shows.
 */
public final class Net {
    private static int phones;

    private Net() {
    }

    /** starts the stand-in server once and points the app at it */
    public static void server() {
        System.setProperty("yikao.server", StubServer.start());
    }

    /** a rule that starts and ends each test logged out: SPUtils keeps its preferences across tests */
    public static TestRule loggedOut() {
        return new ExternalResource() {
            @Override
            protected void before() {
                SPUtils.getInstance().clear();
            }

            @Override
            protected void after() {
                SPUtils.getInstance().clear();
            }
        };
    }

    /** runs what the main looper has due now */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets real time pass and runs the main looper until the condition holds (10 s at most) */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** a form post to the stand-in server, as the app sends it; its JSON reply */
    public static JsonObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yikao.server") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** a form post made as the logged-in member: its memid and token go along */
    public static JsonObject member(String path, String... kv) {
        String[] all = new String[kv.length + 4];
        System.arraycopy(kv, 0, all, 0, kv.length);
        all[kv.length] = "memid";
        all[kv.length + 1] = SPUtils.getInstance().getString("meid");
        all[kv.length + 2] = "token";
        all[kv.length + 3] = SPUtils.getInstance().getString("token");
        return post(path, all);
    }

    /** a phone number no member has yet */
    public static String newPhone() {
        return String.format("136%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** a new member made through the server (SMS code, then register); returns the phone */
    public static String register(String password) {
        String phone = newPhone();
        String code = post("Login/getcode", "type", "reg", "phone", phone).get("data").getAsString();
        post("Register/reg", "phone", phone, "password", password, "ucode", code, "mcode", code);
        return phone;
    }

    /** logs in through the server and stores it as LogionActivity does; returns the phone */
    public static String login(String phone, String password) {
        JsonObject data = post("Login/login", "phone", phone, "password", password).getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("meid", data.get("member_id").getAsString());
        sp.put("token", data.get("token").getAsString());
        sp.put("is_logon", true);
        return phone;
    }

    /** a new member, registered and logged in through the server; returns the phone */
    public static String login() {
        return login(register("123456"), "123456");
    }

    /** the text of a TextView of the activity */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the texts of the shown views of the activity's window, in order */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** the texts of the shown views under v, in order */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** the shown view under v that shows the text, or null */
    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** taps the view showing the text (or its nearest clickable parent), like a finger would; returns the activity */
    public static Activity tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view: " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        return a;
    }

    /** the text of the latest toast: ToastUtils shows it in its own view */
    public static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> all = texts(t.getView());
        return all.isEmpty() ? null : all.get(0);
    }
}
