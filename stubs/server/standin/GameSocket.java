/*
 * Part of the stand-in game server (see GameServer): the WebSocket side, speaking the message types of
 * com.android.common_utils.socket.WsUtils. Every message it sends carries "statues" (WsUtils reads it first).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class GameSocket {

    /** Answers one incoming message type; conn is the sender, msg the parsed JSON. */
    public interface Handler {
        void handle(WebSocket conn, Map<String, Object> msg);
    }

    private final GameServer server;
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<WebSocket, String> clientIds = new ConcurrentHashMap<>();
    /** Every message received, oldest first, so a test can see what the app sent. */
    public final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger opens = new AtomicInteger();
    private WebSocketServer ws;

    GameSocket(GameServer server) {
        this.server = server;
    }

    public GameSocket on(String type, Handler handler) {
        handlers.put(type, handler);
        return this;
    }

    void open(int port) {
        CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                opens.incrementAndGet();
                String clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                clientIds.put(conn, clientId);
                Map<String, Object> hello = message("connect");
                hello.put("client_id", clientId);
                conn.send(gson.toJson(hello));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                clientIds.remove(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                Map<String, Object> msg;
                try {
                    msg = gson.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                } catch (RuntimeException e) {
                    return;
                }
                if (msg == null) return;
                if ("ping".equals(msg.get("type"))) {
                    conn.send("Heartbeat");
                    return;
                }
                received.add(msg);
                Handler h = handlers.get(String.valueOf(msg.get("type")));
                if (h != null) h.handle(conn, msg);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getPort() {
        return ws.getPort();
    }

    /** Stops serving; open connections get a normal close first, so no client takes the stop for a drop and reconnects. */
    void close() {
        closeAll();
        try {
            if (ws != null) ws.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes every open connection normally: WsUtils doesn't reconnect after code 1000. */
    public void closeAll() {
        for (WebSocket c : clientIds.keySet()) c.close(1000, "server stopped");
    }

    /** Number of connections opened since the start. */
    public int opens() {
        return opens.get();
    }

    /** A new outgoing message of the given type with "statues" set. */
    public static Map<String, Object> message(String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("statues", "success");
        return m;
    }

    /** The "fail" answer WsUtils turns into a FailMsgEvent. */
    public void fail(WebSocket conn, String text) {
        Map<String, Object> m = message("fail");
        m.put("statues", "fail");
        m.put("message", text);
        conn.send(gson.toJson(m));
    }

    public void send(WebSocket conn, Map<String, Object> msg) {
        conn.send(gson.toJson(msg));
    }

    /** Sends to every open connection. */
    public void broadcast(Map<String, Object> msg) {
        String text = gson.toJson(msg);
        for (WebSocket c : clientIds.keySet()) if (c.isOpen()) c.send(text);
    }

    /** Sends to the connections whose client id the given users bound with user/info/client. */
    public void sendTo(Iterable<Store.User> users, Map<String, Object> msg) {
        String text = gson.toJson(msg);
        for (Store.User u : users) {
            for (Map.Entry<WebSocket, String> e : clientIds.entrySet()) {
                if (e.getValue().equals(u.clientId) && e.getKey().isOpen()) e.getKey().send(text);
            }
        }
    }

    /** The user who bound this connection's client id, or null. */
    public Store.User userOf(WebSocket conn) {
        String id = clientIds.get(conn);
        if (id == null) return null;
        for (Store.User u : server.store.users.values()) if (id.equals(u.clientId)) return u;
        return null;
    }

    /** Whether the connection given this client id is still open. */
    public boolean isOpen(String clientId) {
        return clientIds.containsValue(clientId);
    }

    /** Number of connections open now. */
    public int openConnections() {
        return clientIds.size();
    }
}
