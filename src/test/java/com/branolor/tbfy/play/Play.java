package com.branolor.tbfy.play;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.MainActivity;
import com.lzx.starrysky.manager.MusicManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the play tests: the main screen's play page and the host's clock. */
final class Play {
    static MainActivity main;

    private Play() {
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

    /** A swipe of one page down the feed (up when back), until the song there plays. */
    static void swipeTo(String songId, boolean back) {
        feed().smoothScrollBy(0, back ? -feed().getHeight() : feed().getHeight());
        AppHost.waitFor(() -> {
            pass(100);
            return songId.equals(player().getNowPlayingSongId()) && player().isPlaying();
        });
    }

    static void swipeTo(String songId) {
        swipeTo(songId, false);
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

}
