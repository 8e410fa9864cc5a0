/*
 * Starts the stub back end on local port 8089 from data.json once per test class, stops it
 * afterwards, and lets tests wait for results delivered by main-looper callbacks.
 */
package com.jh.smartstore;

import android.os.Looper;

import com.jh.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stub server for the tests and waits for the app's HTTP callbacks on the main looper.
 */
public abstract class ServerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(8089, "stubs/server/data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times, each after a 25 ms sleep plus 25 ms of Robolectric looper time so
     * posted callbacks run, then fails after about five seconds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
