/*
 * Builds a single EditText in code that fills the frame, shows at least four lines and accepts
 * multi-line text; callers reach it through getEditText or getContentText.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Multi-line comment box: a borderless, top-aligned EditText filling this frame.
 */
public class LinesEditView extends FrameLayout {

    private final EditText mEditText;

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        // A null background removes the EditText's default underline, so the frame's own
        // background shows through.
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        // MULTI_LINE lets Enter insert a line break instead of acting as a single-line action.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setMinLines(4);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditText() {
        return mEditText;
    }

    /** The text as typed (not trimmed). */
    public String getContentText() {
        return mEditText.getText().toString();
    }
}
