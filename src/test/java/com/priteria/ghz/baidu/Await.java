/*
 * Polls the condition until it holds, draining the Robolectric main looper and sleeping 5 ms
 * between checks, and fails with the given description once 10 seconds have passed.
 */
package com.priteria.ghz.baidu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where background tasks post their answers, until a condition holds. */
public final class Await {
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each looper pass, so a condition that already holds
            // returns without idling at all.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
