/*
 * A number input whose own text drawing is replaced by six rounded boxes, each holding one digit.
 * The length filter caps the text at six characters. onSelectionChanged pins the caret to the end,
 * so digits can only be added or deleted at the end. onMeasure and onDraw both size a box as the
 * width divided by 7.25.
 */
package com.branolor.tbfy.widget.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for a 6-digit code, drawn as six boxes with one digit each; the caret always stays at the end.
 */
public class VerificationCodeEditText extends EditText {

    private static final int CODE_LENGTH = 6;
    private final float mDensity;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDigitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text is cut to six characters, so onDraw never has more digits than
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(mDensity);
        mDigitPaint.setTextAlign(Paint.Align.CENTER);
        mDigitPaint.setTextSize(22 * mDensity);
        mDigitPaint.setColor(Color.rgb(51, 51, 51));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Boxes are square: six of them plus five gaps of a quarter box across the width.
        float box = getMeasuredWidth() / (CODE_LENGTH + (CODE_LENGTH - 1) * 0.25f);
        // The height asks for one box's size. resolveSize lets an exact or at-most height spec
        // override it.
        setMeasuredDimension(getMeasuredWidth(), resolveSize((int) box, heightMeasureSpec));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Calling setSelection(length) below triggers this method again, but with both ends at the
        // length, so it does not recurse.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn by EditText; each digit goes into its box.
        String code = getText() == null ? "" : getText().toString();
        float w = getWidth();
        float h = getHeight();
        // If the view ends up shorter than a box, the box shrinks to the height and the spare
        // width goes into the gaps. For example, with a width of 725 and a height of 80, the box
        // is 80 and each gap is (725 - 480) / 5 = 49.
        float box = Math.min(w / (CODE_LENGTH + (CODE_LENGTH - 1) * 0.25f), h);
        float gap = (w - box * CODE_LENGTH) / (CODE_LENGTH - 1);
        float top = (h - box) / 2f;
        // The rectangle is inset by half the 1dp stroke so that the whole outline falls inside the
        // box.
        float half = mDensity / 2f;
        // The ascent is negative, so subtracting the average of descent and ascent from mid-height
        // centres the glyphs vertically.
        float baseline = h / 2f - (mDigitPaint.descent() + mDigitPaint.ascent()) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (box + gap);
            mRect.set(left + half, top + half, left + box - half, top + box - half);
            // The highlighted box is the next one to fill: with "123" it is the fourth. Once all
            // six digits are in, it stays on the last box.
            boolean current = isFocused() && i == Math.min(code.length(), CODE_LENGTH - 1);
            mBoxPaint.setColor(current ? Color.rgb(255, 74, 106) : Color.rgb(204, 204, 204));
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mBoxPaint);
            if (i < code.length()) {
                // The text is centre-aligned, so x is the middle of the box.
                canvas.drawText(code.substring(i, i + 1), left + box / 2f, baseline, mDigitPaint);
            }
        }
    }
}
