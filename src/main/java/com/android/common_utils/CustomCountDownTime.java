package com.android.common_utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for a verification button. While counting, the button is not clickable; at the end it
 * shows mFinishedTxt and is clickable again.
 */
public class CustomCountDownTime extends CountDownTimer {
    private TextView btnVerification;
    private int textColor=-1;
    private Context mContext;
    private String mFinishedTxt;
    private String fraStr="";
    private  int mFinishedBg,mCountTimeBg;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CustomCountDownTime(Context mContext,TextView btnVerification, long millisInFuture, long countDownInterval, int textColor, String mFinishedTxt,int mFinishedBg, int mCountTimeBg) {
        super(millisInFuture, countDownInterval);
        this.btnVerification = btnVerification;
        this.textColor = textColor;
        this.mContext = mContext;
        this.mFinishedTxt = mFinishedTxt;
        this.mFinishedBg = mFinishedBg;
        this.mCountTimeBg = mCountTimeBg;
    }
    /**
     * Leaves textColor at -1 (the button keeps its colour) and both backgrounds at 0.
     */
    public CustomCountDownTime(Context mContext,TextView btnVerification, long millisInFuture, long countDownInterval, String mFinishedTxt) {
        super(millisInFuture, countDownInterval);
        this.btnVerification = btnVerification;
        this.mContext = mContext;
        this.mFinishedTxt = mFinishedTxt;
    }

    /**
     * Leaves btnVerification unset; onTick and onFinish then have no button to write to and skip it.
     */
    public CustomCountDownTime(Context mContext, long millisInFuture, long countDownInterval, String mFinishedTxt) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.mFinishedTxt = mFinishedTxt;
    }
    public void setFraStr(String fraStr){
        this.fraStr=fraStr;
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        if (btnVerification == null) return;
        btnVerification.setText(mFinishedTxt);
        // textColor is a colour resource id; -1 (no colour given) keeps the button's own colour.
        if (textColor != -1) btnVerification.setTextColor(mContext.getResources().getColor(textColor));
        btnVerification.setBackgroundResource(mFinishedBg);
        btnVerification.setClickable(true);
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Makes the button unclickable again on every tick, so a tap cannot restart the countdown
        // mid-run.
        if (btnVerification == null) return;
        btnVerification.setClickable(false);
        btnVerification.setBackgroundResource(mCountTimeBg);
        if (textColor != -1) btnVerification.setTextColor(mContext.getResources().getColor(textColor));
        // Integer division truncates to whole seconds. For example, 59 999 ms left with fraStr
        // "Resend " shows "Resend 59".
        btnVerification.setText(fraStr+(millisUntilFinished / 1000));
    }
}
