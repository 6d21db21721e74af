/*
 * Displays lyrics as two lines: the row playing now and the row after it, chosen by playback time.
 * setLrcData stores the rows. smoothScrollToTime or seekLrcToTime scans them for the row whose
 * start time covers the given time, then updateUiText fills the two text views and hides the
 * no-data message. setNoDataMessage does the reverse and shows only the message. Every constructor
 * calls init, which inflates the layout and looks up the three views before any other method can
 * use them.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hw.lrcviewlib.ILrcView;
import com.hw.lrcviewlib.ILrcViewSeekListener;
import com.hw.lrcviewlib.LrcRow;
import com.branolor.tbfy.R;

import java.util.List;

public class TwoLrcView extends FrameLayout implements ILrcView {
    /**
     * Rows from setLrcData; while this is null or empty, every seek returns without touching the
     * views.
     */
    private List<LrcRow> mRows;
    private TextView title1;
    private TextView title2;
    private TextView noDataMessage;

    public TwoLrcView(Context context) {
        super(context);
        init(context);
    }

    public TwoLrcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoLrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_two_lrc_text, this,true);
        // Looked up here, so a view built in code has them as well as one inflated from XML.
        title1 = findViewById(R.id.title_1);
        title2 = findViewById(R.id.title_2);
        noDataMessage = findViewById(R.id.no_data_message);

    }


    /**
     * Returns the pixel bounds of str drawn at the textsize_24_dp size; width() of the returned
     * Rect is the drawn text width.
     */
    private Rect measureTextWidth(String str) {
        Paint p = new Paint();
        Rect rect = new Rect();
        p.setTextSize(getContext().getResources().getDimension(R.dimen.textsize_24_dp));
        p.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    @Override
    public void setLrcData(List<LrcRow> mRows) {
        // Only stores the list; the displayed text changes on the next seek, not here.
        this.mRows = mRows;
    }

    @Override
    public void setLrcViewMessage(String msg) {

    }


    @Override
    public void setLrcViewSeekListener(ILrcViewSeekListener mLrcViewSeekListener) {

    }

    @Override
    public void smoothScrollToTime(long l) {
        seekLrcToTime(l);
    }

    /**
     * With rows in ascending time order, picks the first row whose time is at or before the given
     * time and whose next row starts after it. For rows at 0, 5000 and 9000, time 6000 skips row 0
     * because 6000 is not below 5000, then shows rows 1 and 2. Time 9500 reaches the last row and
     * shows it alone. A time earlier than the first row matches nothing and leaves the display
     * unchanged.
     */
    public void seekLrcToTime(long time) {
        if (listIsEmpty(mRows)) {
            return;
        }
        for (int i = 0; i < mRows.size(); i++) {
            LrcRow currentRow = mRows.get(i);
            LrcRow nextRow;
            if (i + 1 == mRows.size()) {
                nextRow = null;
            } else {
                nextRow = mRows.get(i + 1);
            }
            if (time >= currentRow.CurrentRowTime && nextRow != null && time < mRows.get(i + 1).CurrentRowTime) {
                updateUiText(currentRow,nextRow);
                return;
            } else if (time >= currentRow.CurrentRowTime && nextRow == null) {
                updateUiText(currentRow,nextRow);
                return;
            }
        }
    }

    public void setNoDataMessage(){
        noDataMessage.setText("暂无歌词");
        noDataMessage.setVisibility(VISIBLE);
        title1.setVisibility(View.INVISIBLE);
        title2.setVisibility(View.INVISIBLE);

    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their layout space and the visible
     * lines do not shift.
     */
    private void updateUiText(LrcRow currentRow, LrcRow nextRow){
        if(null!=currentRow) {
            noDataMessage.setVisibility(View.INVISIBLE);
            title1.setVisibility(View.VISIBLE);
            title1.setText(currentRow.getRowData());
            if (null != nextRow) {
                title2.setVisibility(View.VISIBLE);
                title2.setText(nextRow.getRowData());
            }else{
                title2.setVisibility(View.INVISIBLE);
            }
        }else{
            noDataMessage.setVisibility(View.VISIBLE);
            title1.setVisibility(View.INVISIBLE);
            title2.setVisibility(View.INVISIBLE);
        }
    }

    private boolean listIsEmpty(List list) {
        return (list == null || list.size() == 0);
    }
}
