package com.branolor.tbfy;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM the default uncaught-exception handler a device's runtime has, before any
 * app starts. The app's ANR watchdog reports the idle host looper as a hang from its own thread;
 * with a default handler Bugly passes that on to be printed instead of ending the JVM.
 */
public class HostRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}
