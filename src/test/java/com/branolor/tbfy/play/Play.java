package com.branolor.tbfy.play;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.MainActivity;
import com.lzx.starrysky.manager.MusicManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the play tests: the main screen's play page and the host's clock. */
final class Play {
    static MainActivity main;

    private Play() {
    }

    /**
     * AppHost.prepare(), then stops the app's ANR watchdog: the host runs the main looper only
     * between test steps, so a slow step reads as a hang and Bugly's crash handler ends the JVM.
     */
    static void prepare() {
        AppHost.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("|ANR-WatchDog|".equals(t.getName())) t.interrupt();
        }
    }

    /** Opens the main screen and waits until the feed's first song plays. */
    static MainActivity openMain() {
        main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> player().isPlaying());
        return main;
    }

    static MusicManager player() {
        return MusicManager.getInstance();
    }

    static RecyclerView feed() {
        return main.findViewById(R.id.recycler_view);
    }

    static View page(int position) {
        return feed().getLayoutManager().findViewByPosition(position);
    }

    /** Lets host time pass: frames, the progress timer and the player's clock move on. */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View view) {
        view.performClick();
        pass(100);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's toasts carry their text in a custom view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }
}
