package com.branolor.tbfy;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the test JVM the default uncaught-exception handler a device's runtime has, before any
 * app starts. The app's ANR watchdog reports the idle host looper as a hang from its own thread;
 * with a default handler Bugly passes that on instead of ending the JVM. Each exception is printed
 * and kept, so that AppHost.tearDown fails the test that was running.
 */
public class HostRunListener extends RunListener {
    private static final List<Throwable> uncaught = new ArrayList<>();

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            error.printStackTrace();
            synchronized (uncaught) {
                uncaught.add(error);
            }
        });
    }

    /** The first exception uncaught since the last call, or null; called from the test's sandbox. */
    public static Throwable takeUncaught() {
        synchronized (uncaught) {
            Throwable first = uncaught.isEmpty() ? null : uncaught.get(0);
            uncaught.clear();
            return first;
        }
    }
}
