package com.branolor.tbfy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, as a phone's launcher does it: the launcher activity the manifest names, then
 * each activity the app starts, printing each screen's name and texts. The README's start command
 * runs this class.
 */
public class AppStartTest extends AppTestBase {
    @Test
    public void firstStartGoesThroughGuideToMainWithLoginPrompt() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        print(AppHost.open(launch));
        Activity guide = AppHost.follow();
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        print(guide);
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(1);
        guide.findViewById(R.id.goIn).performClick();
        Activity prompt = AppHost.follow();
        Activity main = AppHost.opened.get(AppHost.opened.size() - 2);
        AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("晨光序曲"));
        print(main);
        List<String> buttons = print(prompt);
        assertEquals("UserSplashActivity", prompt.getClass().getSimpleName());
        assertTrue(buttons.contains("手机号登录"));
    }

    private static List<String> print(Activity activity) {
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        System.out.println(activity.getClass().getSimpleName() + ": " + texts);
        return texts;
    }
}
