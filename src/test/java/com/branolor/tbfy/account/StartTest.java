/*
 * Starts the app the way a launcher does and checks which screens follow on a later start, logged
 * out and logged in. It also checks that the main screen's tab title takes its text size from the
 * layout on an xxhdpi screen. launch waits for the launcher activity to finish and returns the
 * screen opened last.
 */
package com.branolor.tbfy.account;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void laterStartOpensMainWithLoginPromptOnlyWhenLoggedOut() {
        // Setting the guide flag to 0 skips the guide; when logged out, the login prompt opens on
        // top of MainActivity, so MainActivity is the second-to-last screen opened.
        SharedPreferencesUtil.putInt(app, "is_show_guide", 0);
        assertTrue(launch() instanceof UserSplashActivity);
        assertTrue(AppHost.opened.get(AppHost.opened.size() - 2) instanceof MainActivity);

        AppHost.loggedIn();
        int before = AppHost.opened.size();
        assertTrue(launch() instanceof MainActivity);
        // When logged in, exactly two screens open, the launcher activity and MainActivity, so no
        // login prompt appears.
        assertEquals(before + 2, AppHost.opened.size());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void mainScreenTitlesTakeTheLayoutsTextSizeOnADenseScreen() {
        Activity main = AppHost.open(new Intent(app, MainActivity.class));
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.tab_text_layout)).getChildAt(0);
        // The expected size is 20sp converted with the xxhdpi display metrics, and the 0.5px
        // tolerance allows for rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, main.getResources().getDisplayMetrics()),
                title.getTextSize(), 0.5f);
    }

    private Activity launch() {
        Activity splash = AppHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher activity finishes itself before the screen it started is read.
        AppHost.waitFor(splash::isFinishing);
        return AppHost.follow();
    }
}
