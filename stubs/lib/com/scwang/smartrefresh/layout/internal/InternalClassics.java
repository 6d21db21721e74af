/** Replacement (stubs/) for the unserved SmartRefreshLayout library: base of the classic header/footer, a status text with a spinner arc while busy. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalClassics<T extends InternalClassics> extends TextView implements RefreshInternal {
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDrawableSize;
    protected RefreshState mState = RefreshState.None;

    protected InternalClassics(Context context, int heightDp) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        mDrawableSize = 20 * d;
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(0xFF666666);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(2 * d);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * d)));
        setText(textFor(mState));
    }

    protected abstract String textFor(RefreshState state);

    /** Size of the spinner in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float dp) {
        mDrawableSize = dp * getResources().getDisplayMetrics().density;
        invalidate();
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        mState = newState;
        setText(textFor(newState));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) return;
        float tw = getPaint().measureText(getText().toString());
        float cx = getWidth() / 2f - tw / 2f - mDrawableSize, cy = getHeight() / 2f, r = mDrawableSize / 2f;
        mArcPaint.setColor(getCurrentTextColor());
        // The arc is static and only redrawn on state changes, whereas the library's header and
        // footer show an arrow and a rotating progress image while pulling and loading.
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 0, 270, false, mArcPaint);
    }
}
