package com.sellenex.yikao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** scratch (helper browse): the Device script on a tall screen, after registering 13900000008 / 123456 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseDev {
    @Test
    public void run() throws Exception {
        Net.server();
        String code = CartTest.post("Login/getcode", "type", "reg", "phone", "13900000008").get("data").getAsString();
        CartTest.post("Register/reg", "phone", "13900000008", "password", "123456", "ucode", code);
        new Device().run();
    }
}
