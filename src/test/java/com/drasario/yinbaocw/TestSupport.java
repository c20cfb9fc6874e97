package com.drasario.yinbaocw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common_utils.socket.WsUtils;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.utils.TimeClickUtils;
import com.google.gson.Gson;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import standin.Store;

/**
 * Shared by the tests: starts the stand-in server once, points the app's settings at it, runs the main looper until a
 * condition holds, follows the screens the app starts and resets the app's static state between tests.
 */
public final class TestSupport {

    private static GameServer server;
    /** The socket port of the first server: every later one serves it too, so a socket that reconnects finds one. */
    private static int wsPort;

    private TestSupport() {
    }

    /** The stand-in server of the running test, started on first use; api.base.url and ws.url point the app at it. */
    public static synchronized GameServer server() {
        if (server == null) {
            try {
                server = new GameServer().start(0, wsPort);
                wsPort = server.socket.getPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("ws.url", server.wsUrl());
        }
        RetrofitUtils.baseUrl = server.baseUrl();
        return server;
    }

    /**
     * Call in @Before, after the Application was created: undoes what earlier tests left in static state and starts
     * a fresh stand-in server, so no test sees another's users, rooms or calls.
     */
    public static GameServer reset() {
        closeApp();
        synchronized (TestSupport.class) {
            if (server != null) server.stop();
            server = null;
        }
        GameServer s = server();
        // a socket of the last test that still reconnects reaches the new server: it is closed normally, so it stops
        for (int i = 0, opens = -1; opens != s.socket.opens() || wsInstance() != null || s.socket.openConnections() > 0; i++) {
            if (i == 100) throw new IllegalStateException("a socket of the app keeps reconnecting");
            opens = s.socket.opens();
            closeSocket();
            s.socket.closeAll();
            pause(300);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return s;
    }

    /** The app closed as between two launches: its calls settled, its screens, socket and static state gone. */
    public static void closeApp() {
        if (server != null) settle();
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        if (h != null && h.getClass().getName().startsWith("com.tencent.bugly")) {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        closeSocket();
        UserInfoUtil.clearUserInfo();
        UserInfoUtil.TOKEN = null;
        forgetLastTap(); // the clock starts again with each test
        // ButterKnife turns taps back on from a message the last test's looper may not have run
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (Activity a : new ArrayList<>(ActivityManager.getActivityList())) a.finish();
        ActivityManager.getActivityList().clear();
        clearEventBus();
    }

    /**
     * Runs the app until it has made no call for 300 ms (chains such as user info -> level -> recharge config), so
     * that none of its steps reaches the next test's server without a login. reset() does it for the last test.
     */
    public static void settle() {
        long[] quiet = {System.currentTimeMillis()};
        int[] seen = {-1};
        idleUntil(() -> {
            int n = server.calls.size();
            if (n != seen[0]) {
                seen[0] = n;
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 300;
        });
    }

    /** Forgets the last tap, as a user who waits before the next one (TimeClickUtils drops taps within a second). */
    public static void forgetLastTap() {
        ReflectionHelpers.setStaticField(TimeClickUtils.class, "lastClickTime", 0L);
    }

    /** The key under which the app marks u's sign-in of today (prefs base_ui): uid, then year/month/day unpadded. */
    public static String signInKey(Store.User u) {
        java.time.LocalDate d = java.time.LocalDate.now();
        return u.uid + "" + d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    /**
     * Closes the app's socket: first its timers on the socket's executor (one that sends while the socket closes opens
     * another), then the socket there is (getInstance() alone would open a new one, e.g. after a logout closed it) and
     * any that its closing starts: WsUtils reconnects a socket that closes before it was open.
     */
    private static void closeSocket() {
        if (WsUtils.scheduledExecutor != null) {
            WsUtils.scheduledExecutor.shutdownNow();
            try {
                WsUtils.scheduledExecutor.awaitTermination(2, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (int i = 0; i < 5 && wsInstance() != null; i++) {
            WebSocketClient client = (WebSocketClient) ReflectionHelpers.getField(wsInstance(), "client");
            WsUtils.getInstance().closeConnect();
            long end = System.nanoTime() + 5_000_000_000L;
            while (client != null && !client.isClosed() && System.nanoTime() < end) {
                client.close(); // a socket still connecting ignores close(): close it again once it is open
                pause(10);
            }
            pause(300);
        }
        if (WsUtils.scheduledExecutor != null) {
            WsUtils.scheduledExecutor.shutdownNow();
            WsUtils.scheduledExecutor = null;
        }
    }

    private static Object wsInstance() {
        return ReflectionHelpers.getStaticField(WsUtils.class, "wsUtils");
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void clearEventBus() {
        EventBus bus = EventBus.getDefault();
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            ((Map<?, ?>) ReflectionHelpers.getField(bus, name)).clear();
        }
        // Robolectric drops the main looper's messages at a test's end: a main-thread poster whose message was
        // dropped stays active and delivers no event posted from another thread (the socket's) again
        Object poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
        synchronized (poster) {
            Object queue = ReflectionHelpers.getField(poster, "queue");
            while (ReflectionHelpers.callInstanceMethod(queue, "poll") != null) ; // events for the closed app's subscribers
            ReflectionHelpers.setField(poster, "handlerActive", false);
        }
    }

    /** A new user of the stand-in server with a phone number, as a phone login would create him. */
    public static Store.User newUser() {
        Store.User u = server().store.newUser();
        u.mobile = "138" + String.format("%08d", u.uid);
        return u;
    }

    /** Stores a fresh token of u where the app keeps it after a login (prefs "token"), as SplAct finds it. */
    public static String storeLogin(Store.User u) {
        String token = server().store.newToken(u);
        RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).edit().putString("token", token).commit();
        return token;
    }

    /** Another player's app calling the stand-in server as u; returns the answer's envelope. */
    public static Map<?, ?> call(Store.User u, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + server().store.newToken(u));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
    }

    /** Runs the main looper until cond holds; fails after timeoutMs. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            pause(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleUntil(BooleanSupplier cond) {
        idleUntil(cond, 30000);
    }

    /** Waits for the next screen the app starts and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent[] next = new Intent[1];
        // an intent without a component is a system screen (e.g. the permission dialog): not a screen of the app
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** The texts of the visible TextViews (buttons and edits included) under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            CharSequence hint = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && hint != null) out.add("[" + hint + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A user's drag on the list's refresh layout, from fraction `from` of its height to `to`. */
    public static void drag(View smart, float from, float to) {
        float x = smart.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, to, to};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(0, i * 50L, actions[i], x, ys[i] * smart.getHeight(), 0);
            smart.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
