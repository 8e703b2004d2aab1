package net.belsalio.xrcanteen;

import android.os.Looper;

import org.junit.runner.RunWith;

import java.util.function.BooleanSupplier;

import server.AppTestRunner;
import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app in Robolectric against the replacement server that AppTestRunner starts.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected static final ReplacementServer server = AppTestRunner.SERVER;

    /** Runs the main looper until the condition holds: the app's requests answer on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
