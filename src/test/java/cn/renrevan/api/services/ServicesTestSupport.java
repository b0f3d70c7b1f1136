/*
 * Shared helpers for the service tests. startBackend starts the local backend and installs its
 * base URL as the SDK's service URL. await polls a box that callbacks fill, idling the main looper
 * between polls.
 */
package cn.renrevan.api.services;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.renrevan.commons.Constants;

import java.util.concurrent.atomic.AtomicReference;

import server.LocalBackend;

/** Starts the local backend, points the SDK's base URL at it and waits for asynchronous replies. */
public final class ServicesTestSupport {

    private ServicesTestSupport() {
    }

    public static void startBackend() throws Exception {
        Constants.initServiceUrl(LocalBackend.start());
    }

    /** Runs the main looper until the callback has stored a value (the SDK delivers replies on it). */
    public static <T> T await(AtomicReference<T> box) throws InterruptedException {
        // Fifteen-second limit. After it, the assertion fails with "no reply" instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 15000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the request threads time to post their replies before the next
            // idle.
            Thread.sleep(10);
        }
        assertNotNull("no reply", box.get());
        return box.get();
    }
}
