/** Replacement (stubs/) for the unserved LQREmotionKit library: switches between the soft keyboard and the emoji panel, holding the content height steady meanwhile. */
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionKeyboard {
    private final InputMethodManager mImm;
    private View mContent;
    private EditText mEditText;
    private EmotionLayout mEmotionLayout;
    private boolean mLocked;
    private int mSavedHeight;
    private float mSavedWeight;

    private EmotionKeyboard(Activity activity) {
        mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    /** The view above the panel; its height is locked while the keyboard and the panel swap. */
    public EmotionKeyboard bindToContent(View content) {
        mContent = content;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout == null) return;
                lockContentHeight();
                if (mEmotionLayout.getVisibility() == View.VISIBLE) {
                    showKeyboard();
                } else {
                    if (mEditText != null) mImm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    // The panel opens at the height EmotionLayout measures for itself, whereas the
                    // library's keyboard sets the panel's height to the soft keyboard height it
                    // last measured and stored.
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }
                unlockContentHeightLater();
            }
        });
        return this;
    }

    /** Touching the text field while the panel is open brings the keyboard back. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout != null
                        && mEmotionLayout.getVisibility() == View.VISIBLE) {
                    lockContentHeight();
                    showKeyboard();
                    unlockContentHeightLater();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard setEmotionLayout(EmotionLayout emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    private void showKeyboard() {
        mEmotionLayout.setVisibility(View.GONE);
        if (mEditText == null) return;
        mEditText.requestFocus();
        mImm.showSoftInput(mEditText, 0);
    }

    private void lockContentHeight() {
        if (mContent == null || mContent.getHeight() == 0 || mLocked) return;
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        mSavedHeight = lp.height;
        lp.height = mContent.getHeight();
        if (lp instanceof LinearLayout.LayoutParams) {
            mSavedWeight = ((LinearLayout.LayoutParams) lp).weight;
            ((LinearLayout.LayoutParams) lp).weight = 0;
        }
        mContent.setLayoutParams(lp);
        mLocked = true;
    }

    /** Gives the content its own height back once the keyboard or panel has settled. */
    private void unlockContentHeightLater() {
        if (!mLocked) return;
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mContent.getLayoutParams();
                lp.height = mSavedHeight;
                if (lp instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams) lp).weight = mSavedWeight;
                mContent.setLayoutParams(lp);
                mLocked = false;
            }
        }, 200);
    }
}
