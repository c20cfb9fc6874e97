/* Stand-in for XUI's TabSegment (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar bound to a ViewPager. Tabs are added with addTab and shown by notifyDataChanged;
 * tapping a tab switches the pager and page changes move the selection. MODE_FIXED shares the
 * width evenly between the tabs, MODE_SCROLLABLE lets them keep their own width, spaced by
 * setItemSpaceInScrollMode, in a row that scrolls sideways.
 */
public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final List<Tab> mTabs = new ArrayList<>();
    private final TabContainer mContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private boolean mHasIndicator = true;
    private int mMode = MODE_FIXED;
    private int mItemSpaceInScrollMode;
    private int mSelected = -1;
    private ViewPager mViewPager;

    private final ViewPager.SimpleOnPageChangeListener mPageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showSelected(position);
                }
            };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new TabContainer(context);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        mItemSpaceInScrollMode = itemSpaceInScrollMode;
    }

    /**
     * Links the tabs added before with the pager (the app never takes the adapter's titles).
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        notifyDataChanged();
        showSelected(viewPager.getCurrentItem());
    }

    /**
     * Rebuilds the tab views from the tabs and the current mode.
     */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            Tab tab = mTabs.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.mText);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : mItemSpaceInScrollMode;
            }
            mContainer.addView(view, lp);
            tab.mView = view;
        }
        showSelected(mSelected);
    }

    /**
     * Selects the tab and shows its page in the linked pager.
     */
    public void selectTab(int index) {
        showSelected(index);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    private void showSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            if (tab.mView == null) {
                continue;
            }
            boolean selected = i == index;
            tab.mView.setSelected(selected);
            tab.mView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
            if (icon != null) {
                tab.mView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
        mContainer.invalidate();
    }

    /**
     * One tab: a title, optionally with an icon above it (a second icon when selected).
     */
    public static class Tab {
        private final CharSequence mText;
        private Drawable mNormalIcon;
        private Drawable mSelectedIcon;
        private TextView mView;

        public Tab(CharSequence text) {
            mText = text;
        }

        /**
         * The app passes false for dynamicChangeIconColor: the icons keep their own colours.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text,
                   boolean dynamicChangeIconColor) {
            mText = text;
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
        }
    }

    /**
     * The row of tab views; draws the indicator line under the selected tab.
     */
    private class TabContainer extends LinearLayout {

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mHasIndicator || mSelected < 0 || mSelected >= getChildCount()) {
                return;
            }
            View tab = getChildAt(mSelected);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(),
                    getHeight(), mIndicatorPaint);
        }
    }
}
