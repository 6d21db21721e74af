package com.branolor.tbfy;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app under Robolectric: the host is prepared before each test and cleared after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void prepareHost() {
        app = AppHost.prepare();
    }

    @After
    public void clearHost() {
        AppHost.tearDown();
    }
}
