/*
 * Drives each TimePickerUtils builder on a fresh CallerAct: it finds the NumberPicker columns of
 * the dialog Robolectric shows last, sets their values, taps a label and checks the Date in
 * picked. columns walks the decor view depth first, so the column order follows the view tree. The
 * tests read that order as year, month, day, hour, minute, second, leaving out the fields a
 * builder doesn't show. Every check reads ShadowDialog.getLatestDialog, so it must come after the
 * builder call that opened the dialog it means.
 */
package com.android.common_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.android.commonui.CallerAct;
import com.drasario.yinbaocw.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** TimePickerUtils over the Android-PickerView stand-in: each picker shows the fields it names and hands the picked time on. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerUtilsTest {

    private CallerAct act;
    /**
     * One instance serves every builder in a test; the last test shows that show() opens the
     * picker this instance built most recently.
     */
    private final TimePickerUtils utils = new TimePickerUtils();
    /**
     * Dates arrive in confirm order, so an index counts confirmed pickers, not opened ones.
     */
    private final List<Date> picked = new ArrayList<>();

    @Before
    public void setUp() {
        act = CallerAct.start();
    }

    /**
     * NumberPicker is itself a ViewGroup, so matching it first stops the walk from descending into
     * its inner views.
     */
    private static List<NumberPicker> columns(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) columns(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * A newer dialog replaces the older one here, so after a second builder call only the new
     * picker's columns are returned.
     */
    private static List<NumberPicker> shownColumns() {
        return columns(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Taps the picker's text that reads label. */
    private static void tap(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case; found.get(0)
        // takes the first match in tree order and throws if nothing matches, which fails the test.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String format(Date d, String pattern) {
        // The pattern picks which fields are compared, so fields the picker doesn't show drop out
        // of the assertion.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    @Test
    public void datePickerHandsThePickedDayToTheListener() {
        // Only the confirm text and the title are passed; the cancel text checked below comes from
        // the builder itself.
        utils.getTimePickerViewYMD(act, picked::add, "完成", "出生日期");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> ymd = shownColumns();
        assertEquals(3, ymd.size());
        ymd.get(0).setValue(1990);
        // The month column takes calendar months as shown: 5 formats as "05", not June.
        ymd.get(1).setValue(5);
        ymd.get(2).setValue(20);
        List<String> texts = TestSupport.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("取消", "出生日期", "完成")));
        tap("完成");
        assertFalse(dialog.isShowing());
        assertEquals("1990-05-20", format(picked.get(0), "yyyy-MM-dd"));
    }

    @Test
    public void eachPickerShowsTheFieldsItsBuilderNames() {
        Calendar now = Calendar.getInstance();
        // This first picker is never confirmed, so it adds nothing to picked and picked.get(0)
        // below comes from the second one.
        utils.getTimePickerViewMoonDay(act, picked::add);
        assertEquals(6, shownColumns().size());
        utils.getTimePickerViewMoonDay(act, picked::add, "下一步", "开始时间");
        List<NumberPicker> all = shownColumns();
        assertEquals(6, all.size());
        // Only the time columns are set; the HH:mm:ss pattern ignores whatever date the first
        // three hold.
        all.get(3).setValue(8);
        all.get(4).setValue(30);
        all.get(5).setValue(15);
        tap("下一步");
        assertEquals("08:30:15", format(picked.get(0), "HH:mm:ss"));

        utils.getTimePickerViewMDMM(act, picked::add, "确定", "预约时间");
        List<NumberPicker> mdhm = shownColumns();
        assertEquals(4, mdhm.size());
        mdhm.get(0).setValue(3);
        mdhm.get(1).setValue(15);
        mdhm.get(2).setValue(20);
        mdhm.get(3).setValue(5);
        tap("确定");
        // The year is not shown and stays this year.
        assertEquals(now.get(Calendar.YEAR) + "-03-15 20:05", format(picked.get(1), "yyyy-MM-dd HH:mm"));

        // The month picker is only built; show() opens it.
        Dialog last = ShadowDialog.getLatestDialog();
        // Building the month picker opens no dialog, which is why the latest dialog is still the
        // one captured above.
        utils.getTimePickerViewMonth(act, (d, v) -> picked.add(d));
        assertSame(last, ShadowDialog.getLatestDialog());
        utils.show();
        assertEquals(2, shownColumns().size());
    }
}
