/*
 * Each test logs a fresh user in through a token in preferences, launches from SplAct into
 * MainActivity and follows the prompts the lobby raises one after another. It reads dialogs,
 * toasts and the calls GameServer recorded for that user. The static LobbyRoutes tables, set
 * before launch, decide which prompts appear.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.drasario.yinbaocw.weight.UpAppVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import standin.GameServer;
import standin.LobbyRoutes;
import standin.Store;

/** HomeFragment's chain after the user's info: version check, daily sign-in, real-name prompt, continuous recharge. */
@RunWith(RobolectricTestRunner.class)
public class StartupPromptsTest {

    private GameServer server;
    private Store.User user;

    /**
     * The server is reset first because newUser creates the user in the new server's store;
     * storeLogin then lets SplAct find a token.
     */
    @Before
    public void setUp() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        TestSupport.storeLogin(user);
    }

    /**
     * The tests write into the static LobbyRoutes.RELEASE and CONFIG maps, so the defaults are
     * restored before another test runs.
     */
    @After
    public void tearDown() {
        LobbyRoutes.defaults();
    }

    private void start() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(MainActivity.class);
    }

    private List<GameServer.Call> calls(String path) {
        // The server records every user's calls; this keeps those made as this test's user, in the
        // order server.calls returns.
        return server.calls(path).stream().filter(c -> c.user == user).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Waits, up to idleUntil's default of 30 s, until the newest dialog is of the wanted type
        // and showing.
        TestSupport.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    private static void tap(View v) throws Exception {
        // Without clearing the last tap time, TimeClickUtils would drop a tap that comes within a
        // second of the previous one.
        TestSupport.forgetLastTap();
        v.performClick();
    }

    @Test
    public void newerVersionOffersTheUpdateThenSignInThenRealNamePrompt() throws Exception {
        LobbyRoutes.RELEASE.put("code", 2);
        LobbyRoutes.RELEASE.put("version", "1.1");
        LobbyRoutes.RELEASE.put("summary", "修复已知问题");
        start();
        UpAppVersionDialog update = dialog(UpAppVersionDialog.class);
        List<String> texts = TestSupport.texts(update.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("v1.1") && texts.contains("修复已知问题") && texts.contains("关闭"));
        // The chain waits on the update dialog: no sign-in has been sent yet.
        assertTrue(calls("user/sign/store").isEmpty());
        // The update button opens the download URL, and the server holds the file under that name.
        update.findViewById(R.id.tv_next).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/files/yinbaocw-1.1.apk"));
        assertNotNull(server.getFile("yinbaocw-1.1.apk"));

        // Closing the dialog resumes the chain: sign-in credits 10 gold with a daily sign-in
        // ledger entry, then the real-name dialog opens.
        update.findViewById(R.id.iv_dissmiss).performClick();
        AutonymDialog autonym = dialog(AutonymDialog.class);
        assertEquals(10, user.gold);
        assertEquals("每日签到", user.ledger.get(0).get("title"));

        ((EditText) autonym.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) autonym.findViewById(R.id.ed_card)).setText("110101199003071234");
        // The first number is refused: an error toast, the dialog stays open and the status stays
        // 0.
        tap(autonym.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(autonym.isShowing());
        assertEquals(0, user.authStatus);

        ((EditText) autonym.findViewById(R.id.ed_card)).setText("110101199003071233");
        tap(autonym.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> !autonym.isShowing());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.authStatus);
        assertEquals("张三", user.trueName);
        // get(1) is the second auth call, so the refused attempt also reached the server, and the
        // retry sent the corrected number.
        assertEquals("110101199003071233", calls("user/auth/infov2").get(1).str("id_card"));
    }

    @Test
    public void aCompulsoryUpdateCannotBeClosed() {
        LobbyRoutes.RELEASE.put("code", 2);
        // With show_android at 1 the update is compulsory and its close icon is hidden.
        LobbyRoutes.CONFIG.put("show_android", "1");
        start();
        assertEquals(View.GONE, dialog(UpAppVersionDialog.class).findViewById(R.id.iv_dissmiss).getVisibility());
    }

    @Test
    public void aVerifiedUserOnTheCurrentVersionGoesOnToTheContinuousRechargeOffer() {
        user.authStatus = 1;
        user.trueName = "李四";
        user.idCard = "11010119900307123X";
        start();
        // A verified user on the current release gets neither the update nor the real-name dialog;
        // the chain goes on to the recharge call.
        TestSupport.idleUntil(() -> !calls("market/charge/continuous").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpAppVersionDialog);
        assertEquals(1, calls("user/sign/store").size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AutonymDialog);
    }

    @Test
    public void signInIsOncePerDayAndARefusedSignInEndsTheChain() {
        // A sign-in date of today makes the sign-in fail with the already-signed toast: no gold,
        // and the chain stops before the real-name prompt.
        user.extra.put("signDate", LocalDate.now().toString());
        user.extra.put("signStreak", 1);
        start();
        TestSupport.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.gold);
        assertEquals(0, autonymPrompts());

        // Clearing the date and relaunching on the same server lets the sign-in succeed, followed
        // by the prompt.
        user.extra.clear();
        TestSupport.closeApp();
        start();
        TestSupport.idleUntil(() -> autonymPrompts() == 1);
        assertEquals(10, user.gold);
        TestSupport.closeApp();
        // A third launch on the signed day still reaches the prompt, and two sign-in calls over
        // three launches show it did not sign in again.
        start();
        TestSupport.idleUntil(() -> autonymPrompts() == 2);
        assertEquals(2, calls("user/sign/store").size());
    }

    private static long autonymPrompts() {
        // Counts the dialogs shown during the whole test, across relaunches, so each prompt raises
        // it by one.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AutonymDialog).count();
    }
}
