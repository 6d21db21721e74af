/*
 * Draws a horizontal progress bar whose percentage label travels with the reached part: a thicker
 * reached bar on the left, then the label, then a thinner unreached bar up to the right edge.
 * setMax and setProgress store their values and redraw, and onMeasure asks for a height that fits
 * the label.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn between the reached and the unreached part.
 */
public class NumberProgressBar extends View {

    private int mMax = 100;
    private int mProgress = 0;
    private final float mDensity;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mReachedPaint.setColor(Color.rgb(255, 74, 106));
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(255, 74, 106));
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, which keeps the divisor in onDraw above zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped against the current max, so set max first; with max 100, setProgress(150) stores
        // 100 and setProgress(-5) stores 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text size or 2dp, whichever is larger, plus padding plus 2dp; e.g. at
        // density 2 the 20px text gives 24px before padding.
        int height = (int) (Math.max(mTextPaint.getTextSize(), 2 * mDensity) + getPaddingTop() + getPaddingBottom() + 2 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barHalf = mDensity;
        // Integer division rounds down: progress 37 of max 200 gives 3700 / 200 = 18%.
        String text = (mProgress * 100 / mMax) + "%";
        float textWidth = mTextPaint.measureText(text);
        float gap = 3 * mDensity;
        // The reached bar spans only the width left after reserving the label and a gap on each
        // side of it, so the label still fits at 100%.
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * mProgress / mMax;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, mReachedPaint);
        }
        // At zero the label starts at the left edge, with no leading gap.
        float textStart = mProgress == 0 ? left : reachedEnd + gap;
        // Centres the text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent puts the baseline half the glyph height below the centre.
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, baseline, mTextPaint);
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < right) {
            // The unreached bar is half as thick as the reached one: 1dp against 2dp.
            canvas.drawRect(unreachedStart, centerY - barHalf / 2, right, centerY + barHalf / 2, mUnreachedPaint);
        }
    }
}
