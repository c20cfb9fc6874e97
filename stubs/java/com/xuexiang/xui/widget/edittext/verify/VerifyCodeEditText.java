/* Stand-in for XUI's VerifyCodeEditText (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * A digit-code input drawn as a row of boxes, one digit per box. It reports every change, an
 * emptied input, and the complete code once as many digits as boxes are typed. The box count is
 * 6, or the layout's vcet_number attribute when given.
 */
public class VerifyCodeEditText extends EditText {

    private static final int DEFAULT_NUMBER = 6;

    private final int mNumber;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener mOnInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNumber = readNumber(attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNumber)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setMinHeight(dp(48));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(dp(1));
        mBoxPaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (mOnInputListener == null) {
                    return;
                }
                String input = s.toString();
                if (input.isEmpty()) {
                    mOnInputListener.onClear();
                    return;
                }
                mOnInputListener.onChange(input);
                if (input.length() == mNumber) {
                    mOnInputListener.onComplete(input);
                }
            }
        });
    }

    private static int readNumber(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("vcet_number".equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeIntValue(i, DEFAULT_NUMBER);
                }
            }
        }
        return DEFAULT_NUMBER;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int gap = dp(8);
        int box = Math.min(height, (width - gap * (mNumber - 1)) / mNumber);
        int left = getPaddingLeft() + (width - box * mNumber - gap * (mNumber - 1)) / 2;
        int top = getPaddingTop() + (height - box) / 2;
        CharSequence text = getText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + box / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mNumber; i++) {
            int x = left + i * (box + gap);
            canvas.drawRect(x, top, x + box, top + box, mBoxPaint);
            if (text != null && i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), x + box / 2f, baseline, mTextPaint);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Input events: every change, the complete code, and the input emptied.
     */
    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }
}
