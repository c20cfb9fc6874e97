package com.drasario.arcadegame.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drasario.arcadegame.R;

/**
 * Joystick: a round area with a knob that follows the finger inside it and springs back to the
 * centre on release. The drag is reported as one of four directions, using the same codes as the
 * direction buttons of the game screen (1 up, 2 down, 3 left, 4 right, 0 centre), plus a speed
 * level from 1 (near the centre) to rockerSpeedLevel (at the edge).
 * <p>
 * XML attributes (R.styleable.RockerView):
 * <ul>
 * <li>areaBackground: drawable or colour of the area, drawn as a circle when it is a colour</li>
 * <li>rockerBackground: drawable or colour of the knob, likewise</li>
 * <li>rockerCallBackMode: 0 reports every move, 1 reports only when direction or speed level
 * changes</li>
 * <li>rockerScale: knob radius as a fraction of the area radius, default 0.4</li>
 * <li>rockerSpeedLevel: number of speed levels, default 10</li>
 * </ul>
 */
public class RockerView extends View {
    public static final int DIRECTION_CENTER = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;

    public static final int CALL_BACK_MODE_MOVE = 0;
    public static final int CALL_BACK_MODE_STATE_CHANGE = 1;

    /**
     * Drags shorter than this fraction of the knob's travel count as the centre.
     */
    private static final float DEAD_ZONE = 0.1f;

    private Drawable areaBackground;
    private Drawable rockerBackground;
    private int callBackMode;
    private float rockerScale;
    private int speedLevel;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY;
    private float areaRadius, rockerRadius;
    private float rockerX, rockerY;

    private int lastDirection = -1;
    private int lastLevel = -1;
    private OnRockerListener listener;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RockerView, defStyleAttr, 0);
        areaBackground = a.getDrawable(R.styleable.RockerView_areaBackground);
        rockerBackground = a.getDrawable(R.styleable.RockerView_rockerBackground);
        callBackMode = a.getInt(R.styleable.RockerView_rockerCallBackMode, CALL_BACK_MODE_MOVE);
        rockerScale = a.getFloat(R.styleable.RockerView_rockerScale, 0.4f);
        speedLevel = Math.max(1, a.getInt(R.styleable.RockerView_rockerSpeedLevel, 10));
        a.recycle();
    }

    public void setOnRockerListener(OnRockerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        areaRadius = Math.min(w, h) / 2f;
        rockerRadius = areaRadius * rockerScale;
        rockerX = centerX;
        rockerY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas, areaBackground, 0x55FFFFFF, centerX, centerY, areaRadius);
        drawCircle(canvas, rockerBackground, Color.WHITE, rockerX, rockerY, rockerRadius);
    }

    private void drawCircle(Canvas canvas, Drawable drawable, int defaultColor, float x, float y, float radius) {
        if (drawable == null || drawable instanceof ColorDrawable) {
            paint.setColor(drawable == null ? defaultColor : ((ColorDrawable) drawable).getColor());
            canvas.drawCircle(x, y, radius, paint);
        } else {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = -1;
                lastLevel = -1;
                if (listener != null) {
                    listener.onStart();
                }
                moveRocker(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                moveRocker(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rockerX = centerX;
                rockerY = centerY;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the knob towards (x, y), keeping it inside the area, and reports the drag.
     */
    private void moveRocker(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.hypot(dx, dy);
        float maxDistance = Math.max(1f, areaRadius - rockerRadius);
        if (distance > maxDistance) {
            dx = dx * maxDistance / distance;
            dy = dy * maxDistance / distance;
            distance = maxDistance;
        }
        rockerX = centerX + dx;
        rockerY = centerY + dy;
        invalidate();

        int direction;
        int level;
        if (distance < maxDistance * DEAD_ZONE) {
            direction = DIRECTION_CENTER;
            level = 0;
        } else {
            if (Math.abs(dx) > Math.abs(dy)) {
                direction = dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
            } else {
                direction = dy < 0 ? DIRECTION_UP : DIRECTION_DOWN;
            }
            level = Math.max(1, (int) Math.ceil(distance / maxDistance * speedLevel));
        }
        if (callBackMode == CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection && level == lastLevel) {
            return;
        }
        lastDirection = direction;
        lastLevel = level;
        if (listener != null) {
            listener.onMove(direction, level);
        }
    }

    public interface OnRockerListener {
        /**
         * The finger touched the joystick.
         */
        void onStart();

        /**
         * @param direction  DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT or
         *                   DIRECTION_CENTER
         * @param speedLevel 1 to rockerSpeedLevel, 0 at the centre
         */
        void onMove(int direction, int speedLevel);

        /**
         * The finger left the joystick; the knob is back at the centre.
         */
        void onFinish();
    }
}
