/** Replacement (stubs/) for the unserved LQREmotionKit library: a grid of Unicode emoji that types into the attached EditText, with a delete key. */
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class EmotionLayout extends LinearLayout {
    private static final String EMOJI = "😀😁😂😃😄😅😆😉😊😋😎😍😘😗😙😚🙂🤗🤔😐😑😶🙄😏😣😥😮🤐😯😪😫😴"
            + "😌😛😜😝😒😓😔😕🙃🤑😲🙁😖😞😟😤😢😭😦😧😨😩😬😰😱😳😵😡😠😷🤒🤕😇🤓👍👎👏🙏💪💔🌹🎉";
    private EditText mEditText;

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cell = (int) (44 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        // LQREmotionKit shows its emoji as images from packs, with one tab per pack, and MoonUtils
        // turns their text codes into image spans. In this stub each key is a single Unicode code
        // point, typed into the EditText as plain text, eight keys to a row.
        for (int i = 0; i < EMOJI.length(); i = EMOJI.offsetByCodePoints(i, 1)) {
            final String emoji = EMOJI.substring(i, EMOJI.offsetByCodePoints(i, 1));
            TextView key = key(emoji, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditText == null) return;
                    int s = Math.max(mEditText.getSelectionStart(), 0), e = Math.max(mEditText.getSelectionEnd(), 0);
                    mEditText.getText().replace(Math.min(s, e), Math.max(s, e), emoji);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = cell;
            grid.addView(key, lp);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        bar.addView(new View(context), new LayoutParams(0, cell, 1));
        bar.addView(key("⌫", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText == null) return;
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        }), new LayoutParams(cell, cell));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Without an exact height the panel takes at most 250dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) (250 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(max, MeasureSpec.getSize(heightMeasureSpec)) : max;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView key(String text, OnClickListener click) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        key.setOnClickListener(click);
        return key;
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    /** The panel has no "+" key, which the app hides anyway. */
    public void setEmotionAddVisiable(boolean visible) {
    }

    /** The panel has no settings key, which the app hides anyway. */
    public void setEmotionSettingVisiable(boolean visible) {
    }
}
