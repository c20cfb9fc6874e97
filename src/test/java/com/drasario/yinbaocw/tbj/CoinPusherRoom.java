package com.drasario.yinbaocw.tbj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.google.gson.Gson;
import com.jaldador.netword.bean.GameRoomBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import standin.CoinPusherRoutes;
import standin.GameServer;
import standin.Store;

/** Shared by the coin-pusher room tests: a logged-in player who opens room 1 from the app's start, and a second player. */
final class CoinPusherRoom {

    final GameServer server = TestSupport.reset();
    final Store.Room room = server.store.rooms.get(1);
    final Store.User me = TestSupport.newUser();
    ActivityController<TBJGameAct> game;
    MainActivity main;
    private final List<WebSocketClient> sockets = new ArrayList<>();

    CoinPusherRoom() {
        CoinPusherRoutes.reset(room);
        server.calls.clear();
        server.socket.received.clear();
        // Robolectric's MediaPlayer.create gives null for a source it has no MediaInfo for: the room's music needs one,
        // long enough that the looped music doesn't end while a test moves the clock on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        me.gold = 1000;
        // signed in today on this phone and verified: the main screen's start-up chain changes no gold, opens no prompt
        RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).edit()
                .putString(TestSupport.signInKey(me), "true").commit();
        me.authStatus = 1;
        me.avatar = "http://127.0.0.1/avatar/" + me.uid + ".png";
    }

    /** SplAct -> MainActivity (socket bound) -> the room, until its info is shown. */
    TBJGameAct open() {
        TestSupport.storeLogin(me);
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
        TestSupport.idleUntil(() -> me.clientId != null);
        return enter();
    }

    /** Opens room 1 from the main screen, until its info is shown. */
    TBJGameAct enter() {
        GameRoomBean.DataDTO dto = new Gson().fromJson("{\"id\":1,\"title\":\"推币机1号\",\"status\":1}", GameRoomBean.DataDTO.class);
        main.startActivity(new Intent(main, TBJGameAct.class).putExtra("data", dto));
        // the system's part: the covered main screen's window goes invisible (its prize flipper stops)
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        game = Robolectric.buildActivity(TBJGameAct.class, next).setup();
        TestSupport.idleUntil(() -> "推币机1号".equals(text(com.drasario.yinbaocw.R.id.tv_room_name)));
        return game.get();
    }

    String text(int id) {
        return ((TextView) game.get().findViewById(id)).getText().toString();
    }

    void tap(int id) {
        View v = game.get().findViewById(id);
        v.performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** Another player's app calling the server. */
    Map<?, ?> call(Store.User u, String path, String json) throws Exception {
        return TestSupport.call(u, path, json);
    }

    /** Another player's socket, bound to u as his app binds it; returns the messages it receives. */
    List<Map<?, ?>> listen(Store.User u) throws Exception {
        List<Map<?, ?>> got = new CopyOnWriteArrayList<>();
        WebSocketClient ws = new WebSocketClient(URI.create(server.wsUrl())) {
            @Override
            public void onOpen(ServerHandshake h) {
            }

            @Override
            public void onMessage(String text) {
                got.add(new Gson().fromJson(text, Map.class));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        sockets.add(ws);
        ws.connectBlocking();
        TestSupport.idleUntil(() -> !got.isEmpty());
        call(u, "user/info/client", "{\"client_id\":\"" + got.get(0).get("client_id") + "\"}");
        return got;
    }

    /** The system's part once the room finished: pause, stop and destroy it. */
    void destroy() {
        game.pause().stop().destroy();
        game = null;
    }

    void close() {
        if (game != null) destroy();
        for (WebSocketClient ws : sockets) ws.close();
        CoinPusherRoutes.reset(room);
    }
}
