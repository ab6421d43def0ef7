package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the API stand-in where the app's setting points, screens with string extras, and waits. */
public class TestSupport {

    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // Extras are key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume, so it is visible when
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static ApiServer startServer() throws IOException {
        // The port is fixed, so each test must stop its server before the next one starts another.
        return new ApiServer(ApiServer.PORT, new File("stubs/api"));
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a condition met during the last idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
