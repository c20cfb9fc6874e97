/* Stand-in for AVLoadingIndicatorView (com.wang.avi), not served by any registry: only the members this app calls. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A loading indicator drawn as a ring of dots with one highlighted (still, not animated). The app
 * only inflates it, in base_activity's loading dialog.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 6;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            mPaint.setAlpha(i == 0 ? 255 : 90);
            canvas.drawCircle(cx + (float) Math.cos(angle) * (radius - dot),
                    cy + (float) Math.sin(angle) * (radius - dot), dot, mPaint);
        }
    }
}
