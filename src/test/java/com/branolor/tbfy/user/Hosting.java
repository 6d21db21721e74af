package com.branolor.tbfy.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branolor.tbfy.AppHost;


import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small host-side helpers for this package's tests. */
final class Hosting {
    private Hosting() {
    }


    /** The texts the activity shows once a frame has passed (layout runs on the frame clock). */
    static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return AppHost.texts(activity.getWindow().getDecorView());
    }


    /** Taps a row of a list, or a child view of it when childId is given. */
    static void clickRow(View list, int position, int... childId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView rv = (RecyclerView) list;
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId.length > 0 ? row.findViewById(childId[0]) : row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to ask for an activity and takes that request off the queue without bringing it up. */
    static Intent started(Application app) {
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
