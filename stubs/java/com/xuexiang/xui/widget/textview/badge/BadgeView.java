/* Stand-in for XUI's BadgeView (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.widget.textview.badge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red rounded label with the badge number, laid over a corner of its target. bindTarget puts
 * the target into a FrameLayout (taking the target's place and layout params in its parent) and
 * adds the badge on top of it. A number of 0 or less hides the badge. Not in exact mode, numbers
 * above 99 show as "99+". Dragging the badge farther than its own size away and letting go hides
 * it.
 */
public class BadgeView extends TextView implements Badge {

    private View mTarget;
    private FrameLayout mContainer;
    private int mBadgeNumber;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mOffsetX;
    private int mOffsetY;
    private OnDragStateChangedListener mDragListener;
    private float mDownX;
    private float mDownY;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE84E40);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    /**
     * Shows the badge over target. Binding the same target again keeps the existing wrapper.
     */
    public Badge bindTarget(View target) {
        if (target == mTarget) {
            return this;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        mContainer = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(mContainer, index, lp);
        }
        mContainer.addView(target, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mContainer.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        applyPosition();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        updateText();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        updateText();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        applyPosition();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : (int) offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : (int) offsetY;
        applyPosition();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragListener = listener;
        return this;
    }

    /**
     * Hides the badge; the number is kept until the next setBadgeNumber.
     */
    public void hide(boolean animate) {
        // The animate flag is ignored in this stub: the badge simply goes GONE at once, whereas
        // the library's hide(true) first plays its disappearing animation.
        setVisibility(GONE);
    }

    private void updateText() {
        // Zero and negative numbers both hide the badge in this stub; the library hides it on 0
        // but shows a plain dot with no text for a negative number.
        if (mBadgeNumber <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(!mExact && mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber));
        setVisibility(VISIBLE);
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = mGravity;
        lp.leftMargin = mOffsetX;
        lp.rightMargin = mOffsetX;
        lp.topMargin = mOffsetY;
        lp.bottomMargin = mOffsetY;
        setLayoutParams(lp);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub every touch starts a drag, whether or not a listener is set; in the library
        // the badge can be dragged only after a non-null drag listener has been given.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyDrag(OnDragStateChangedListener.STATE_START);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean away = Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY)
                        > Math.max(getWidth(), getHeight()) * 2;
                setTranslationX(0);
                setTranslationY(0);
                if (away && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    hide(false);
                    notifyDrag(OnDragStateChangedListener.STATE_SUCCEED);
                } else {
                    notifyDrag(OnDragStateChangedListener.STATE_CANCELED);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyDrag(int state) {
        if (mDragListener != null) {
            mDragListener.onDragStateChanged(state, this, mTarget);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
