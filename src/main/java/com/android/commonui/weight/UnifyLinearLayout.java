/*
 * A form row with a title and a value that is either a TextView (tvNav) or an EmojiEditText
 * (edNav), chosen by the type given to initView. Types 1, 2, 5 and 6 use tvNav; types 3, 4, 7 and
 * 8 use edNav. Types 5 to 8 put contents in as a hint and the rest as text, with type 1 rendering
 * "<font" markup. Types 3, 6 and 8 remove the left icon, and type 1 keeps its space but makes it
 * invisible. The stored layoutType lets setText route later values to the same view, and
 * getTextStr or getEditStr read them back.
 */
package com.android.commonui.weight;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonui.R;

/**
 * 通用标题框架（TextView或EditView）
 */
public class UnifyLinearLayout extends LinearLayout {
    private View lineraBack;
    private ImageView ivIssue;
    private TextView tvTitle;
    private TextView tvNav;
    private EmojiEditText edNav;
    private ImageView ivRight;
    private View viewBottom;
    /**
     * Stays -1 until initView runs; setText ignores any type outside 1 to 8, so it does nothing
     * before initView.
     */
    private int layoutType = -1;


    /**
     * Leaves every view field null; only the AttributeSet constructor inflates the layout and
     * finds the views.
     */
    public UnifyLinearLayout(Context context) {
        super(context);
    }

    public UnifyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.ui_unifylin, this);
        tvTitle = root.findViewById(R.id.ui_tv_title);
        ivIssue = root.findViewById(R.id.ui_left);
        tvNav = root.findViewById(R.id.ui_tv_nav);
        edNav = root.findViewById(R.id.ui_ed_nav);
        ivRight = root.findViewById(R.id.ui_right);
        lineraBack = root.findViewById(R.id.ui_ulin_back);
        viewBottom = root.findViewById(R.id.ui_bottom_line);
    }

    /**
     * 初始化布局
     *
     * @param type         布局类型
     */
    public UnifyLinearLayout initView(int type, String title, String contents) {
        tvTitle.setText(title);
        this.layoutType = type;
        if (layoutType == 1 || layoutType == 2 || layoutType == 5 || layoutType == 6) {
            tvNav.setVisibility(View.VISIBLE);
            edNav.setVisibility(View.GONE);
            // For type 1, contents holding "<font" is rendered as HTML and anything else becomes
            // the hint. The setText below then sets plain contents, except over rendered markup.
            if (layoutType == 1) {
                ivIssue.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(contents)){
                    if(contents.contains("<font")){
                        tvNav.setText(Html.fromHtml(contents));
                    }else{
                        tvNav.setHint(contents);
                    }
                }
            }
            if (layoutType == 5 || layoutType == 6) {
                tvNav.setHint(contents);
            }else if (layoutType != 1 || TextUtils.isEmpty(contents) || !contents.contains("<font")) {
                // Null contents shows a single space rather than empty text. Example: type 2 with
                // "abc" shows abc.
                tvNav.setText(contents==null?" ":contents);
            }
        } else if (layoutType == 3 || layoutType == 4 || layoutType == 7  || layoutType == 8) {
            tvNav.setVisibility(View.GONE);
            edNav.setVisibility(View.VISIBLE);
            if (layoutType == 3) {
                ivIssue.setVisibility(View.GONE);
            }
            // Types 7 and 8 show contents only as the hint, leaving the edit text as it was.
            if(layoutType == 7  || layoutType == 8){
                edNav.setHint(contents);
            }else {
                edNav.setText(contents);
            }
        }

        // Runs after both branches, so types 3, 6 and 8 lose the icon whichever branch ran.
        if (layoutType == 3 || layoutType == 6 || layoutType == 8) {
            ivIssue.setVisibility(View.GONE);
        }

        if (layoutType == 1) {
            // Type 1 ends as INVISIBLE, overriding the GONE set above, so the icon still takes up
            // its space.
            ivIssue.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    /**
     * 获取标题
     */
    public TextView getTitleTextView() {
        return tvTitle;
    }
    public UnifyLinearLayout setRightImageVIew(int res) {
        ivRight.setImageResource(res);
        return this;
    }
    public UnifyLinearLayout setIssueImageViewVisibility(int visibility) {
        ivIssue.setVisibility(visibility);
        return this;
    }
    public UnifyLinearLayout setViewBottomVisibility(int visibility) {
        viewBottom.setVisibility(visibility);
        return this;
    }

    /**
     * 左侧图标点击事件
     */
    public UnifyLinearLayout setLeftImageClickListener(OnClickListener onClickListener ) {
        ivIssue.setOnClickListener(onClickListener);
        return this;
    }
    public UnifyLinearLayout setRightImageVIewVisibility(int visibility) {
        ivRight.setVisibility(visibility);
        return this;
    }
    /**
     * Picks the target by layoutType: 1, 2, 5 and 6 write tvNav, and 3, 4, 7 and 8 write edNav.
     * Only the text changes, never the hint.
     */
    public UnifyLinearLayout setText(String content) {
        if (layoutType == 1 || layoutType == 2) {
            tvNav.setText(content);
        }else if (layoutType == 3 || layoutType == 4) {
            edNav.setText(content);
        }else if (layoutType == 5 || layoutType == 6) {
            tvNav.setText( content);
        }else if (layoutType == 7  || layoutType == 8) {
            edNav.setText(content);
        }
        return this;
    }
    public String getTextStr(){
        // Text equal to the hint reads as null. Example: initView(1, title, "Select") sets hint
        // "Select" and, since there is no "<font", also text "Select", so this returns null until
        // setText gives another value.
        if(tvNav.getText().toString().equals(tvNav.getHint().toString())){
            return null;
        }else{
            return tvNav.getText().toString();
        }
    }
    public String getEditStr(){
        // Same rule for the edit field: text equal to its hint reads as null, and any other text
        // is returned as typed.
        if(edNav.getText().toString().equals(edNav.getHint().toString())){
            return null;
        }else{
           return edNav.getText().toString();
        }
    }

    public EditText getEditText(){
        return edNav;
    }
    public TextView getTextView(){
        return tvNav;
    }
    /**
     * The listener goes on the whole row container, not on the value views.
     */
    public void setOnClick(OnClickListener listener){
        lineraBack.setOnClickListener(listener);
    }
}
