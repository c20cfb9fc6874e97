/*
 * Checks push setup: after TestSupport.reset the JPushInterface must have recorded init and debug
 * mode, and UserService must be among the services the application started. The test then runs
 * that service, logs a user in through SplAct to MainActivity, and waits until the user's uid is
 * recorded as the push alias.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drasario.yinbaocw.ipush.UserService;
import com.drasario.yinbaocw.ui.activit.SplAct;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

/** The push service: App's JPush calls start ipush.UserService, and HomeFragment binds the user's uid as alias. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Before
    public void setUp() {
        // Reset first, so the application's recorded start-up state belongs to this run.
        TestSupport.reset();
    }

    @Test
    public void appStartsThePushServiceAndHomeSetsTheUidAsAlias() {
        assertTrue(JPushInterface.isRecordedInit());
        assertTrue(JPushInterface.isRecordedDebugMode());
        Intent started;
        // Started services come out one at a time; the loop skips others until UserService,
        // failing if the queue runs out first.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("UserService was not started", started);
        } while (!UserService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(JPushInterface.USER_SERVICE_ACTION, started.getAction());
        // Runs the service through create and one start command, as the system would for the
        // intent it was given.
        UserService service = Robolectric.buildService(UserService.class, started).create().startCommand(0, 1).get();
        // onBind returning null means nothing can bind to the service; it only runs from start
        // commands.
        assertNull(service.onBind(started));
        assertFalse(shadowOf(service).isStoppedBySelf());

        Store.User u = TestSupport.newUser();
        TestSupport.storeLogin(u);
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(MainActivity.class);
        TestSupport.idleUntil(() -> String.valueOf(u.uid).equals(JPushInterface.getRecordedAlias()));
        // The sequence number recorded with the alias must be 2.
        assertEquals(2, JPushInterface.getRecordedAliasSequence());
    }
}
