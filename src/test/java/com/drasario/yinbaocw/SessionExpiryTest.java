/*
 * Checks that a token the server rejects finishes the open screens and leads to LoginAct. The
 * first test logs in, waits for MainActivity's start-up requests and dialog, then ends the token
 * and opens an invite screen from the Mine tab. The second sets UserInfoUtil.TOKEN directly to
 * malformed, unknown and ended values and submits an invitation code with each.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drasario.yinbaocw.ui.activit.BindInvitationCodeAct;
import com.drasario.yinbaocw.ui.activit.LoginAct;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.fragment.person.BindIncentiveAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.jaldador.netword.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** A session the server no longer accepts sends the user back to the login screen from the screen that is open. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private GameServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        // Cleared so the call counts below see only this test's requests.
        server.calls.clear();
        // granted, so MainActivity asks for no permission (a start of the system's dialog)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void endedSessionSendsUserFromAnOpenScreenBackToLogin() {
        String token = TestSupport.storeLogin(TestSupport.newUser());
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        // the ends of its two start-up chains: level -> recharge config; version -> sign-in -> real-name prompt
        TestSupport.idleUntil(() -> server.calls("market/charge/config").size() == 1 && ShadowDialog.getLatestDialog() instanceof AutonymDialog);
        // Ended only after start-up is done, so a later request, not a start-up one, meets the
        // rejection.
        server.store.endedTokens.add(token);

        ((ViewGroup) main.findViewById(R.id.lin_tab)).getChildAt(3).performClick();
        main.findViewById(R.id.lin_bind_incentive).performClick();
        // BindIncentiveAct opens first; its rejected request then leads on to LoginAct.
        BindIncentiveAct bind = TestSupport.follow(BindIncentiveAct.class);
        TestSupport.follow(LoginAct.class);

        // Both the invite screen and the main screen underneath are finishing.
        assertTrue(bind.isFinishing() && main.isFinishing());
        // The check_invite call is recorded with no user, since the ended token matches no
        // session.
        assertNull(server.calls("user/user/check_invite").get(0).user);
    }

    @Test
    public void malformedUnknownAndEndedTokensAllLeadToLogin() {
        String ended = TestSupport.storeLogin(TestSupport.newUser());
        server.store.endedTokens.add(ended);
        for (String token : new String[]{"not-a-token", "0123456789abcdef0123456789abcdef", ended}) {
            // Set directly, skipping login, so each request carries exactly this token.
            UserInfoUtil.TOKEN = token;
            BindInvitationCodeAct screen = Robolectric.buildActivity(BindInvitationCodeAct.class).setup().get();
            ((EditText) screen.findViewById(R.id.ed_invite_code)).setText("ABC");
            LoginTest.tap(screen, R.id.tv_next);
            TestSupport.follow(LoginAct.class);
            assertTrue(token, screen.isFinishing());
        }
        // One superior request per token, three in all.
        assertEquals(3, server.calls("user/user/superior").size());
    }
}
