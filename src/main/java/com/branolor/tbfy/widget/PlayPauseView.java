/*
 * Draws a round translucent button with a white icon that morphs between a play triangle and two
 * pause bars. The icon is two quadrilaterals whose corners are interpolated by mProgress, and a
 * ValueAnimator moves mProgress from its current value towards 1 when playing and towards 0 when
 * paused. play(), pause() and toggle() go through setPlayingStatus and then notify the listener,
 * while setPlayingStatus alone changes the look without any callback.
 */
package com.branolor.tbfy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play/pause icon that morphs between a play triangle (paused) and two pause bars (playing).
 * play()/pause() change the state and tell the listener; setPlayingStatus only syncs the state.
 */
public class PlayPauseView extends View {

    /**
     * Called only from play() and pause(), after the view's state has already changed.
     */
    public interface PlayPauseListener {
        void play();

        void pause();
    }

    private static final int ANIM_DURATION = 200;
    /**
     * The target state; it flips at once, while mProgress catches up through the animation.
     */
    private boolean isPlaying = false;
    /** 0 shows the play triangle, 1 the pause bars. */
    private float mProgress = 0f;
    /**
     * Kept so that a new change can cancel an animation that is still running.
     */
    private ValueAnimator mAnimator;
    private PlayPauseListener mPlayPauseListener;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.argb(80, 0, 0, 0));
        mIconPaint.setColor(Color.WHITE);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        mPlayPauseListener = listener;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void play() {
        // The state changes before the listener runs, so isPlaying() already returns true inside
        // it.
        setPlayingStatus(true);
        if (mPlayPauseListener != null) mPlayPauseListener.play();
    }

    public void pause() {
        setPlayingStatus(false);
        if (mPlayPauseListener != null) mPlayPauseListener.pause();
    }

    public void toggle() {
        if (isPlaying) {
            pause();
        } else {
            play();
        }
    }

    public void setPlayingStatus(boolean playing) {
        // Asking for the current state changes nothing and restarts no animation, though play()
        // and pause() still call the listener afterwards.
        if (isPlaying == playing) return;
        isPlaying = playing;
        if (mAnimator != null) mAnimator.cancel();
        // Starts from the current mProgress, not from 0 or 1, so reversing halfway animates back
        // from where the icon is; e.g. at 0.4 a pause runs 0.4 to 0 over the full 200 ms.
        mAnimator = ValueAnimator.ofFloat(mProgress, playing ? 1f : 0f);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 48dp, and resolveSize lets an exact or smaller limit from the parent win.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the smaller side so the circle fits inside the padded area.
        float d = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        canvas.drawCircle(cx, cy, d / 2f, mBgPaint);
        // The icon sits in a square of half the diameter; the triangle is nudged right to look centred.
        float s = d / 2f;
        // In the play state the icon is shifted right by s/10, a shift that shrinks to zero at
        // pause; e.g. d = 96 gives s = 48 and a shift of 4.8.
        float left = cx - s / 2f + s / 10f * (1 - mProgress);
        float top = cy - s / 2f;
        // Each pause bar is 35% of the icon width, leaving a 30% gap between the two bars.
        float bar = s * 0.35f;
        float p = mProgress;
        // Left half: play = (0,0)(s/2,s/4)(s/2,3s/4)(0,s); pause = (0,0)(bar,0)(bar,s)(0,s).
        drawQuad(canvas, left, top,
                0, 0,
                lerp(s / 2f, bar, p), lerp(s / 4f, 0, p),
                lerp(s / 2f, bar, p), lerp(3 * s / 4f, s, p),
                0, s);
        // Right half: play = (s/2,s/4)(s,s/2)(s,s/2)(s/2,3s/4); pause = (s-bar,0)(s,0)(s,s)(s-bar,s).
        drawQuad(canvas, left, top,
                lerp(s / 2f, s - bar, p), lerp(s / 4f, 0, p),
                s, lerp(s / 2f, 0, p),
                s, lerp(s / 2f, s, p),
                lerp(s / 2f, s - bar, p), lerp(3 * s / 4f, s, p));
    }

    /**
     * Fills one closed four-corner shape offset by (dx, dy); passing the same point twice, as the
     * right half does for play, collapses the shape to a triangle.
     */
    private void drawQuad(Canvas canvas, float dx, float dy, float x1, float y1, float x2, float y2,
                          float x3, float y3, float x4, float y4) {
        mPath.reset();
        mPath.moveTo(dx + x1, dy + y1);
        mPath.lineTo(dx + x2, dy + y2);
        mPath.lineTo(dx + x3, dy + y3);
        mPath.lineTo(dx + x4, dy + y4);
        mPath.close();
        canvas.drawPath(mPath, mIconPaint);
    }

    private static float lerp(float from, float to, float fraction) {
        // Fraction 0 gives from and 1 gives to; e.g. with s = 48 and bar = 16.8, lerp(24, 16.8,
        // 0.5) gives 20.4.
        return from + (to - from) * fraction;
    }
}
