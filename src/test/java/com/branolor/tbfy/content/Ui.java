package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.main.activity.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** This sub-package's helpers: start, list rows, clicks and started screens. */
final class Ui {
    private Ui() {
    }


    /** Opens a "more" list as FragmentActivity.startActivity(context, fragment, extra) does. */
    static Activity more(Class<?> fragment, Bundle extra) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra(FragmentActivity.BUNDLE_CLAZZ_NAME, fragment.getName())
                .putExtra(FragmentActivity.BUNDLE_EXTRA, extra));
    }

    /** The texts a screen shows, trimmed. */
    static List<String> shown(Activity screen) {
        return trimmed(AppHost.texts(screen.getWindow().getDecorView()));
    }

    /** The texts of every row of a list, trimmed, scrolling to each in turn. */
    static List<String> rows(RecyclerView list) {
        // Scrolling idles the main thread, where an answer may replace the rows: read them again.
        boolean[] changed = {true};
        RecyclerView.AdapterDataObserver watch = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changed[0] = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changed[0] = true;
            }
        };
        list.getAdapter().registerAdapterDataObserver(watch);
        List<String> out = new ArrayList<>();
        while (changed[0]) {
            changed[0] = false;
            out.clear();
            for (int i = 0; i < list.getAdapter().getItemCount() && !changed[0]; i++) {
                View row = row(list, i);
                if (row != null) out.addAll(trimmed(AppHost.texts(row)));
            }
        }
        list.getAdapter().unregisterAdapterDataObserver(watch);
        return out;
    }

    private static List<String> trimmed(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) out.add(t.trim());
        return out;
    }

    /** The row's view, or null where the rows were replaced by fewer meanwhile. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.waitFor(() -> position >= list.getAdapter().getItemCount()
                || list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the first row showing the text, or that row's child with the id (0 for the row). */
    static void click(RecyclerView list, String text, int childId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && trimmed(AppHost.texts(row)).contains(text)) {
                (childId == 0 ? row : row.findViewById(childId)).performClick();
                AppHost.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }


    /** The next screen the app started; checks its activity. */
    static Intent started(Class<? extends Activity> type) {
        Intent next = AppHost.started();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A finger dragging the list up past its end and letting go. */
    static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {900, 800, 100, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
