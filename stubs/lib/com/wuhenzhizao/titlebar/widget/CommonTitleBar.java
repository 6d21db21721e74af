/** Replacement (stubs/) for the unserved wuhenzhizao titlebar library: a title bar with a back button, optional left text, a centre title and an optional right button, built in code. */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Actions passed to the listener: 1 left text, 2 left button, 4 right button. There are no custom
 * attributes: android:text in the layout is the centre title, and a non-empty android:tag shows the
 * right button with that text as its glyph.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton mLeftButton;
    private final ImageButton mRightButton;
    private final TextView mLeftText;
    private final TextView mCenterText;
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        // Only a 48 dp minimum height is set; the library's bar can also draw a bottom divider
        // line and fill the status bar area, which this stub never does.
        setMinimumHeight((int) (48 * d));
        mLeftButton = addButton(new GlyphDrawable("‹", 32 * d), ALIGN_PARENT_LEFT);
        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(0xFF333333);
        mLeftText.setVisibility(GONE);
        mLeftText.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, mLeftButton.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftText, lp);
        mLeftText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable s) {
                mLeftText.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }
        });
        Object tag = getTag();
        mRightButton = addButton(new GlyphDrawable(tag == null ? "" : tag.toString(), 20 * d), ALIGN_PARENT_RIGHT);
        mRightButton.setVisibility(tag == null || TextUtils.isEmpty(tag.toString()) ? GONE : VISIBLE);
        mCenterText = new TextView(context);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterText.setTextColor(0xFF333333);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setMaxWidth((int) (220 * d));
        mCenterText.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mCenterText, lp);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mCenterText.setText(a.getText(0));
        a.recycle();
    }

    private ImageButton addButton(Drawable icon, int side) {
        ImageButton b = new ImageButton(getContext());
        b.setId(View.generateViewId());
        b.setImageDrawable(icon);
        b.setBackgroundColor(0);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        b.setPadding(p, 0, p, 0);
        b.setOnClickListener(this);
        b.setMinimumHeight(getMinimumHeight());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(side);
        lp.addRule(CENTER_VERTICAL);
        addView(b, lp);
        return b;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        // There is no right text view here, so action 3 is never reported, unlike the library's
        // bar, which can show right text instead of a right button.
        int action = v == mLeftText ? 1 : v == mLeftButton ? 2 : 4;
        // extra is always null here; in the library it can carry text, such as the query typed
        // into its search field.
        mListener.onClicked(v, action, null);
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public ImageButton getLeftImageButton() {
        return mLeftButton;
    }

    public ImageButton getRightImageButton() {
        return mRightButton;
    }

    public TextView getLeftTextView() {
        return mLeftText;
    }

    public TextView getCenterTextView() {
        return mCenterText;
    }

    /** Icon drawn from a text glyph, so that ImageView colour filters tint it. */
    static class GlyphDrawable extends Drawable {
        private final String mGlyph;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph, float size) {
            mGlyph = glyph;
            mPaint.setTextSize(size);
            mPaint.setColor(0xFF333333);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mGlyph, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) Math.max(mPaint.getTextSize(), mPaint.measureText(mGlyph));
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) mPaint.getTextSize();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
