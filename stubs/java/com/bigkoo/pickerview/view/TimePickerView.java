/* Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker in a dialog: a title bar (cancel, title, submit) over one NumberPicker
 * column per shown field (year, month, day, hour, minute, second). It starts at the current
 * time; hidden fields keep the current time's values. Submit hands the picked Date to the
 * OnTimeSelectListener and closes; cancel just closes.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder mOptions;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mColumns = new NumberPicker[6];
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * This stub always uses a Dialog and moves it to the bottom when isDialog is false; the
     * library instead attaches a non-dialog picker as a panel to the activity's decor view.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    private Dialog createDialog() {
        Context context = mOptions.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mOptions.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(mOptions.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        TextView cancel = textView(context, mOptions.cancelText, mOptions.cancelColor, 16);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView title = textView(context, mOptions.titleText, mOptions.titleColor, mOptions.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = textView(context, mOptions.submitText, mOptions.submitColor, 16);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mOptions.timeSelectListener != null) {
                mOptions.timeSelectListener.onTimeSelect(getTime(), null);
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!mOptions.type[i]) {
                continue;
            }
            final String label = mOptions.labels[i] == null ? "" : mOptions.labels[i];
            // Columns here are platform NumberPickers, whereas the library draws its own wheel
            // views.
            NumberPicker column = new NumberPicker(context);
            column.setMinValue(MIN[i]);
            column.setMaxValue(i == 2 ? mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]);
            column.setValue(fieldValue(i));
            column.setWrapSelectorWheel(mOptions.cyclic);
            column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (!mOptions.centerLabel) {
                column.setFormatter(value -> value + label);
            }
            final int index = i;
            column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged(index, newVal));
            mColumns[i] = column;
            columns.addView(column);
            if (mOptions.centerLabel) {
                columns.addView(textView(context, label, mOptions.titleColor, 14));
            }
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null && !mOptions.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Keeps the day column within the picked month and reports the change.
     */
    private void onColumnChanged(int index, int value) {
        if (index <= 1 && mColumns[2] != null) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(columnValue(0), columnValue(1) - 1, 1);
            int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int day = Math.min(mColumns[2].getValue(), maxDay);
            mColumns[2].setMaxValue(maxDay);
            mColumns[2].setValue(day);
        }
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    private int fieldValue(int index) {
        int value = mCalendar.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    /**
     * The shown column's value, or the start time's value for a hidden field.
     */
    private int columnValue(int index) {
        return mColumns[index] != null ? mColumns[index].getValue() : fieldValue(index);
    }

    /**
     * The picked time: the shown columns' values over the start time, the day kept within the
     * month.
     */
    private Date getTime() {
        Calendar picked = (Calendar) mCalendar.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, columnValue(0));
        picked.set(Calendar.MONTH, columnValue(1) - 1);
        picked.set(Calendar.DAY_OF_MONTH,
                Math.min(columnValue(2), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            picked.set(FIELDS[i], columnValue(i));
        }
        return picked.getTime();
    }

    private static TextView textView(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
