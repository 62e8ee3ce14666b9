/*
 * Pumps the Robolectric main looper until a condition holds, giving up after ten seconds of real
 * time. started() uses it to wait for the next activity the application starts.
 */
package com.zalsabex.mall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds (server replies arrive on it). */
final class Wait {
    /** The next activity that the app starts, routed ones included. */
    static Intent started() {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, since a lambda cannot assign
        // a local variable.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, because looper time is advanced artificially below.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances main-looper time by 10 ms to run due tasks, then sleeps 5 ms of real time
            // so work on other threads can post to the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
