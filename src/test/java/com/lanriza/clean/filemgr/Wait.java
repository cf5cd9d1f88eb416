/*
 * Idles Robolectric's main looper so that tests see results posted from the app's background
 * threads.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper until work done on the app's background threads has come back. */
final class Wait {
    private Wait() {
    }

    static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void until(String what, BooleanSupplier condition) {
        // Gives up after ten seconds of wall time; each round sleeps 20 ms of real time so
        // background threads can post, then idles 50 ms of looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            run(50);
        }
    }
}
