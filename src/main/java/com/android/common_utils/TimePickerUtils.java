/*
 * Builds date and time pickers with the pickerview library's TimePickerBuilder, each method
 * setting columns, labels and colours before building. Every builder method stores its picker in
 * mDatePicker, replacing any earlier one. Two methods return the picker without showing it; the
 * others show it at once. The methods that take an OnSelectTimeListener wrap it in the library's
 * listener and pass on only the Date. show() re-shows whatever was built last, so it must follow
 * one of the builder methods.
 */
package com.android.common_utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

public class TimePickerUtils {

    /**
     * Most recently built picker; show() acts on it, and it is null until a builder method has
     * run.
     */
    TimePickerView mDatePicker;

    /**
     * Returns the picker without showing it, and the caller's library listener gets both the Date
     * and the View. Only a title is set; everything else stays at the builder's defaults.
     */
    public TimePickerView getTimePickerView(Context context, OnTimeSelectListener listener) {

        // The change listener only logs, so nothing reaches the caller until the library fires
        // onTimeSelect.
        mDatePicker = new TimePickerBuilder(context, listener
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                 .setTitleText("日期选择")
                .build();
        return mDatePicker;
    }

    /**
     * Shows at once a picker with all six columns on a black background, with a black title bar,
     * an empty title at size 20 and a fixed submit label.
     */
    public void getTimePickerViewMoonDay(Context context, OnSelectTimeListener listener) {

        // In setType the six booleans switch the year, month, day, hour, minute and second columns
        // in that order.
        mDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // Forwards only the chosen Date; the View the library passes is dropped.
                listener.selectTime(date);
            }
        }
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, true})// 分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#FFFC4479"))
                .setCancelColor(Color.parseColor("#FFFFFFFF"))
                .setLineSpacingMultiplier(2.5f)
                .setTitleBgColor(Color.BLACK)
                .setBgColor(Color.BLACK)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Shown here, so the caller never holds this picker; only show() can reach it again, until
        // another builder runs.
        mDatePicker.show();
    }

    /**
     * Same six-column dark picker as the overload above, but endStr labels the submit button and
     * title sets the title, drawn in white at size 14 instead of black at 20.
     */
    public void getTimePickerViewMoonDay(Context context, OnSelectTimeListener listener, String endStr, String title) {
        mDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                listener.selectTime(date);
            }
        }
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, true})// 分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText(endStr)
                .setTitleColor(Color.WHITE)
                .setTitleSize(14)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#FFFC4479"))
                .setCancelColor(Color.parseColor("#FFFFFFFF"))
                .setLineSpacingMultiplier(2.5f)
                .setTitleBgColor(Color.BLACK)
                .setBgColor(Color.BLACK)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        mDatePicker.show();
    }

    /**
     * Same dark style as the overload above, but setType leaves out the year and second columns,
     * leaving month, day, hour and minute. All six labels are still passed.
     */
    public void getTimePickerViewMDMM(Context context, OnSelectTimeListener listener, String endStr, String title) {
        mDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                listener.selectTime(date);
            }
        }
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{false, true, true,true, true, false})// 分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText(endStr)
                .setTitleColor(Color.WHITE)
                .setTitleSize(14)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#FFFC4479"))
                .setCancelColor(Color.parseColor("#FFFFFFFF"))
                .setLineSpacingMultiplier(2.5f)
                .setTitleBgColor(Color.BLACK)
                .setBgColor(Color.BLACK)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        mDatePicker.show();
    }

    /**
     * Light variant: white background and title bar, black title, submit and cancel text, and only
     * year, month and day columns; sureStr labels the submit button.
     */
    public void getTimePickerViewYMD(Context context,OnSelectTimeListener listener,String sureStr, String title) {
        mDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                listener.selectTime(date);
            }
        }
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText(sureStr)
                .setTitleColor(Color.BLACK)
                .setTitleSize(14)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setLineSpacingMultiplier(2.5f)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        mDatePicker.show();
    }

    /**
     * Callback for the methods that show their picker themselves; it receives only the selected
     * Date.
     */
    public interface OnSelectTimeListener{
        void selectTime(Date date);
    }

    /**
     * Year and month columns only. Like getTimePickerView, it stores and returns the picker
     * without showing it.
     */
    public TimePickerView getTimePickerViewMonth(Context context, OnTimeSelectListener listener){
        return mDatePicker = new TimePickerBuilder(context, listener
        )
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, false, false, false, false})// 分别对应年月日时分秒
                .setTitleText("日期选择")
                .build();
    }

    /**
     * Shows the picker built last; throws NullPointerException if no builder method has run yet.
     */
    public void show(){
        mDatePicker.show();
    }
}
