/*
 * A single scrolling barrage item: an avatar, a text line, three images and a background bar,
 * inflated from view_danmu. startObjectAnimator fills it from a BarrageEvent and slides it left,
 * handing animation events to the caller's listener. Type 1 shows a dark background with the same
 * image in all three slots and hides the text. Any other type shows the nickname followed by the
 * content in white.
 */
package com.android.commonui.weight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common_utils.socket.bean.BarrageEvent;
import com.android.commonui.R;

public class DanmuView extends LinearLayout {

    ImageView ivAvatar;
    TextView tvNav;
    ImageView ivImage1;
    ImageView ivImage2;
    ImageView ivImage3;
    LinearLayout linBack;

    public DanmuView(Context context) {
        super(context);
        initView(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this. Inflating with attachToRoot true makes the layout's views
     * children of this LinearLayout, so findViewById finds them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_danmu, this, true);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNav = findViewById(R.id.tv_nav);
        ivImage1 = findViewById(R.id.iv_img1);
        ivImage2 = findViewById(R.id.iv_img2);
        ivImage3 = findViewById(R.id.iv_img3);
        linBack = findViewById(R.id.lin_back);
    }

    public void startObjectAnimator(Context context, BarrageEvent danMuBean, int screenWidth, Animator.AnimatorListener listener, int type) {
        if (type == 1) {
            linBack.setBackgroundResource(R.drawable.gen_black_90);
        } else {
            linBack.setBackgroundResource(R.drawable.gen_tbj_danmu);
        }
        // 125 out of 255 makes the background about half transparent.
        linBack.getBackground().setAlpha(125);
        GlideUtils.getInstance().showImageCir(context, ivAvatar, danMuBean.getAvatar());

        if (type == 1) {
            GlideUtils.getInstance().showImageCir(context, ivImage1, danMuBean.getImgage());
            GlideUtils.getInstance().showImageCir(context, ivImage2, danMuBean.getImgage());
            GlideUtils.getInstance().showImageCir(context, ivImage3, danMuBean.getImgage());
            tvNav.setVisibility(View.GONE);
        } else {
            // Nickname and content are joined with no separator, e.g. "Tom" and "hi" show as
            // "Tomhi".
            tvNav.setText(danMuBean.getNickname() + danMuBean.getContent());
            tvNav.setTextColor(Color.WHITE);
            tvNav.setVisibility(View.VISIBLE);
        }
        // With one value given, ObjectAnimator starts from the view's current translationX. From 0
        // the item moves one screen width left over 13000 ms; the listener gets the end event to
        // remove or reuse it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", -screenWidth);
        objectAnimator.setDuration(13000);
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }
}
