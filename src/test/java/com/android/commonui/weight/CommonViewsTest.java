/*
 * Builds the app's shared views and dialogs inside a fresh CallerAct and checks what a screen
 * would get: UnifyLinearLayout rows by type, NextDialog's stored choice, one GameCommDialog per
 * posted NotiiceEvent, a dialog fragment's EventBus registration and DanmuView barrages. Texts are
 * gathered with TestSupport.texts and compared as lists. Callbacks append to events in order.
 * Idling the main looper moves dialogs and animations forward, and image loads are awaited with
 * TestSupport.idleUntil.
 */
package com.android.commonui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.common_utils.socket.bean.BarrageEvent;
import com.android.common_utils.socket.bean.NotiiceEvent;
import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.drasario.yinbaocw.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** UnifyLinearLayout form rows, NextDialog, the notice dialog, a BaseDialogFragment and DanmuView as a screen of the app would use them. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private CallerAct act;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        act = CallerAct.start();
    }

    private UnifyLinearLayout row(int type, String title, String contents) {
        UnifyLinearLayout row = new UnifyLinearLayout(act, null);
        act.content.addView(row);
        // The row is attached before initView, which returns the row itself so the caller gets it
        // back in one call.
        return row.initView(type, title, contents);
    }

    @Test
    public void formRowsShowTheirValueOrTakeInputByType() {
        // Type 2 shows the contents as plain text, and getTextStr returns them.
        UnifyLinearLayout phone = row(2, "手机号", "13800001111");
        assertEquals(Arrays.asList("手机号", "13800001111"), TestSupport.texts(phone));
        assertEquals("13800001111", phone.getTextStr());
        phone.setOnClick(v -> events.add("phone"));
        // Clicks on the row's ui_ulin_back view reach the listener set with setOnClick.
        phone.findViewById(R.id.ui_ulin_back).performClick();
        assertEquals(Arrays.asList("phone"), events);

        UnifyLinearLayout name = row(4, "昵称", "小明");
        // Type 4 hides the text view and shows the contents in an EditText; setText on this row
        // writes into the EditText.
        assertEquals(View.GONE, name.getTextView().getVisibility());
        assertEquals(Arrays.asList("昵称", "小明"), TestSupport.texts(name));
        name.getEditText().setText("大明");
        assertEquals("大明", name.getEditStr());
        name.setText("阿明");
        assertEquals("阿明", name.getEditStr());
    }

    @Test
    public void hintRowsReportNothingUntilFilledAndTheTypeSetsTheLeftIcon() {
        // Type 5 puts the contents in as a hint, so getTextStr has a value only after setText.
        UnifyLinearLayout birthday = row(5, "生日", "请选择生日");
        assertEquals("请选择生日", birthday.getTextView().getHint().toString());
        birthday.setText("1990-05-20");
        assertEquals("1990-05-20", birthday.getTextStr());
        UnifyLinearLayout sign = row(8, "签名", "说点什么");
        sign.setText("说点什么");
        // Text equal to the hint counts as not filled in, so getEditStr returns null.
        assertNull(sign.getEditStr());
        // Type 1 puts plain contents into both hint and text, so it counts as not filled in.
        assertNull(row(1, "等级", "青铜").getTextStr());
        // With font markup the row reports the rendered 青铜, so it counts as filled in.
        assertEquals("青铜", row(1, "等级", "<font color='#FF5F64FF'>青铜</font>").getTextStr());
        int[] types = {1, 2, 3, 6, 7};
        // Left icon by type: 1 INVISIBLE, 2 and 7 VISIBLE, 3 and 6 GONE.
        int[] icon = {View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < types.length; i++) {
            assertEquals("type " + types[i], icon[i], row(types[i], "t", "c").findViewById(R.id.ui_left).getVisibility());
        }
    }

    @Test
    public void nextDialogStoresDontRemindChoiceBeforeTheCallerGoesOn() {
        NextDialog d = new NextDialog(act);
        // The dialog is shown before the setters, which then change the views it already shows.
        d.show();
        d.setTvTitle("温馨提示");
        d.setTvNavString("开始游戏将扣除金币");
        d.setTvSureString("开始");
        // Ties the checkbox to the key game_tip in the activity's stored data.
        d.setLinNextTip(act, "game_tip");
        // The callback reads the stored value when it is called, so "start:true" proves the choice
        // was saved before the caller went on.
        d.setOnClick(v -> events.add("start:" + act.getData("game_tip", false)));
        View root = d.getWindow().getDecorView();
        assertEquals(Arrays.asList("温馨提示", "开始游戏将扣除金币", "下次不再提示", "取消", "开始"), TestSupport.texts(root));
        // The back key leaves this dialog open.
        d.onBackPressed();
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.cb_check)).setChecked(true);
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("start:true"), events);
        // Cancel closes the dialog without calling the listener.
        d.findViewById(R.id.tv_cannal).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void aNoticeShowsOneDialogOverSeveralOpenScreens() {
        // A second screen is opened, so two activities are alive when the notice is posted.
        Robolectric.buildActivity(CallerAct.class).setup();
        EventBus.getDefault().post(new NotiiceEvent("维护公告", "今晚22点停机维护"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only one GameCommDialog is showing for the one notice, however many screens are open.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameCommDialog && d.isShowing()).count());
    }

    @Test
    public void aDialogFragmentClosedWithBackLeavesTheEventBus() {
        CallPhoneDialog call = new CallPhoneDialog("400-000-0000");
        call.show(act.getSupportFragmentManager(), "callphone");
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the fragment registers it on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(call));
        // Back closes the dialog, and after idling the fragment is off the bus.
        call.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(call));
    }

    @Test
    public void danmuShowsTextOrThreeImagesAndSlidesOffScreen() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20×20 PNG is served by TestSupport.server; its URL stands for the avatar and the
        // images.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = TestSupport.server().putFile("gift.png", png.toByteArray());
        Animator.AnimatorListener done = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                events.add("end");
            }
        };
        DanmuView text = new DanmuView(act);
        act.content.addView(text);
        // With a message, the barrage shows the name and the message as one text.
        text.startObjectAnimator(act, new BarrageEvent("1", "小明:", url, "冲呀", url), 720, done, 2);
        assertEquals(Arrays.asList("小明:冲呀"), TestSupport.texts(text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        // After 13 s the view has moved left by the full 720 passed in, and the listener has seen
        // one end.
        assertEquals(-720f, text.getTranslationX(), 0.01);
        assertEquals(Arrays.asList("end"), events);

        DanmuView gift = new DanmuView(act);
        act.content.addView(gift);
        // With an empty message the text view is GONE and the avatar and three image views load
        // instead.
        gift.startObjectAnimator(act, new BarrageEvent("2", "小红", url, "", url), 720, done, 1);
        assertEquals(View.GONE, gift.findViewById(R.id.tv_nav).getVisibility());
        for (int id : new int[]{R.id.iv_avatar, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3}) {
            ImageView iv = gift.findViewById(id);
            // Images load asynchronously, so each view is awaited until it holds a BitmapDrawable.
            TestSupport.idleUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        }
    }
}
