package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the API stand-in on the app's setting, and waits for background work.
 */
public class TestSupport {

    public static ApiServer startServer() throws IOException {
        for (int i = 0; ; i++) { // TEMP while two worktrees test at once
            try {
                return new ApiServer(ApiServer.PORT, new File("stubs/api"));
            } catch (java.net.BindException e) {
                if (i > 600) throw e;
                try { Thread.sleep(100); } catch (InterruptedException ie) { throw new IOException(ie); }
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
