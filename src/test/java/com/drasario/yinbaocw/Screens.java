package com.drasario.yinbaocw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.ui.activit.SplAct;
import com.jaldador.netword.utils.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.GameServer;
import standin.Store;

/** Steps the task, VIP, points and invitation tests share: the app from its start, tabs, taps and list rows. */
final class Screens {

    private Screens() {
    }

    /** The app started with u's stored login, on the main screen once u's info has arrived. */
    static MainActivity start(Store.User u) {
        TestSupport.storeLogin(u);
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        TestSupport.idleUntil(() -> UserInfoUtil.getUserInfoBean() != null);
        return main;
    }

    /** Taps tab i (0 lobby, 3 Mine) and returns its fragment's view. */
    static View tab(MainActivity main, int i) {
        tap(((ViewGroup) main.findViewById(R.id.lin_tab)).getChildAt(i));
        return main.getSupportFragmentManager().findFragmentByTag("Main" + i).getView();
    }

    /** A user's tap, unhurried (TimeClickUtils drops taps within a second of the last one). */
    static void tap(View v) {
        TestSupport.forgetLastTap();
        if (!v.isEnabled()) throw new AssertionError("tapped a disabled view");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps view id under root and follows the screen it opens. */
    static <T extends Activity> T open(View root, int id, Class<T> next) {
        tap(root.findViewById(id));
        return TestSupport.follow(next);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        return open(from.getWindow().getDecorView(), id, next);
    }

    /** Row i of a list, once the list shows it. */
    static View row(RecyclerView list, int i) {
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The calls u's app made to path, oldest first (the stand-in is shared by the tests). */
    static List<GameServer.Call> calls(Store.User u, String path) {
        List<GameServer.Call> out = new ArrayList<>();
        for (GameServer.Call c : TestSupport.server().calls(path)) if (c.user == u) out.add(c);
        return out;
    }

    /** Gold the stand-in paid u under titles starting with title (his ledger). */
    static int earned(Store.User u, String title) {
        int sum = 0;
        synchronized (u.ledger) {
            for (Map<String, Object> e : u.ledger) {
                if ("gold".equals(e.get("coin_type")) && String.valueOf(e.get("title")).startsWith(title)) sum += (Integer) e.get("coins");
            }
        }
        return sum;
    }

    /** A finished game in u's records, as the game paths keep them (today, with the points it won). */
    static void played(Store.User u, int integral) {
        Map<String, Object> play = new HashMap<>();
        play.put("room_title", "推币机1号");
        play.put("created_at", Store.now());
        play.put("gold", 0);
        play.put("integral", integral);
        u.plays.add(play);
    }
}
