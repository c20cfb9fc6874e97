/*
 * A custom title bar inflated from R.layout.title. The constructor finds a back button, a centre
 * title, left and right texts, a right icon, the titel_back container and a separate view. The
 * setters change their text, colors, icons, visibility and click listeners. Some setters also
 * change visibility: setRightImageView and setRightTextContent show their view, and
 * setLeftTextContent hides the back button. A visibility call made before them is therefore
 * overridden.
 */
package com.android.commonui.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonui.R;

/**
 * 自定义标题
 */
public class Title extends FrameLayout {

    /**
     * Hidden by setBackgroundColor when the color is 0, which is fully transparent.
     */
    private View viewb;
    private ImageView back;
    private RelativeLayout titelBack;
    private TextView titleText;
    private ImageView rightImageView;
    private TextView rightText;
    private TextView leftText;

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title, this);
        viewb = findViewById(R.id.view);
        back = findViewById(R.id.back);
        titelBack = findViewById(R.id.titel_back);
        titleText = findViewById(R.id.titleText);
        rightImageView = findViewById(R.id.rightImageView);
        rightText = findViewById(R.id.rightText);
        leftText = findViewById(R.id.leftText);
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Only swaps the reference the right-text setters act on; the given view is not added to this
     * layout.
     */
    public void setRightText(TextView rightText) {
        this.rightText = rightText;
    }

    /**
     * 标题背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Colors both this frame and the titel_back container. A color of 0 also hides viewb, and
        // a later nonzero color does not show it again.
        super.setBackgroundColor(color);
        if (color == 0) {
            viewb.setVisibility(View.GONE);
        }
        titelBack.setBackgroundColor(color);
    }

    /**
     * 回退点击点击事件
     */
    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        back.setOnClickListener(onClickListener);
    }

    /**
     * 回退是否显示
     *
     * @param visibility
     */
    public void setBackVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    /**
     * 右图标背景图
     */
    public void setRightImageView(int resId) {
        rightImageView.setImageResource(resId);
        // Setting an icon always makes it visible, even after setRightImageViewVisibility hid it.
        rightImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 右图标是否显示
     *
     * @param visibility
     */
    public void setRightImageViewVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    /**
     * 右图标点击事件
     */
    public void setRightImageViewOnClickListener(View.OnClickListener onClickListener) {
        rightImageView.setOnClickListener(onClickListener);
    }

    /**
     * 右文字内容
     */
    public void setRightTextContent(String titleContent) {
        rightText.setText(titleContent);
        // Setting content shows the right text, undoing an earlier setRightTextVisibility(GONE).
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * 左文字内容
     */
    public void setLeftTextContent(String titleContent) {
        leftText.setText(titleContent);
        leftText.setVisibility(View.VISIBLE);
        // Left text takes the back button's place, so back is hidden; a later setBackVisibility
        // can show it again.
        back.setVisibility(View.GONE);
    }

    /**
     * 右文字是否显示
     *
     * @param visibility
     */
    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /**
     * 右文字点击事件
     */
    public void setRightTextOnClickListener(View.OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    /**
     * 右文字颜色
     */
    public void setRightTextColor(String colorId) {
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        rightText.setTextColor(Color.parseColor(colorId));
    }

    /**
     * 左文字颜色
     */
    public void setLeftTextColor(String colorId) {
        leftText.setTextColor(Color.parseColor(colorId));
    }

    /**
     * 标题内容
     */
    public void setTitleTextContent(String titleContent) {
        titleText.setText(titleContent);
    }

    public ImageView getBack() {
        return back;
    }

    public TextView getTitleText() {
        return titleText;
    }
}
