package com.sellenex.yikao;

import com.sellenex.yikao.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensaTmpTest {
    static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        String s = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("POST " + url + " -> " + s);
        return s;
    }

    @Test
    public void run() throws Exception {
        String base = StubServer.start();
        String r = post(base + "Login/getcode", "type=reg&phone=13800000001");
        Matcher m = Pattern.compile("\"data\"\\s*:\\s*\"(\\d+)\"").matcher(r);
        m.find();
        post(base + "Register/reg", "phone=13800000001&password=123456&ucode=" + m.group(1));
        new Device().run();
    }
}
