package com.galvovo.mcc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galvovo.mcc.server.StubServer;

/**
 * Runs the app as Robolectric starts it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Statics.server();
    }

    @org.junit.Before
    public void keepHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void resetStatics() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Statics.reset();
    }

    /** Runs the main looper until cond holds (HTTP answers arrive from worker threads). */
    protected static void idleUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
