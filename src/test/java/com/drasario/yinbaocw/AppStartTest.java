/*
 * Drives the launcher activity under Robolectric and checks where it sends the user, depending on
 * whether a login is stored. Each test resets shared state, builds SplAct, and follows the next
 * started activity with TestSupport.follow. It then prints the reached screen's class, visible
 * texts and screenshot path through report. With no token, the splash must finish and hand over to
 * LoginAct. With a token stored by TestSupport.storeLogin, it must reach MainActivity, set
 * UserInfoUtil.TOKEN and add all four tab fragments.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.drasario.yinbaocw.ui.activit.LoginAct;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.fragment.HomeFragment;
import com.drasario.yinbaocw.ui.fragment.PHFragment;
import com.drasario.yinbaocw.ui.fragment.PersonFragment;
import com.drasario.yinbaocw.ui.fragment.RechargeFragment;
import com.jaldador.netword.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: App + SplAct (the launcher) route to LoginAct or MainActivity. Also the README's start command:
 * it prints the screen reached and its texts and writes target/screenshots/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Resetting before every test keeps a token stored by one test from sending the next
        // test's splash straight to MainActivity.
        TestSupport.reset();
    }

    /**
     * Only prints and asserts nothing, so its output is for whoever reads the run; a failure to
     * write the screenshot surfaces as an exception from the calling test.
     */
    private static void report(Activity screen) throws Exception {
        System.out.println("Reached screen: " + screen.getClass().getName());
        System.out.println("Texts: " + TestSupport.texts(screen.getWindow().getDecorView()));
        System.out.println("Screenshot: " + TestSupport.screenshot(screen, screen.getClass().getSimpleName()).getAbsolutePath());
    }

    @Test
    public void withoutStoredTokenSplashOpensLogin() throws Exception {
        ActivityController<SplAct> spl = Robolectric.buildActivity(SplAct.class).setup();
        LoginAct login = TestSupport.follow(LoginAct.class);
        report(login);
        // The splash closes itself after starting LoginAct instead of staying behind it.
        assertTrue(spl.get().isFinishing());
    }

    @Test
    public void withStoredTokenSplashOpensMainWithItsFourTabs() throws Exception {
        String token = TestSupport.storeLogin(TestSupport.newUser());
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        report(main);
        assertEquals(token, UserInfoUtil.TOKEN);
        // Tags "Main0" to "Main3" are looked up by index, so this array's order must match the
        // order MainActivity tags its tabs; each tab must be both of the expected class and added.
        Class<?>[] tabs = {HomeFragment.class, PHFragment.class, RechargeFragment.class, PersonFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("Main" + i);
            assertTrue("tab " + i, tabs[i].isInstance(f) && f.isAdded());
        }
    }
}
