package com.branolor.tbfy.account;

import android.app.Activity;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.SharedPreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void laterStartOpensMainWithLoginPromptOnlyWhenLoggedOut() {
        SharedPreferencesUtil.putInt(app, "is_show_guide", 0);
        assertTrue(launch() instanceof UserSplashActivity);
        assertTrue(AppHost.opened.get(AppHost.opened.size() - 2) instanceof MainActivity);

        AppHost.loggedIn();
        int before = AppHost.opened.size();
        assertTrue(launch() instanceof MainActivity);
        assertEquals(before + 2, AppHost.opened.size());
    }

    private Activity launch() {
        Activity splash = AppHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppHost.waitFor(splash::isFinishing);
        return AppHost.follow();
    }
}
