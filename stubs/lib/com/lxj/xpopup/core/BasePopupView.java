/** Replacement (stubs/) for the unserved XPopup library: full-screen overlay view added over the activity content, with show/dismiss lifecycle, back key and animations. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAfterShow = new Runnable() {
        @Override
        public void run() {
            doAfterShow();
        }
    };
    private final Runnable mAfterDismiss = new Runnable() {
        @Override
        public void run() {
            doAfterDismiss();
        }
    };
    private boolean mCreated;
    private XPopupCallback mCallback;
    private Runnable mDismissRunnable;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || popupStatus == PopupStatus.Dismiss) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
        });
    }

    /** Layout of the whole popup; Center and Bottom popups build their frame themselves. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** Builds the popup's views once, before onCreate. */
    void addContent() {
        if (getPopupLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getPopupLayoutId(), this, true);
    }

    /** Shows the popup over the content of its activity; XPopup.show() calls it. */
    public void show(XPopupCallback callback) {
        if (popupStatus != PopupStatus.Dismiss) return;
        ViewGroup content = contentOf(getContext());
        mCallback = callback;
        popupStatus = PopupStatus.Showing;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (!mCreated) addContent();
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        initPopupContent();
        requestFocus();
        doShowAnimation();
        mHandler.postDelayed(mAfterShow, getAnimationDuration());
    }

    static ViewGroup contentOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) throw new IllegalStateException("a popup needs an Activity context");
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    protected void onCreate() {
    }

    /** Called on every show, after onCreate on the first one. */
    protected void initPopupContent() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    public int getAnimationDuration() {
        return 300;
    }

    /**
     * This stub only fades the whole overlay in, dim and content together. XPopup animates the
     * content by popup type, for example scaling a center popup or sliding a bottom popup up, and
     * fades the dim background separately.
     */
    public void doShowAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(getAnimationDuration()).start();
    }

    public void doDismissAnimation() {
        animate().alpha(0f).setDuration(getAnimationDuration()).start();
    }

    protected void doAfterShow() {
        if (popupStatus != PopupStatus.Showing) return;
        popupStatus = PopupStatus.Show;
        onShow();
        if (mCallback != null) mCallback.onShow();
    }

    public void dismiss() {
        if (popupStatus != PopupStatus.Show && popupStatus != PopupStatus.Showing) return;
        mHandler.removeCallbacks(mAfterShow);
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
        mHandler.postDelayed(mAfterDismiss, getAnimationDuration());
    }

    /** Dismisses, then runs the task once the popup is gone. */
    public void dismissWith(Runnable task) {
        mDismissRunnable = task;
        dismiss();
    }

    protected void doAfterDismiss() {
        if (popupStatus == PopupStatus.Dismiss) return;
        mHandler.removeCallbacks(mAfterDismiss);
        animate().cancel();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (mCallback != null) mCallback.onDismiss();
        Runnable task = mDismissRunnable;
        mDismissRunnable = null;
        if (task != null) task.run();
    }

    /** Frame of Center and Bottom popups: holds the impl layout, limited to getMaxWidth/getMaxHeight. */
    static class ContentFrame extends FrameLayout {
        private final BasePopupView mPopup;

        ContentFrame(BasePopupView popup, int implLayoutId) {
            super(popup.getContext());
            mPopup = popup;
            setClickable(true); // taps inside do not reach the dimmed area
            LayoutInflater.from(getContext()).inflate(implLayoutId, this, true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = getChildCount() > 0 ? (LayoutParams) getChildAt(0).getLayoutParams() : null;
            super.onMeasure(limit(widthMeasureSpec, mPopup.getMaxWidth(), lp != null && lp.width == LayoutParams.MATCH_PARENT),
                    limit(heightMeasureSpec, mPopup.getMaxHeight(), lp != null && lp.height == LayoutParams.MATCH_PARENT));
        }

        /** Caps the spec at max; a match_parent impl layout then fills the capped size. */
        private static int limit(int spec, int max, boolean fill) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
            return MeasureSpec.makeMeasureSpec(size, fill ? MeasureSpec.EXACTLY : mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
        }
    }

    /** Dim background that dismisses the popup when tapped outside the content. */
    void addDimmedFrame(View frame, int gravity, int width) {
        setBackgroundColor(0x80000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(frame, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
    }
}
