/** Replacement (stubs/) for the unserved XEditText library: an EditText with getTextEx() and a replaceable text-change listener. */
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditText extends EditText {
    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private OnXTextChangeListener mListener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mListener != null) mListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) mListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) mListener.afterTextChanged(s);
            }
        });
    }

    /** A later call replaces the earlier listener. */
    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mListener = listener;
    }

    /** The text without separators; no separator pattern is set (no custom attributes), so it is the plain text. */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }
}
