package com.sellenex.yikao;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The question bank: free trial, my banks, practice, test paper, wrong and marked questions. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    private static int phones;

    @BeforeClass
    public static void server() {
        Net.server();
    }

    /** registers a new member on the server and stores its log-in as LogionActivity does */
    static void login() {
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
        String code = post("Login/getcode", "type", "reg", "phone", phone).get("data").getAsString();
        post("Register/reg", "phone", phone, "password", "secret1", "ucode", code, "mcode", code);
        JsonObject data = post("Login/login", "phone", phone, "password", "secret1").getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("meid", data.get("member_id").getAsString());
        sp.put("token", data.get("token").getAsString());
        sp.put("is_logon", true);
    }

    /** a form post to the stand-in server, as the app sends it; the reply's JSON */
    static JsonObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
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
}
