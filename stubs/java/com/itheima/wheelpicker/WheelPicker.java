/* Stand-in for the itheima WheelPicker (com.itheima.wheelpicker), not served by any registry: only the members this app calls. */
package com.itheima.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (shown with String.valueOf), the selected one in the middle row.
 * A tap on a row above or below the middle, or a drag by whole rows, moves the selection and
 * reports it to the OnItemSelectedListener; setSelectedItemPosition moves it without reporting.
 * Reads wheel_item_text_size, wheel_item_text_color, wheel_selected_item_text_color,
 * wheel_visible_item_count, wheel_item_space and wheel_selected_item_position from the layout.
 */
public class WheelPicker extends View {

    private List mData = new ArrayList();
    private int mSelectedPosition;
    private int mVisibleItemCount = 5;
    private int mItemSpace;
    private int mItemTextColor = 0xFF888888;
    private int mSelectedItemTextColor = 0xFF000000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener mOnItemSelectedListener;
    private float mDownY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        textSize = a.getDimension(R.styleable.WheelPicker_wheel_item_text_size, textSize);
        mItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, mItemTextColor);
        mSelectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color,
                mSelectedItemTextColor);
        mVisibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, mVisibleItemCount);
        mItemSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space, mItemSpace);
        mSelectedPosition = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
        a.recycle();
        // An odd count keeps one middle row.
        if (mVisibleItemCount % 2 == 0) {
            mVisibleItemCount++;
        }
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the items; the selection is kept when still in range, else it goes to the first.
     */
    public void setData(List data) {
        mData = data;
        if (mSelectedPosition >= data.size()) {
            mSelectedPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int rowHeight() {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        return fm.descent - fm.ascent + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (Object item : mData) {
            widest = Math.max(widest, (int) mPaint.measureText(String.valueOf(item)));
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = rowHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int middleTop = (getHeight() - row) / 2;
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        float centerX = getWidth() / 2f;
        int half = mVisibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = mSelectedPosition + offset;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            int top = middleTop + offset * row;
            float baseline = top + (row - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            mPaint.setColor(offset == 0 ? mSelectedItemTextColor : mItemTextColor);
            canvas.drawText(String.valueOf(mData.get(index)), centerX, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // The selection moves only when the finger lifts, and only by whole rows, with nothing
            // happening while the finger moves; the library wheel instead scrolls with the drag
            // and flings.
            case MotionEvent.ACTION_UP:
                int row = rowHeight();
                float dy = event.getY() - mDownY;
                int target;
                if (Math.abs(dy) >= row / 2f) {
                    // Dragging down shows earlier items.
                    target = mSelectedPosition - Math.round(dy / row);
                } else {
                    int middleTop = (getHeight() - row) / 2;
                    target = mSelectedPosition + (int) Math.floor((event.getY() - middleTop) / (float) row);
                }
                select(target);
                return true;
            default:
                return true;
        }
    }

    private void select(int position) {
        if (mData.isEmpty()) {
            return;
        }
        int clamped = Math.max(0, Math.min(position, mData.size() - 1));
        if (clamped == mSelectedPosition) {
            return;
        }
        mSelectedPosition = clamped;
        invalidate();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(clamped), clamped);
        }
    }

    /**
     * Told the item that became selected through the user's touch, and its position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
