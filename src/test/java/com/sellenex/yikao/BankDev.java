package com.sellenex.yikao;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** TEMPORARY (helper bank): the Device runner with a member logged in first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankDev {
    @Test
    public void run() throws Exception {
        Assume.assumeTrue(System.getProperty("script") != null);
        Net.server();
        BankTest.login();
        new Device().run();
    }
}
