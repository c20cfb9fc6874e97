/*
 * Exercises the screens reached from the mine tab under Robolectric on a tall w360dp-h1200dp
 * screen: profile editing, real-name checks, settings and logout, account deletion, feedback,
 * welfare codes, bills, award records, messages and the web page screen. Each test gets a freshly
 * reset GameServer and a new user, and TestSupport.settle runs after it. Screens.start shows
 * MainActivity, Screens.tab and Screens.open move to a screen, and the test then types, taps and
 * answers pickers or dialogs. It checks both the views and what the server recorded in its store
 * and call log. Some tests swap a route's handler with server.route to force an empty page or a
 * failure, and restore the saved handler afterwards.
 */
package com.drasario.yinbaocw;

import static com.drasario.yinbaocw.Screens.calls;
import static com.drasario.yinbaocw.Screens.open;
import static com.drasario.yinbaocw.Screens.row;
import static com.drasario.yinbaocw.Screens.tap;
import static com.drasario.yinbaocw.Screens.text;
import static com.drasario.yinbaocw.Screens.toast;
import static com.drasario.yinbaocw.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.commonui.ui.WebFontAct;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drasario.yinbaocw.ui.activit.LoginAct;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.home.AwardsRecordAct;
import com.drasario.yinbaocw.ui.activit.home.MessageManagerAct;
import com.drasario.yinbaocw.ui.activit.home.adapter.MessageAdapter;
import com.drasario.yinbaocw.ui.activit.person.AutonymSuccessAct;
import com.drasario.yinbaocw.ui.activit.person.EdieUserInfoAct;
import com.drasario.yinbaocw.ui.activit.person.FeedBackAct;
import com.drasario.yinbaocw.ui.activit.person.MyBillAct;
import com.drasario.yinbaocw.ui.activit.person.SettingAct;
import com.drasario.yinbaocw.ui.activit.person.WriteOffAct;
import com.drasario.yinbaocw.ui.activit.person.WriteOffVerAct;
import com.drasario.yinbaocw.ui.fragment.person.AutonymAct;
import com.drasario.yinbaocw.ui.fragment.person.DuiHuanMaAct;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.CoinPusherRoutes;
import standin.GameServer;
import standin.MineRoutes;
import standin.Store;

/** The Mine tab's screens: profile, real name, settings and logout, account deletion, feedback, welfare code, bills, awards, messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MineTest {

    /**
     * These bytes are served as the picked image and compared with the file the server stores
     * after an upload.
     */
    private static final byte[] IMAGE = "picked image bytes".getBytes();
    private GameServer server;
    private Store.User user;

    @Before
    public void setUp() {
        // A fresh server per test keeps the stored users, tokens, ledgers and call logs of one
        // test away from the next.
        server = TestSupport.reset();
        user = TestSupport.newUser();
    }

    @After
    public void settle() {
        // Lets pending work finish after each test so that it cannot run into the following test.
        TestSupport.settle();
    }

    private View mine() {
        // Logs the user in, shows MainActivity and returns the view of tab 3, the mine tab.
        return Screens.tab(Screens.start(user), 3);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Answers the picker the screen opened with the image as a picked content Uri; returns the picker's intent. */
    private static Intent pick(Activity a, boolean picked) {
        // Takes the intent that the screen started for a result, so the result can be sent back to
        // that same request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // An arbitrary content Uri, wired up on the next line so that opening it through the
        // resolver yields IMAGE.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(IMAGE));
        // A cancelled pick carries no data intent, and a successful pick carries the Uri as its
        // data.
        shadowOf(a).receiveResult(picker, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked ? new Intent().setData(uri) : null);
        return picker;
    }

    /** Taps the confirm button of the dialog on top. */
    private static void confirm() {
        // The newest dialog is the one on top, which is the one the last tap opened.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(com.android.commonui.R.id.tv_sure));
    }

    private static String token() {
        // The login token is kept in the "base_ui" preferences; the logout and deletion tests
        // expect an empty string there.
        return RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).getString("token", null);
    }

    private static WebView web(Activity a) {
        return a.findViewById(com.android.commonui.R.id.wb);
    }

    private static RecyclerView page(ViewPager pager, int i) {
        // ViewPager creates its page fragments lazily, so the view can be null until the page
        // exists, and callers wait for it.
        return ((FragmentAdapter<?>) pager.getAdapter()).getItem(i).getView().findViewById(R.id.ry_data);
    }

    /** The stand-in's own answer for path, for a test to wrap. */
    @SuppressWarnings("unchecked")
    private GameServer.Route route(String path) {
        // Reads the server's private routes map by reflection to get the handler now registered
        // for path.
        return ((Map<String, GameServer.Route>) ReflectionHelpers.getField(server, "routes")).get(path);
    }

    /** Answers path's pages after the first with no list (an envelope whose data holds none), until the route is put back. */
    private GameServer.Route noListAfterPage1(String path) {
        GameServer.Route own = route(path);
        // Requests for page 1 still reach the original handler, and any later page gets an empty
        // map; the original is returned so the caller can restore it with server.route.
        server.route(path, c -> c.integer("page", 1) > 1 ? new HashMap<>() : own.handle(c));
        return own;
    }

    /** Drags the list at its end for its next page; returns once the answer was shown (load-more finished). */
    private void loadMore(RecyclerView list) {
        // Scrolling to the last item and laying out its row puts the list at its end, so the drag
        // counts as a pull for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(list, list.getAdapter().getItemCount() - 1);
        View smart = (View) list.getParent();
        // Dragging from 80% to 20% of the parent's height is an upward pull on the refresh layout.
        TestSupport.drag(smart, 0.8f, 0.2f);
        // Returns only once the layout's mLoading flag is false, that is, when the load-more has
        // finished.
        idleUntil(() -> !(Boolean) ReflectionHelpers.getField(smart, "mLoading"));
    }

    @Test
    public void editProfileChangesNicknameAvatarAndAddressThatUserShowReturns() {
        View mine = mine();
        EdieUserInfoAct edit = open(mine, R.id.lin_edit_info, EdieUserInfoAct.class);
        // cl_info opens the rename dialog, whose title text is checked below.
        tap(edit.findViewById(R.id.cl_info));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(d.getWindow().getDecorView()).contains("修改名称"));
        ((EditText) d.findViewById(com.android.commonui.R.id.ed_nav)).setText("星河漫游者小王子");
        tap(d.findViewById(com.android.commonui.R.id.tv_next));
        // The edit screen shows the full eight-character nickname.
        idleUntil(() -> text(edit.getWindow().getDecorView(), R.id.tv_nickname).equals("星河漫游者小王子"));

        tap(edit.findViewById(R.id.iv_avatar));
        // Without the storage permission granted, the screen asks for content with
        // ACTION_GET_CONTENT; the next test covers the ACTION_PICK branch.
        assertEquals(Intent.ACTION_GET_CONTENT, pick(edit, true).getAction());
        idleUntil(() -> !user.avatar.isEmpty());
        // The last path segment of the avatar URL names the uploaded file, which must hold exactly
        // the picked bytes.
        assertArrayEquals(IMAGE, server.getFile(user.avatar.substring(user.avatar.lastIndexOf('/') + 1)));

        // The surrounding spaces are typed on purpose; the saved address must be trimmed.
        type(edit, R.id.tv_address, "  北京市朝阳区1号 ");
        tap(edit.findViewById(R.id.tv_next));
        // The screen finishes straight away while the save goes on asynchronously, hence the wait
        // that follows.
        assertTrue(edit.isFinishing());
        idleUntil(() -> "北京市朝阳区1号".equals(user.address));
        assertEquals("星河漫游者小王子", user.nickname);
        // The mine tab shortens the eight-character nickname to its first six characters followed
        // by "...".
        idleUntil(() -> text(mine, R.id.tv_nickname).equals("星河漫游者小..."));
        assertEquals(user.avatar, UserInfoUtil.getUserInfoBean().getAvatar());
        // The home tab shows the same nickname in full.
        assertEquals("星河漫游者小王子", text(Screens.tab((MainActivity) mine.getContext(), 0), R.id.tv_nickname));
    }

    @Test
    public void aCancelledAvatarPickUploadsNothingAndTheGrantedBranchOpensTheGallery() {
        // With the permission granted, tapping the avatar takes the gallery branch, which uses
        // ACTION_PICK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        EdieUserInfoAct edit = open(mine(), R.id.lin_edit_info, EdieUserInfoAct.class);
        tap(edit.findViewById(R.id.iv_avatar));
        assertEquals(Intent.ACTION_PICK, pick(edit, false).getAction());
        // Settling first means a stray upload would already have shown up in the call log.
        TestSupport.settle();
        assertTrue(server.calls("site/upload/image").isEmpty());
        assertEquals("", user.avatar);
    }

    @Test
    public void realNameVerificationMarksTheMineTabAndOpensTheSuccessScreen() {
        View mine = mine();
        TextView auth = mine.findViewById(R.id.tv_autonym);
        idleUntil(() -> "未认证".equals(auth.getText().toString()));
        AutonymAct act = open(mine, R.id.lin_smrz, AutonymAct.class);
        // The name is padded with spaces, and the request must carry it trimmed.
        type(act, R.id.ed_name, " 张三 ");
        type(act, R.id.ed_card, "110101199003071233");
        tap(act.findViewById(R.id.tv_next));
        idleUntil(act::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals("张三", calls(user, "user/auth/infov2").get(0).str("true_name"));
        assertEquals(1, user.authStatus);
        idleUntil(() -> "已认证".equals(auth.getText().toString()));
        AutonymSuccessAct done = open(mine, R.id.lin_smrz, AutonymSuccessAct.class);
        assertEquals("张三", text(done.getWindow().getDecorView(), R.id.tv_nickname));
        // The 18-character number is shown as its first four and last four characters, with ten
        // asterisks in between.
        assertEquals("1101**********1233", text(done.getWindow().getDecorView(), R.id.tv_crad));
    }

    @Test
    public void realNameRefusesEmptyFieldsAndAMalformedIdNumber() {
        AutonymAct act = open(mine(), R.id.lin_smrz, AutonymAct.class);
        // With both fields empty, the name is checked first.
        tap(act.findViewById(R.id.tv_next));
        assertEquals("请输入姓名", toast());
        type(act, R.id.ed_name, "张三");
        tap(act.findViewById(R.id.tv_next));
        assertEquals("请输入身份证", toast());
        // Differs from the number accepted in the previous test only in its last digit; the server
        // rejects it and the status stays 0.
        type(act, R.id.ed_card, "110101199003071234");
        tap(act.findViewById(R.id.tv_next));
        idleUntil(() -> "姓名或身份证号不正确".equals(toast()));
        assertEquals(0, user.authStatus);
        assertFalse(act.isFinishing());
    }

    @Test
    public void settingsKeepTheSwitchesClearTheCacheShowAnAgreementAndLogOut() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // A 20480-byte file in the cache dir makes the shown cache size at least 20.0KB.
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[20480]);
        }
        View mine = mine();
        // Waits for an open socket so that logout closing it can be observed later.
        idleUntil(() -> user.clientId != null && server.socket.isOpen(user.clientId));
        // Copied now because logout is expected to drop the user's session.
        String clientId = user.clientId;
        SettingAct set = open(mine, R.id.lin_setting, SettingAct.class);
        Switch sound = set.findViewById(R.id.sw_zj);
        assertTrue(sound.isChecked());
        tap(sound);
        // Turning the sound switch off stores isAudio as false in the "base_ui" preferences.
        assertFalse(set.getSharedPreferences("base_ui", 0).getBoolean("isAudio", true));
        // A freshly built SettingAct still shows sw_yx checked, so only the sound setting changed.
        assertTrue(((Switch) Robolectric.buildActivity(SettingAct.class).setup().get().findViewById(R.id.sw_yx)).isChecked());

        // Accepts 20.0 to 99.9KB, three or more digits of KB, or any MB value.
        assertTrue(text(set.getWindow().getDecorView(), R.id.tv_buff_size).matches("(2\\d|[3-9]\\d|\\d{3,})\\.\\dKB|.*MB"));
        tap(set.findViewById(R.id.tv_buff_size));
        // Confirming the clear dialog empties the cache, so the label reads 0.0KB and the junk
        // file is gone.
        confirm();
        assertEquals("0.0KB", text(set.getWindow().getDecorView(), R.id.tv_buff_size));
        assertFalse(junk.exists());

        tap(set.findViewById(R.id.lin_ysxy));
        WebFontAct page = TestSupport.follow(WebFontAct.class);
        assertTrue(shadowOf(web(page)).getLastLoadDataWithBaseURL().data.contains("我们只收集提供服务所需的信息"));

        tap(set.findViewById(R.id.tv_loginout));
        confirm();
        TestSupport.follow(LoginAct.class);
        // Logout empties the stored token and the cached user info, and closes the user's socket.
        assertEquals("", token());
        assertNull(UserInfoUtil.getUserInfoBean());
        idleUntil(() -> !server.socket.isOpen(clientId));
        // Running the splash screen again goes to login, so the logout lasts past a restart.
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(LoginAct.class);
    }

    @Test
    public void deletingTheAccountWithTheSmsCodeForgetsTheUserAndLogsOut() {
        SettingAct set = open(mine(), R.id.lin_setting, SettingAct.class);
        WriteOffAct off = open(set, R.id.lin_write_off, WriteOffAct.class);
        tap(off.findViewById(R.id.tv_next));
        // Moving on without ticking the agreement box only shows the toast.
        assertEquals("请阅读并同意相关协议", toast());
        ((CheckBox) off.findViewById(R.id.cb_xy)).setChecked(true);
        WriteOffVerAct ver = open(off, R.id.tv_next, WriteOffVerAct.class);
        assertEquals(user.mobile, text(ver.getWindow().getDecorView(), R.id.tv_phone));
        // The server keeps the deletion SMS code under the key "6:" followed by the mobile number.
        idleUntil(() -> server.store.smsCodes.containsKey("6:" + user.mobile));
        type(ver, R.id.vcet_1, server.store.smsCodes.get("6:" + user.mobile));
        confirm();
        TestSupport.follow(LoginAct.class);
        // Deletion removes the user and every token from the store and clears the local token.
        assertFalse(server.store.users.containsKey(user.uid));
        assertEquals("", token());
        assertTrue(server.store.tokens.isEmpty());
    }

    @Test
    public void aWrongDeletionCodeShowsTheServersMessageAndKeepsTheUser() {
        SettingAct set = open(mine(), R.id.lin_setting, SettingAct.class);
        WriteOffAct off = open(set, R.id.lin_write_off, WriteOffAct.class);
        ((CheckBox) off.findViewById(R.id.cb_xy)).setChecked(true);
        WriteOffVerAct ver = open(off, R.id.tv_next, WriteOffVerAct.class);
        idleUntil(() -> server.store.smsCodes.containsKey("6:" + user.mobile));
        String code = server.store.smsCodes.get("6:" + user.mobile);
        // Chooses a six-digit code that is sure to differ from the one the server sent.
        type(ver, R.id.vcet_1, code.equals("000000") ? "111111" : "000000");
        confirm();
        idleUntil(() -> "验证码错误".equals(toast()));
        assertTrue(server.store.users.containsKey(user.uid));
        assertFalse(ver.isFinishing());
    }

    @Test
    public void feedbackWithAPickedImageIsKeptByTheServer() {
        FeedBackAct fb = open(mine(), R.id.lin_feed_back, FeedBackAct.class);
        RecyclerView grid = fb.findViewById(com.android.commonui.R.id.ry_data);
        // The first pick is cancelled and the second one succeeds, both on grid row 0.
        tap(row(grid, 0).findViewById(com.android.commonui.R.id.iv_select_pic));
        pick(fb, false);
        tap(row(grid, 0).findViewById(com.android.commonui.R.id.iv_select_pic));
        pick(fb, true);
        idleUntil(() -> server.calls("site/upload/image").size() == 1);
        TestSupport.settle();
        // Settling and counting again shows that the picked image was uploaded once only.
        assertEquals(1, server.calls("site/upload/image").size());
        type(fb, R.id.ed_nav, "画面有点卡");
        tap(fb.findViewById(com.android.commonui.R.id.rightText));
        idleUntil(fb::isFinishing);
        assertEquals("反馈成功", toast());
        Map<String, Object> got = MineRoutes.feedback(user).get(0);
        assertEquals("画面有点卡", got.get("content"));
        String url = (String) got.get("images");
        // The feedback's images field holds a URL whose last segment names the stored upload.
        assertArrayEquals(IMAGE, server.getFile(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(1, MineRoutes.feedback(user).size());
    }

    @Test
    public void feedbackIsSentAfterAPickWithoutImageAndAFailedUpload() {
        // Every image upload now fails with a 500 error.
        server.route("site/upload/image", c -> {
            throw new GameServer.ApiError(500, "上传失败");
        });
        FeedBackAct fb = open(mine(), R.id.lin_feed_back, FeedBackAct.class);
        RecyclerView grid = fb.findViewById(com.android.commonui.R.id.ry_data);
        tap(row(grid, 0).findViewById(com.android.commonui.R.id.iv_select_pic));
        // An OK result whose intent carries no data is a pick without an image.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        tap(row(grid, 0).findViewById(com.android.commonui.R.id.iv_select_pic));
        pick(fb, true);
        // Waits until the failing upload has been attempted once before the text is typed.
        idleUntil(() -> server.calls("site/upload/image").size() == 1);
        TestSupport.settle();
        type(fb, R.id.ed_nav, "图片传不上去");
        tap(fb.findViewById(com.android.commonui.R.id.rightText));
        idleUntil(fb::isFinishing);
        // The feedback is still sent, carrying just its text.
        assertEquals("图片传不上去", MineRoutes.feedback(user).get(0).get("content"));
    }

    @Test
    public void aWelfareCodeCreditsOnceAndAnUnknownOrUsedCodeGetsTheServersMessage() {
        SettingAct set = open(mine(), R.id.lin_setting, SettingAct.class);
        DuiHuanMaAct code = open(set, R.id.lin_dhm, DuiHuanMaAct.class);
        // The unknown code gets the server's not-found message and the screen stays open.
        type(code, R.id.ed_invite_code, "NOPE1");
        tap(code.findViewById(R.id.tv_next));
        idleUntil(() -> "福利码不存在".equals(toast()));
        // The code is entered padded with spaces and in lower case, and the redemption is
        // accepted.
        type(code, R.id.ed_invite_code, " fuli888 ");
        tap(code.findViewById(R.id.tv_next));
        idleUntil(code::isFinishing);
        assertEquals("福利码兑换成功", toast());
        // earned totals the user's credits with this title: 888 after one redemption.
        assertEquals(888, Screens.earned(user, "福利码兑换"));
        DuiHuanMaAct again = open(set, R.id.lin_dhm, DuiHuanMaAct.class);
        // The same code in upper case gets the already-used message, and the total stays at 888.
        type(again, R.id.ed_invite_code, "FULI888");
        tap(again.findViewById(R.id.tv_next));
        idleUntil(() -> "福利码已被使用".equals(toast()));
        assertEquals(888, Screens.earned(user, "福利码兑换"));
    }

    @Test
    public void myBillListsGamesGoldDiamondAndRechargesInItsFourTabs() {
        Screens.played(user, 30);
        server.store.credit(user, "gold", 500, "活动奖励");
        server.store.credit(user, "diamond", 20, "活动奖励");
        // A paid charge order for 3000 coins, listed on the recharge tab.
        Map<String, Object> order = new java.util.HashMap<>(Map.of("order_no", "CZ1", "uid", user.uid, "kind", "charge", "paid", true,
                "charge_title", "3000金币", "charge_type", 1, "charge_coins", 3000, "created_at", Store.now()));
        server.store.orders.put("CZ1", order);
        MyBillAct bill = open(mine(), R.id.lin_bill, MyBillAct.class);
        ViewPager pager = bill.findViewById(R.id.vp_data);
        assertTrue(TestSupport.texts(bill.findViewById(R.id.tabSegment1)).containsAll(List.of("游戏记录", "金币记录", "钻石记录", "充值记录")));
        // Texts expected on the first row of each tab, in tab order: games, gold, diamonds,
        // recharges.
        String[][] rows = {{"推币机1号", "-0金币", "+30积分"}, {"活动奖励", "+500金币"}, {"活动奖励", "+20钻石"}, {"3000金币", "+3000金币"}};
        for (int i = 0; i < 4; i++) {
            int tab = i;
            idleUntil(() -> page(pager, tab) != null && page(pager, tab).getAdapter() != null);
            // Laying out row 0 first makes its texts readable below.
            row(page(pager, i), 0);
            List<String> texts = TestSupport.texts(page(pager, i));
            assertTrue(texts.toString(), texts.containsAll(List.of(rows[i])));
        }
    }


    @Test
    public void goldBillLoadsItsNextPageOnADragAtItsEndAndPage1OnADragAtItsTop() {
        View mine = mine();
        TestSupport.settle();
        // Adds fifteen gold entries worth 1 to 15, so the gold ledger holds more than one page of
        // 10.
        for (int i = 1; i <= 15; i++) server.store.credit(user, "gold", i, "奖励" + i);
        List<Map<String, Object>> gold = user.ledger.stream().filter(e -> "gold".equals(e.get("coin_type"))).collect(Collectors.toList());
        MyBillAct bill = open(mine, R.id.lin_bill, MyBillAct.class);
        RecyclerView list = page(bill.findViewById(R.id.vp_data), 1);
        // The first page holds 10 rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        row(list, 9);
        TestSupport.drag((View) list.getParent(), 0.8f, 0.2f);
        // Once page 2 has arrived, the list holds every gold entry.
        idleUntil(() -> list.getAdapter().getItemCount() == gold.size());
        // coin_type 1 is the gold tab's filter, and page 2 must have been asked for.
        assertTrue(calls(user, "user/coins/index").stream().anyMatch(c -> "1".equals(c.str("coin_type")) && "2".equals(c.str("page"))));
        list.scrollToPosition(gold.size() - 1);
        // The last row shows the first gold entry in the ledger.
        assertTrue(TestSupport.texts(row(list, gold.size() - 1)).contains(gold.get(0).get("title")));

        server.store.credit(user, "gold", 16, "奖励16");
        list.scrollToPosition(0);
        row(list, 0);
        // A downward drag from 20% to 80% refreshes the list back to page 1, whose first row is
        // the newest credit.
        TestSupport.drag((View) list.getParent(), 0.2f, 0.8f);
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null
                && TestSupport.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("奖励16"));
    }

    @Test
    public void aGoldBillPageThatCameBackWithoutAListIsAskedForAgain() {
        View mine = mine();
        TestSupport.settle();
        for (int i = 1; i <= 15; i++) server.store.credit(user, "gold", i, "奖励" + i);
        long gold = user.ledger.stream().filter(e -> "gold".equals(e.get("coin_type"))).count();
        MyBillAct bill = open(mine, R.id.lin_bill, MyBillAct.class);
        RecyclerView list = page(bill.findViewById(R.id.vp_data), 1);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Page 2 now comes back without a list.
        GameServer.Route own = noListAfterPage1("user/coins/index");
        loadMore(list);
        // Restores the original handler before pulling again.
        server.route("user/coins/index", own);
        loadMore(list);
        List<GameServer.Call> asked = calls(user, "user/coins/index").stream().filter(c -> "1".equals(c.str("coin_type"))).collect(Collectors.toList());
        // The repeated pull asks for page 2 again, so the empty answer did not advance the page
        // count.
        assertEquals("2", asked.get(asked.size() - 1).str("page"));
        assertEquals(gold, list.getAdapter().getItemCount());
    }

    /** The awards screen as the lobby's prize ticker opens it, once u has won n prizes; returns its pager. */
    private ViewPager awards(int n) {
        // Records n wins for the user in room 1, the i-th worth i.
        for (int i = 1; i <= n; i++) CoinPusherRoutes.winner(server.store, server.store.rooms.get(1), user, 0, "小奖", i, i);
        MainActivity main = Screens.start(user);
        View ticker = main.getSupportFragmentManager().findFragmentByTag("Main0").getView().findViewById(R.id.nearby_flipper);
        // The ticker on the home tab is filled once the wins have loaded; tapping it opens the
        // awards screen.
        idleUntil(() -> ((android.view.ViewGroup) ticker).getChildCount() > 0);
        tap(ticker);
        return TestSupport.follow(AwardsRecordAct.class).findViewById(R.id.vp_data);
    }

    @Test
    public void awardPagesThatComeBackWithoutAListAreAskedForAgain() {
        ViewPager pager = awards(11);
        // Tab 0 pages through the index of all wins, and tab 1 through the user's own list.
        GameServer.Route all = noListAfterPage1("game/winner/index"), own = noListAfterPage1("game/winner/lists");
        for (int i = 0; i < 2; i++) {
            RecyclerView list = page(pager, i);
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            loadMore(list);
            // With page 2 empty, both lists keep their first 10 rows.
            assertEquals(10, list.getAdapter().getItemCount());
        }
        server.route("game/winner/index", all);
        server.route("game/winner/lists", own);
        for (int i = 0; i < 2; i++) {
            loadMore(page(pager, i));
            // After the routes are restored, the next pull adds the eleventh win to each list.
            assertEquals(11, page(pager, i).getAdapter().getItemCount());
        }
    }

    @Test
    public void claimingAPrizeWithTwoPagesShownReloadsTheListFromPage1() {
        // Uses tab 1, the user's own wins, where each row has a claim button.
        RecyclerView list = page(awards(11), 1);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        loadMore(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        tap(row(list, 0).findViewById(R.id.tv_gen));
        idleUntil(() -> list.getAdapter().getItemCount() != 11);
        // Claiming reloads the list from page 1, so 11 rows drop back to 10 and row 0 shows as
        // claimed.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("已经奖励", text(row(list, 0), R.id.tv_gen));
    }

    @Test
    public void awardRecordsListEveryWinAndTheUsersOwnWhichHeClaimsOnce() {
        Store.User other = TestSupport.newUser();
        other.nickname = "幸运星星";
        CoinPusherRoutes.winner(server.store, server.store.rooms.get(1), other, 0, "大奖", 500, 500);
        CoinPusherRoutes.winner(server.store, server.store.rooms.get(1), user, 0, "小奖", 88, 88);
        MainActivity main = Screens.start(user);
        View ticker = main.getSupportFragmentManager().findFragmentByTag("Main0").getView().findViewById(R.id.nearby_flipper);
        // Two wins make two ticker entries.
        idleUntil(() -> ((android.view.ViewGroup) ticker).getChildCount() == 2);
        tap(ticker);
        AwardsRecordAct awards = TestSupport.follow(AwardsRecordAct.class);
        ViewPager pager = awards.findViewById(R.id.vp_data);
        // The other winner's four-character nickname is masked to its first character, two
        // asterisks and its last character.
        assertTrue(TestSupport.texts(row(page(pager, 0), 1)).containsAll(List.of("幸**星", "推币机1号", "大奖", "500分")));
        RecyclerView mineList = page(pager, 1);
        View own = row(mineList, 0);
        assertEquals(1, mineList.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(own).containsAll(List.of("推币机1号", "小奖", "88分", "88金币", "领取奖励")));
        tap(own.findViewById(R.id.tv_gen));
        idleUntil(() -> "已经奖励".equals(text(row(mineList, 0), R.id.tv_gen)));
        // A second tap on the claimed row must not send another reward request.
        tap(row(mineList, 0).findViewById(R.id.tv_gen));
        TestSupport.settle();
        assertEquals(1, calls(user, "game/winner/reward").size());
        assertEquals(88, Screens.earned(user, "推币机1号"));
        // The own-wins request carries the user's uid.
        assertEquals(String.valueOf(user.uid), calls(user, "game/winner/lists").get(0).str("uid"));
    }

    @Test
    public void messagesListTheServersNoticesAndATapOpensOneAndCountsItRead() {
        MainActivity main = Screens.start(user);
        View messages = main.getSupportFragmentManager().findFragmentByTag("Main0").getView().findViewById(R.id.lin_messagemanager);
        // Switching away and back makes the home tab reload its unread count.
        Screens.tab(main, 1);
        Screens.tab(main, 0);
        // The badge is taken from the parent FrameLayout once the messages entry sits inside one,
        // as its child at index 1.
        idleUntil(() -> messages.getParent() instanceof android.widget.FrameLayout);
        TextView badge = (TextView) ((android.view.ViewGroup) messages.getParent()).getChildAt(1);
        // Two unread notices are expected.
        idleUntil(() -> "2".equals(badge.getText().toString()));
        tap(messages);
        RecyclerView list = TestSupport.follow(MessageManagerAct.class).findViewById(R.id.ry_data);
        assertTrue(TestSupport.texts(row(list, 1)).containsAll(List.of("活动通知", "周末充值有礼")));
        tap(row(list, 1));
        WebFontAct page = TestSupport.follow(WebFontAct.class);
        assertTrue(TestSupport.texts(page.findViewById(R.id.title)).contains("活动通知"));
        assertTrue(shadowOf(web(page)).getLastLoadDataWithBaseURL().data.contains("周末充值可获额外赠送"));
        // Opening the notice fetches article 102.
        assertEquals("102", calls(user, "site/article/show").get(0).str("id"));
        Screens.tab(main, 1);
        Screens.tab(main, 0);
        // After the opened notice is counted as read, the badge shows one unread notice.
        idleUntil(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMessageRowRecycledFromOneWithoutImageShowsTheImageOfTheNext() {
        String img = server.putFile("cover.png", IMAGE);
        GameServer.Route own = route("site/article/index");
        // Wraps the original answer and adds an image to the second notice only.
        server.route("site/article/index", c -> {
            Map<?, ?> answer = (Map<?, ?>) own.handle(c);
            ((Map<String, Object>) ((List<?>) answer.get("data")).get(1)).put("image", img);
            return answer;
        });
        View home = Screens.tab(Screens.start(user), 0);
        RecyclerView list = open(home, R.id.lin_messagemanager, MessageManagerAct.class).findViewById(R.id.ry_data);
        // Row 0's notice has no image, so its cover starts out hidden.
        BaseViewHolder plain = (BaseViewHolder) list.getChildViewHolder(row(list, 0));
        assertEquals(View.GONE, plain.getView(R.id.iv_covor).getVisibility());
        ((MessageAdapter) list.getAdapter()).onBindViewHolder(plain, 1);
        assertEquals(View.VISIBLE, plain.getView(R.id.iv_covor).getVisibility());
    }

    @Test
    public void webPageShowsAnArticleAUrlAnAssetFileAndAnImage() {
        MainActivity main = Screens.start(user);
        String img = server.putFile("pic.png", IMAGE);
        // Each helper starts WebFontAct in one mode: HTML data, a URL, an asset file, or an image.
        WebFontAct.jump2WebFontAct(main, "文章", "<p>正文</p>");
        assertEquals("<p>正文</p>", shadowOf(web(TestSupport.follow(WebFontAct.class))).getLastLoadData().data);
        WebFontAct.jump2WebUrlAct(main, "网页", "https://www.example.com/");
        assertEquals("https://www.example.com/", shadowOf(web(TestSupport.follow(WebFontAct.class))).getLastLoadedUrl());
        WebFontAct.jump2WebFileAct(main, "文件", "rule.html");
        assertEquals("file:///android_asset/rule.html", shadowOf(web(TestSupport.follow(WebFontAct.class))).getLastLoadedUrl());
        WebFontAct.jump2WebImageAct(main, "图片", img);
        WebFontAct image = TestSupport.follow(WebFontAct.class);
        // Image mode hides the web view and shows iv_show in its place.
        assertEquals(View.GONE, web(image).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(com.android.commonui.R.id.iv_show).getVisibility());
        assertTrue(TestSupport.texts(image.findViewById(R.id.title)).contains("图片"));
    }
}
