package com.sellenex.yikao;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Video and live jobs: course videos, my videos, lives, my lives, downloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {
    @BeforeClass
    public static void server() {
        Net.server();
    }

    /** POSTs a form to the stand-in server and returns its JSON reply */
    static JsonObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yikao.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** registers a new member through the server and stores the login as LogionActivity does */
    static void login() throws Exception {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        String code = call("Login/getcode", "type", "reg", "phone", phone).get("data").getAsString();
        call("Register/reg", "phone", phone, "password", "secret", "ucode", code);
        JsonObject data = call("Login/login", "phone", phone, "password", "secret").getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("meid", data.get("member_id").getAsString());
        sp.put("token", data.get("token").getAsString());
        sp.put("is_logon", true);
    }

    /** scratch: a logged-in Device run */
    @Test
    public void dev() throws Exception {
        String script = System.getProperty("script");
        Assume.assumeTrue(script != null && !script.isEmpty() && !script.startsWith("$"));
        login();
        new Device().run();
    }
}
