/*
 * Lets a horizontal swipe across the bottom fifth of the view seek within the current track, and
 * shows a blurred overlay with times while dragging. onInterceptTouchEvent records the touch-down
 * point and takes over the gesture once horizontal motion exceeds vertical. onTouchEvent then
 * turns each move's offset into a clamped duration via calcuCurrentDuration and updates the
 * overlay and listener. On release it reports the final duration and hides the overlay. Durations
 * come from the OnProgressMessageCallback when a drag begins and are reset to 0 when it ends, so
 * each drag measures from the play position at its start.
 */
package com.branolor.tbfy.widget.progresslayout;

import android.content.Context;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.branolor.tbfy.R;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.widget.ObliqueRelativeLayout;

import jp.wasabeef.blurry.Blurry;

/**
 * 在底部区域横向滑动可调节播放进度，滑动时显示模糊背景的进度层
 */
public class TouchBlurProgressLayout extends ConstraintLayout {
    private Context mContext;

    /**
     * 是否正在显示播放进度的UI
     */
    private boolean mIsShowProgreeLayout = false;

    /**
     * 记录View的宽度和高度
     */
    private int mWidth;

    private int mHeight;

    /**
     * 开始触摸的X坐标，Y坐标
     */
    private float mStartX;

    private float mStartY;

    /**
     * A touch counts only if its y is below this fraction of the height; with a height of 500 px,
     * only y greater than 400 qualifies.
     */
    public static final float TOUCH_AREA_PERCENT = 0.8f;

    /**
     * 放置blur版的进度layout
     */
    private View blurProgressView;

    private ImageView mImageViewBlur;

    private ObliqueRelativeLayout mLayoutProgress;

    private TextView mTimeTotal;

    private TextView mTimeCurrent;

    /**
     * Fraction of the total reached by the drag, passed to the progress layout; for example,
     * 100000 of 200000 gives 0.5.
     */
    private float currentRate = 1.0f;

    private OnProgressDraggedListener onProgressDraggedListener;

    /**
     * Zero means not loaded: canMove reloads both durations from the callback while this is 0 or
     * less, and hideProgressLayout sets it back to 0.
     */
    private long mTotalDuration = 0;

    /**
     * Play position at the time the drag's durations were loaded; it stays fixed during the drag,
     * so each move offsets from it rather than from the previous move.
     */
    private long mCurrentDuration = 0;

    private OnProgressMessageCallback mOnProgressMessageCallback;


    public TouchBlurProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public TouchBlurProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.mContext = context;
    }

    /**
     * 记录View的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width's spec size is the denominator in calcuCurrentDuration, so a full-width swipe
        // spans the whole track.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with no parent and added last with MATCH_PARENT, so the overlay covers the
        // whole layout above the children from XML; it starts hidden until a drag shows it.
        blurProgressView = LayoutInflater.from(mContext).inflate(R.layout.view_blur_progress_layout, null);
        mImageViewBlur = (ImageView) blurProgressView.findViewById(R.id.blur_image_view);
        mLayoutProgress = (ObliqueRelativeLayout) blurProgressView.findViewById(R.id.progress_layout);
        mTimeTotal = (TextView) blurProgressView.findViewById(R.id.total_time);
        mTimeCurrent = (TextView) blurProgressView.findViewById(R.id.current_time);
        ConstraintLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(blurProgressView, lp);
        blurProgressView.setVisibility(INVISIBLE);
    }


    /**
     * 处理被onInterceptTouchEvent拦截下来的滑动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xCurrent = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Offset is measured from the touch-down point, not the previous move, and is
                // signed: positive when moving right.
                float dx = xCurrent - mStartX;
                if(canMove(dx)) {
                    if (!mIsShowProgreeLayout)
                        showProgreeLayout();
                    long tempCurrentDuration = calcuCurrentDuration(dx);
                    mTimeCurrent.setText(CommonUtil.formatMusicTime(tempCurrentDuration));
                    if (onProgressDraggedListener != null) {
                        onProgressDraggedListener.onProgressDragging(dx, tempCurrentDuration);
                    }
                    currentRate = tempCurrentDuration / (float) mTotalDuration;
                    Log.e("TouchBlurProgressLayout", "currentRate:" + currentRate);
                    mLayoutProgress.setXCurrentRate(currentRate);
                }
                break;
            case MotionEvent.ACTION_UP:

                // The end callback runs before hiding, since hiding resets both durations to 0. Only
                // a drag that showed the layer has loaded them; a tap seeks nowhere.
                if (onProgressDraggedListener != null && mIsShowProgreeLayout) {
                    float dx1 = xCurrent - mStartX;
                    onProgressDraggedListener.onProgressDraggEnd(dx1, calcuCurrentDuration(dx1));
                }

                if (mIsShowProgreeLayout) {
                    hideProgressLayout();
                }
                break;
        }
        // Returning true consumes every event handed here, so the rest of an intercepted gesture
        // keeps arriving at this method.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否拦截事件，底部区域内的横向滑动会被拦截并交给onTouchEvent处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        float yCurrent = ev.getY();
        float xCurrent = ev.getX();

        // 只处理位于View底部区域（高度的TOUCH_AREA_PERCENT以下）的事件
        if(yCurrent <= getHeight() * TOUCH_AREA_PERCENT )  return false;

        // Events above the area return before this switch, so a down there leaves mStartX and
        // mStartY from an earlier touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = xCurrent;
                mStartY = yCurrent;
                if (onProgressDraggedListener != null) {
                    onProgressDraggedListener.onProgressDraggStart();
                }
                // Not intercepting the down lets children receive the gesture until a move
                // decides; the start point is still recorded for later offsets.
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
               float dx = Math.abs(mStartX - xCurrent);
               float dy = Math.abs(mStartY -  yCurrent);
               // x轴移动距离大于y轴移动距离，将事件设置为拦截，拦截后会响应onTouchEvent()
               if(dx > dy) {
                   intercept = true;
               }
               break;
            // 此处相当于点击事件
            case MotionEvent.ACTION_UP:
                // A release exactly at the down point is left to the children as a tap; a release
                // at any other position is intercepted.
                if(mStartX ==  xCurrent &&  mStartY ==  yCurrent){
                    intercept = false;
                }else {
                    intercept = true;
                }
                break;
            // Any other action, such as a cancel, is intercepted.
            default:
                intercept = true;
                break;
        }
       return intercept;
    }

    /**
     * 显示进度条的展示页面,只需要拿总时长和当前的时长就能计算出当前的进度
     */
    private void showProgreeLayout() {
        mIsShowProgreeLayout = true;

        // The capture happens while the overlay is still invisible, so the blurred image shows the
        // layout's own content behind the time display.
        Blurry.with(mContext).capture(this).into(mImageViewBlur);

        // 加载当前歌曲的总播放时长信息
        blurProgressView.setVisibility(VISIBLE);
        // Without a callback the durations keep their previous values, which are 0 after a hide.
        if(mOnProgressMessageCallback != null) {
            mTotalDuration = mOnProgressMessageCallback.getTotalMusicTime();
            mTimeTotal.setText( CommonUtil.formatMusicTime(mTotalDuration) + "_");
            mCurrentDuration = mOnProgressMessageCallback.getCurrentPlayTime();
            mTimeCurrent.setText(CommonUtil.formatMusicTime(mCurrentDuration));
        }
    }

    /**
     * 取消进度的展示页面
     */
    private void hideProgressLayout() {
        mIsShowProgreeLayout = false;
        blurProgressView.setVisibility(INVISIBLE);
        // Zeroing the durations makes the next drag's canMove reload them from the callback.
        mTotalDuration = 0;
        mCurrentDuration = 0;
    }

    /**
     * 实时计算当前的时长,时长能在当前歌曲播放的总时长范围内调整
     *
     * @param dx 偏移的距离
     * @return 新计算出来的进度时长
     */
    private long calcuCurrentDuration(float dx) {

        // 表示移动距离占View宽度的比例
        float progressPercent = dx / mWidth;

        // 偏移进度的百分比上对应的当前播放时长
        long tempCurrentDuration = (long) (mCurrentDuration + mTotalDuration * progressPercent);

        // 保证计算出来的播放时长在正常的范围内
        if (tempCurrentDuration <= 0) {
            // For example, with width 1000, total 200000 and a start of 50000, dx 250 gives 0.25
            // and 100000, while dx -300 gives -10000 and is clamped here to 0.
            tempCurrentDuration = 0;
        } else if (tempCurrentDuration > mTotalDuration) {
            // A drag past the end stops at the total, so the reported position never exceeds the
            // track length.
            tempCurrentDuration = mTotalDuration;
        }
        return tempCurrentDuration;
    }


    /**
     * @param dx x坐标的移动距离
     * @return 当前的X坐标是否能移动
     */
    private boolean canMove(float dx) {

        // This runs before showProgreeLayout on the first move, so that move's offset is already
        // computed against freshly loaded durations.
        if (mTotalDuration <= 0 && mOnProgressMessageCallback != null) {
            mTotalDuration = mOnProgressMessageCallback.getTotalMusicTime();
            mCurrentDuration = mOnProgressMessageCallback.getCurrentPlayTime();
        }
        long tempDuration = calcuCurrentDuration(dx);

        boolean canMove = false;
        if (dx >= 0) {
            canMove = tempDuration <= mTotalDuration;
        } else {
            canMove = tempDuration >= 0;
        }
        return canMove;
    }

    /**
     * The listener's start method fires on any down in the bottom area; its move and release
     * methods fire only for drags that onTouchEvent handles.
     */
    public void setOnProgressDraggedListener(OnProgressDraggedListener onProgressDraggedListener) {
        this.onProgressDraggedListener = onProgressDraggedListener;
    }


    /**
     * Without this callback the durations stay 0, so every drag computes a position of 0.
     */
    public void setOnProgressLayoutCallback(OnProgressMessageCallback callback){
        this.mOnProgressMessageCallback = callback;
    }


    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
