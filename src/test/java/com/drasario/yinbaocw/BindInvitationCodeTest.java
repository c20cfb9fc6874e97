/*
 * Opens the invitation-code screen for a user already logged in through the splash, then submits
 * codes and checks the toasts, the server's call log and the Store records. setUp clears the call
 * log after reset, so counts on "user/user/superior" include only this test's requests. Binding
 * another user's code sets the caller's superiorCode, shows a toast, finishes the screen and opens
 * MainActivity. A blank code never reaches the server. The user's own code gets an error toast and
 * binds nothing. Skip opens MainActivity and leaves the screen open.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.drasario.yinbaocw.ui.activit.BindInvitationCodeAct;
import com.drasario.yinbaocw.ui.activit.SplAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Store;

/** The inviter-code screen, which nothing in the app opens: started as an intent by a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class BindInvitationCodeTest {

    private GameServer server;
    private Store.User me;
    private BindInvitationCodeAct act;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        server.calls.clear();
        // granted, so MainActivity asks for no permission (a start of the system's dialog)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Kept as a field so assertions can read superiorCode from the same Store.User object that
        // the server's bind updates.
        me = TestSupport.newUser();
        TestSupport.storeLogin(me);
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        // The intent uses the MainActivity instance as its context; the screen is started
        // directly, not reached by a tap.
        act = Robolectric.buildActivity(BindInvitationCodeAct.class, new Intent(main, BindInvitationCodeAct.class)).setup().get();
    }

    private void submit(String code) {
        ((EditText) act.findViewById(R.id.ed_invite_code)).setText(code);
        // LoginTest.tap also idles the main looper, so the click's work has run before the caller
        // asserts.
        LoginTest.tap(act, R.id.tv_next);
    }

    @Test
    public void bindingAnInviterCodeRecordsTheInviterAndOpensMain() {
        assertTrue(TestSupport.texts(act.getWindow().getDecorView()).contains("绑定邀请码"));
        Store.User inviter = TestSupport.newUser();
        // The spaces around the code are typed in on purpose: the check that the server received
        // the bare code shows the screen trims input before sending it.
        submit(" " + inviter.inviteCode + " ");
        TestSupport.follow(MainActivity.class);

        assertEquals(inviter.inviteCode, me.superiorCode);
        assertEquals(inviter.inviteCode, server.calls("user/user/superior").get(0).str("code"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void emptyOrUnknownCodeBindsNothingAndSkipOpensMain() {
        // Whitespace-only input counts as empty, so the screen only toasts, and the zero count
        // shows no bind request was made.
        submit("  ");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("user/user/superior").size());

        submit(me.inviteCode);
        // The user's own code does reach the server and comes back as an error, so the test waits
        // for the toast instead of asserting at once.
        TestSupport.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(me.superiorCode);

        LoginTest.tap(act, R.id.skip);
        TestSupport.follow(MainActivity.class);
        // Unlike a successful bind, skip opens MainActivity without finishing this screen.
        assertFalse(act.isFinishing());
        assertNull(me.superiorCode);
    }
}
