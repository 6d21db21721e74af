/*
 * A blank view that takes the full width its parent offers, with a height fixed to the
 * window_padding_bottom dimension whatever the height spec says.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.view.View;

import com.branolor.tbfy.R;

public  class WindowBottomView extends View {

    public WindowBottomView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          // 测量规则
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 测量大小
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // 最终测量大小
        int widthMea = 0;
        int heightMea = 0;
        widthMea = widthSpecSize;
        // getDimension returns pixels as a float, and the cast drops any fraction.
        heightMea =(int) getContext().getResources().getDimension(R.dimen.window_padding_bottom);
        setMeasuredDimension(widthMea,heightMea);  // 只用保存最终计算的结果

    }

}
