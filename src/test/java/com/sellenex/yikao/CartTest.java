package com.sellenex.yikao;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cart, orders, payment, balance, coupons, agreements, re-study and invoice. Billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static int phones;

    @BeforeClass
    public static void server() {
        Net.server();
    }

    /** posts a form to the stand-in server and returns its JSON reply */
    static JsonObject post(String path, String... kv) {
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
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** registers a new member through the server and logs in as the app stores it; returns the phone */
    static String login() {
        String phone = String.format("1390000%04d", System.nanoTime() % 10000 + (++phones));
        String code = post("Login/getcode", "type", "reg", "phone", phone).get("data").getAsString();
        post("Register/reg", "phone", phone, "password", "123456", "ucode", code);
        JsonObject data = post("Login/login", "phone", phone, "password", "123456").getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("meid", data.get("member_id").getAsString());
        sp.put("token", data.get("token").getAsString());
        sp.put("is_logon", true);
        return phone;
    }
}
