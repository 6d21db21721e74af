package com.branolor.tbfy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that fills its background from the left up to a rate (0..1) of its width, with a
 * slanted right edge; the drag-to-seek layer shows the target position with it.
 */
public class ObliqueRelativeLayout extends RelativeLayout {

    private float mXCurrentRate = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ObliqueRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.argb(102, 255, 255, 255));
        setWillNotDraw(false);
    }

    public void setXCurrentRate(float rate) {
        mXCurrentRate = Math.max(0f, Math.min(rate, 1f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The slant is a fifth of the height; the top edge runs ahead of the bottom edge.
        float slant = h / 5f;
        float x = (w + slant) * mXCurrentRate;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(Math.min(x, w), 0);
        if (x > w) {
            mPath.lineTo(w, h * (x - w) / slant);
        }
        if (x >= slant) {
            mPath.lineTo(x - slant, h);
            mPath.lineTo(0, h);
        } else {
            mPath.lineTo(0, h * x / slant);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
