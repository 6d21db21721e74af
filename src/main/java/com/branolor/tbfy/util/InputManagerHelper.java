package com.branolor.tbfy.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps bound views above the soft keyboard: while the keyboard is up, all bound views are moved
 * up together so the lowest of them ends offset dp above the keyboard; they move back when it
 * goes.
 */
public class InputManagerHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mDecorView;
    private View[] mViews = new View[0];
    private int mOffset;

    private InputManagerHelper(Activity activity) {
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    public InputManagerHelper bind(View... views) {
        mViews = views;
        return this;
    }

    /**
     * Gap between the lowest bound view and the keyboard, in dp.
     */
    public InputManagerHelper offset(int offsetDp) {
        mOffset = TDevice.dpToPixelInt(offsetDp);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mDecorView.getRootView().getHeight();
        // A hidden area of more than a quarter of the window is the keyboard (not just a nav bar).
        boolean keyboardShown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        float shift = 0;
        if (keyboardShown) {
            int lowest = 0;
            int[] location = new int[2];
            for (View view : mViews) {
                if (view == null) continue;
                view.getLocationInWindow(location);
                int bottom = (int) (location[1] - view.getTranslationY()) + view.getHeight();
                lowest = Math.max(lowest, bottom);
            }
            shift = Math.max(0, lowest + mOffset - visible.bottom);
        }
        for (View view : mViews) {
            if (view != null && view.getTranslationY() != -shift) {
                view.setTranslationY(-shift);
            }
        }
    }
}
