package com.sellenex.yikao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellenex.yikao.stub.StubServer;

import java.util.function.BooleanSupplier;

/** Test helper: the stand-in server, and waiting for replies that arrive on background threads. */
public final class Net {
    private Net() {
    }

    /** starts the stand-in server once and points the app at it */
    public static void server() {
        System.setProperty("yikao.server", StubServer.start());
    }

    /** lets real time pass and runs the main looper until the condition holds (10 s at most) */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
