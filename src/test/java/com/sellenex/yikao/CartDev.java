package com.sellenex.yikao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** scratch (helper cart): registers 13900000001 / 123456, then runs the Device script */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartDev {
    @Test
    public void run() throws Exception {
        Net.server();
        String code = CartTest.post("Login/getcode", "type", "reg", "phone", "13900000001").get("data").getAsString();
        CartTest.post("Register/reg", "phone", "13900000001", "password", "123456", "ucode", code);
        new Device().run();
    }
}
