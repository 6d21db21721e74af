/*
 * Shows two bold tab titles read from XML attributes and slides them as a pager scrolls. The left
 * title starts visible at the configured inset, and the right one starts transparent and aligned
 * to the right edge. onPageScroll reads both titles' widths on its first call. After that, each
 * call sets the right title's alpha and both margins as linear functions of positionOffset, so one
 * title slides out while the other slides in and fades. It relies on child 0 being the left title
 * and child 1 the right one, which is the order initAttrs adds them.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branolor.tbfy.R;
import com.branolor.tbfy.util.viewpager.OnPageScrollListener;

public class TabTextAnimateView extends RelativeLayout implements OnPageScrollListener {

    private Context mContext;
    private int mTabTextPosition;
    private final boolean isEnableDislocation = true;//是否允许错位
    /**
     * -1 means the widths have not been read yet. onPageScroll fills this and the next two fields
     * on its first call and never recalculates them, so later changes to the titles or the view
     * size keep the old values.
     */
    private int totaRightWidth = -1;
    private int totalLeftWidth = -1;
    private int dislocationWidth = 0;

    public TabTextAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, context);
    }

    public TabTextAnimateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, context);
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        this.mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TabTextAnimateView);
        String leftText = typedArray.getString(R.styleable.TabTextAnimateView_tab_left_text);
        String rightText = typedArray.getString(R.styleable.TabTextAnimateView_tab_right_text);
        int color = typedArray.getColor(R.styleable.TabTextAnimateView_tab_color, Color.WHITE);
        // Both defaults are raw pixels: 25px text and a 20px inset. The size is applied as
        // COMPLEX_UNIT_PX below because getDimension already returns pixels.
        float textSize = typedArray.getDimension(R.styleable.TabTextAnimateView_tab_text_size, 25);
        mTabTextPosition = typedArray.getDimensionPixelSize(R.styleable.TabTextAnimateView_tab_position, 20);
        typedArray.recycle();

        TextView leftView = new TextView(mContext);
        leftView.getPaint().setFakeBoldText(true);
        leftView.setTextColor(color);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftView.setText(leftText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = mTabTextPosition;
        addView(leftView, lp);

        TextView rightView = new TextView(mContext);
        rightView.getPaint().setFakeBoldText(true);
        rightView.setTextColor(color);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightView.setText(rightText);
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightView, rlp);
        // The right title begins invisible, and onPageScroll fades it in.
        rightView.setAlpha(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScroll(int position, int pixel, float positionOffset) {
        View rightTitle = getChildAt(1);
        View leftTitle = getChildAt(0);
        //初始化两个标签的宽度
        if (totaRightWidth == -1) {
            int leftTitleWidth = leftTitle.getWidth();
            int rightTitleWidth = rightTitle.getWidth();
            // Example: view 200, inset 20, left 100 and right 120 give total 240, totalLeftWidth
            // 120, totaRightWidth 60 and overlap 40, so totaRightWidth becomes 100.
            int totalWidth = leftTitleWidth + rightTitleWidth + mTabTextPosition;
            totalLeftWidth = leftTitleWidth + mTabTextPosition; //需要补齐的左边宽度
            totaRightWidth = this.getWidth() - mTabTextPosition - rightTitle.getWidth();
            //是否需要错位
            if (isEnableDislocation) {
                // This is set on the first call even when it is negative. It is subtracted from
                // the right margin on every scroll, but it is added to totaRightWidth only when
                // the titles overflow the view.
                dislocationWidth = totalWidth - this.getWidth();
                if (totalWidth > this.getWidth()) {
                    totaRightWidth += dislocationWidth;
                }
            }
        }
        LayoutParams rightParam = (LayoutParams) rightTitle.getLayoutParams();
        LayoutParams leftParam = (LayoutParams) leftTitle.getLayoutParams();
        // Position 1 runs the formulas forward in positionOffset, and every other position runs
        // them backward.
        if (position == 1) {
            rightTitle.setAlpha(1f * positionOffset);
            rightParam.rightMargin = (int) (totaRightWidth * positionOffset - dislocationWidth);

            leftParam.leftMargin = (int) (mTabTextPosition - totalLeftWidth * positionOffset);
        } else {
            rightTitle.setAlpha(1f - 1f * positionOffset);
            // With the example values, offset 0 gives right margin 60, which puts the right
            // title's left edge at the 20px inset, and left margin -100, which pushes the left
            // title off-screen. Offset 1 gives right margin -40 and left margin 20, which restores
            // the left title while the right one is transparent.
            rightParam.rightMargin = (int) (totaRightWidth - totaRightWidth * positionOffset - dislocationWidth);

            leftParam.leftMargin = (int) (mTabTextPosition - totalLeftWidth + totalLeftWidth * positionOffset);
        }
        // Reassigning the params requests a new layout so the changed margins take effect.
        rightTitle.setLayoutParams(rightParam);
        leftTitle.setLayoutParams(leftParam);
    }

}
