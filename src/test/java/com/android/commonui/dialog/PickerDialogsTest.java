/*
 * Opens WheelPickerDialog, TwoWheelPickerDialog and BottomDialog as PopupWindows at the bottom of
 * a fresh CallerAct, filled with BottomDialogEntity lists from items(). Picking is done with
 * simulated touches on a WheelPicker, or with clicks on list rows and the sure button. Every
 * callback appends a name to picked, so each test ends by comparing picked with exactly the names
 * expected, or with an empty list when the dialog closed without a pick. show() idles the main
 * looper so the window is laid out before any measuring or tapping.
 */
package com.android.commonui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.android.commonui.entity.BottomDialogEntity;
import com.drasario.yinbaocw.TestSupport;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WheelPickerDialog, TwoWheelPickerDialog and BottomDialog: what the user picks reaches the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    private CallerAct act;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        act = CallerAct.start();
    }

    private static List<BottomDialogEntity> items(String... names) {
        List<BottomDialogEntity> out = new ArrayList<>();
        // Each entry's id is its index as a string and its name the given text, in order.
        for (int i = 0; i < names.length; i++) out.add(new BottomDialogEntity(String.valueOf(i), names[i]));
        return out;
    }

    private void show(PopupWindow w) {
        w.showAtLocation(act.content, Gravity.BOTTOM, 0, 0);
        // Idling runs the layout that showAtLocation posts; the assert stops a test early if the
        // window never opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(w.isShowing());
    }

    private static <T extends View> T view(PopupWindow w, int id) {
        // The generic return lets the caller's variable pick the view class, so a wrong id or type
        // fails at the assignment.
        return w.getContentView().findViewById(id);
    }

    /** Taps the row `rows` below (or above, when negative) the wheel's middle row, as a user picks an item. */
    private static void tapRow(WheelPicker w, int rows) {
        // Unconstrained, the wheel measures five rows.
        w.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For a wheel 500 px tall that measures 500 px, rows = 2 gives y = 250 + 2 × 100 = 450,
        // two rows below the middle.
        float y = w.getHeight() / 2f + rows * (w.getMeasuredHeight() / 5f);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and spot make a tap rather than a fling; x = 10 only keeps
        // the touch inside the wheel.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void wheelPickerReportsTheTappedItem() {
        WheelPickerDialog d = new WheelPickerDialog(act, e -> picked.add(e.getName()));
        d.setTitleString("选择性别");
        d.setAdapterData(items("保密", "男", "女"));
        show(d);
        assertEquals("选择性别", ((TextView) view(d, R.id.tv_title)).getText().toString());
        // With 保密 in the middle, two rows down is position 2, 女.
        tapRow(view(d, R.id.wheel1), 2);
        view(d, R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("女"), picked);
        assertFalse(d.isShowing());
    }

    @Test
    public void wheelPickerStartsOnTheNamedDefaultOrReportsTheItemItShows() {
        WheelPickerDialog d = new WheelPickerDialog(act, e -> picked.add(e == null ? null : e.getName()));
        d.setTitleString(null);
        // The default 其他 is not in the list, so the wheel stays on position 0 and sure reports 保密.
        d.setAdapterData(items("保密", "男", "女"), "其他");
        show(d);
        // A null title hides the title view instead of showing empty text.
        assertEquals(View.GONE, view(d, R.id.tv_title).getVisibility());
        view(d, R.id.tv_sure).performClick();
        d.setAdapterData(items("保密", "男", "女"), "男");
        // A default that names a listed item moves the wheel to that item's position.
        assertEquals(1, ((WheelPicker) view(d, R.id.wheel1)).getCurrentItemPosition());
        view(d, R.id.tv_sure).performClick();
        // With a null default the wheel keeps position 1 from the previous default, so sure
        // reports 周二 from the new list.
        d.setAdapterData(items("周一", "周二", "周三"), null);
        view(d, R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("保密", "男", "周二"), picked);
    }

    @Test
    public void twoWheelPickerOffersTheChosenAndLaterItemsOnItsSecondWheel() {
        // The callback joins the names from both wheels, so one string shows the pair that was
        // picked.
        TwoWheelPickerDialog d = new TwoWheelPickerDialog(act, (a, b) -> picked.add(a.getName() + "-" + b.getName()));
        d.setAdapterData(items("1点", "2点", "3点", "4点", "5点"));
        show(d);
        WheelPicker w1 = view(d, R.id.wheel1), w2 = view(d, R.id.wheel2);
        tapRow(w1, 2);
        // Picking position 2 on the first wheel leaves that item and the later ones on the second
        // wheel.
        assertEquals("[3点, 4点, 5点]", w2.getData().toString());
        // On [3点, 4点, 5点] two rows down from 3点 is 5点.
        tapRow(w2, 2);
        view(d, R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("3点-5点"), picked);
        assertFalse(d.isShowing());
    }

    @Test
    public void twoWheelPickerLastItemOffersItselfAndFirstOffersAll() {
        TwoWheelPickerDialog d = new TwoWheelPickerDialog(act, (a, b) -> picked.add(a.getName() + "-" + b.getName()));
        d.setAdapterData(items("1点", "2点", "3点", "4点", "5点"));
        show(d);
        WheelPicker w1 = view(d, R.id.wheel1), w2 = view(d, R.id.wheel2);
        tapRow(w1, 2);
        // The first tap moves from 0 to 2 and the second from 2 to 4, the last item, so only 5点
        // remains to offer.
        tapRow(w1, 2);
        assertEquals("[5点]", w2.getData().toString());
        tapRow(w1, -2);
        // Two taps upward bring the first wheel back to position 0, which offers all five items.
        tapRow(w1, -2);
        assertEquals(5, w2.getData().size());
        // Closing with the close icon calls nothing back, as the empty list shows.
        view(d, R.id.iv_dissmiss).performClick();
        assertFalse(d.isShowing());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void bottomDialogListsEntriesAndReportsTheTappedOne() {
        BottomDialog d = new BottomDialog(act, e -> picked.add(e.getName()));
        // This method takes plain strings and turns them into entries itself.
        d.setAdapterDataforStirng(Arrays.asList("拍照", "从相册选择", "取消"));
        show(d);
        RecyclerView list = view(d, R.id.ry_data);
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), TestSupport.texts(list));
        // The third row, 取消, is drawn in #FFEF5513 while the others keep their colour.
        assertEquals(Color.parseColor("#FFEF5513"), ((TextView) list.getChildAt(2)).getCurrentTextColor());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("从相册选择"), picked);
        assertFalse(d.isShowing());
    }

    @Test
    public void bottomDialogClosesOnOutsideTapUnlessTheCallerSaysNo() {
        // The third argument false keeps the popup open on an outside tap; a click on its content
        // view serves as that tap.
        BottomDialog open = new BottomDialog(act, e -> picked.add(e.getName()), false);
        open.setAdapterData(items("男", "女"));
        show(open);
        open.getContentView().performClick();
        assertTrue(open.isShowing());
        open.dismiss();
        // The two-argument form closes on the same click, even with no data set.
        BottomDialog closing = new BottomDialog(act, e -> picked.add(e.getName()));
        show(closing);
        closing.getContentView().performClick();
        assertFalse(closing.isShowing());
        assertTrue(picked.isEmpty());
    }
}
