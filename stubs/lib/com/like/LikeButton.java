/** Replacement (stubs/) for the unserved LikeButton library: a heart that toggles on click and reports it; setLiked only sets the state. */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one fixed heart path and toggles with no animation, unlike the library's button, which
 * shows its like and unlike drawables and plays a circle-and-dots burst when liked.
 */
public class LikeButton extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = (int) (24 * getResources().getDisplayMetrics().density);
        setMinimumWidth(min);
        setMinimumHeight(min);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && mListener.isInterceptLike()) return;
        setLiked(!mLiked);
        if (mListener == null) return;
        if (mLiked) mListener.liked(this);
        else mListener.unLiked(this);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    public void setLiked(boolean liked) {
        mLiked = liked;
        setSelected(liked);
        invalidate();
    }

    public boolean isLiked() {
        return mLiked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float s = Math.min(w, h) * 0.8f, x = w / 2f, y = (h - s) / 2f + s * 0.3f;
        mHeart.reset();
        mHeart.moveTo(x, y + s * 0.65f);
        mHeart.cubicTo(x - s * 0.55f, y + s * 0.25f, x - s * 0.5f, y - s * 0.3f, x, y);
        mHeart.cubicTo(x + s * 0.5f, y - s * 0.3f, x + s * 0.55f, y + s * 0.25f, x, y + s * 0.65f);
        mHeart.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(mLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(mLiked ? 0xFFFF4A57 : 0xFF999999);
        canvas.drawPath(mHeart, mPaint);
    }
}
