/*
 * Keeps one WebSocket connection and passes messages through two queues, each drained by a
 * periodic task. Callers queue outgoing text with sendMsg, and a send task writes one queued
 * message to the socket every 10 ms. Incoming frames are queued by onMessage, and a read task
 * parses one every 10 ms with Gson and posts a matching event object on the default EventBus.
 * Opening the socket starts the ping, send and read tasks. A close with any code other than 1000
 * cancels them and reconnects on another thread. closeConnect tears everything down and clears the
 * singleton.
 */
package com.android.common_utils.socket;

import android.util.Log;

import com.android.common_utils.socket.bean.BarrageEvent;
import com.android.common_utils.socket.bean.ContractEndBus;
import com.android.common_utils.socket.bean.FailMsgEvent;
import com.android.common_utils.socket.bean.NotiiceEvent;
import com.android.common_utils.socket.bean.RewardBus;
import com.android.common_utils.socket.bean.SocketBean;
import com.android.common_utils.socket.bean.TbjCoinEvent;
import com.android.common_utils.socket.bean.TbjLockEvent;
import com.android.common_utils.socket.bean.TbjReserveBean;
import com.android.common_utils.socket.bean.UpRoomInfoEvent;
import com.android.common_utils.socket.bean.WoringBean;
import com.android.common_utils.socket.event.BindClientEvent;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;

public class WsUtils {

    /**
     * Gates the logging of sent messages, received messages and close events; connection errors
     * are logged whether or not it is set.
     */
    private static boolean isLog = true;
    /**
     * Created by getInstance. Building it opens a connection. closeConnect sets it back to null,
     * so the next getInstance builds a new client.
     */
    private static WsUtils wsUtils;
    private JWebSocketClient client;
    /**
     * Shared by the ping, send and read tasks. Whichever code creates it first sets the pool size:
     * 12 threads through getScheduledExecutor, or 16 through startCMDTask.
     */
    public static ScheduledExecutorService scheduledExecutor;
    private String TAG = "WsUtils";
    /**
     * Handles for the three periodic tasks. They are static, so reconnectWs, closeConnect and
     * startCMDTask can cancel the running set before another is scheduled.
     */
    private static ScheduledFuture pingTask;
    private static ScheduledFuture sendCmdTask;
    private static ScheduledFuture readCmdTask;

    // Filled on the socket and caller threads while the tasks below take from them, so each call
    // holds the list's lock; the send task holds it across its whole step.
    List<String> cmdList = Collections.synchronizedList(new ArrayList<>());
    List<String> readList = Collections.synchronizedList(new ArrayList<>());

    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null)
            scheduledExecutor = Executors.newScheduledThreadPool(12);
        return scheduledExecutor;
    }

    public static WsUtils getInstance() {
        if (wsUtils == null)
            wsUtils = new WsUtils();
        return wsUtils;
    }

    /**
     * Builds the client with overridden callbacks, then connects. Messages flow from onMessage
     * into readList, and onOpen starts the tasks that drain both queues.
     */
    public WsUtils() {
        // The system property ws.url points the socket elsewhere, e.g. at a server on this machine.
        URI uri = URI.create(System.getProperty("ws.url", "ws://203.0.113.10:20010"));
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Only queues the frame, so parsing and EventBus posting happen on the read task's
                // thread, not the socket thread.
                readList.add(message);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // Runs on the first open and again after every reconnect, so each successful
                // handshake gets a fresh set of tasks.
                startCMDTask();
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Log.e(TAG, "websocket连接错误：" + ex);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // Code 1000 is a normal closure and ends the connection. Any other code, such as
                // 1006 for a dropped link, starts reconnectWs.
                if (code != 1000)
                    reconnectWs();
                if (isLog)
                    Log.e(TAG, "websocket断开连接：" + "·code:" + code + "·reason:" + reason + "·remote:" + remote);
            }
        };
        client.setConnectionLostTimeout(110000);
        // connectBlocking waits for the handshake, so it runs on its own thread and the
        // constructor returns at once.
        new Thread() {
            public void run() {
                try {
                    if (client != null)
                        client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Only appends to the queue. The send task writes the message later, in FIFO order and only
     * while the socket is open. Messages queued before the first open wait until onOpen starts
     * that task.
     */
    public void sendMsg(String cmd) {
        if (client == null) WsUtils.getInstance();
        cmdList.add(cmd);
    }

    /**
     * Cancels the old tasks before reconnecting so they stop polling the closed client.
     * reconnectBlocking waits for a new handshake on a separate thread, off the close callback.
     * Messages still in cmdList stay queued and go out once onOpen restarts the tasks.
     */
    private void reconnectWs() {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (pingTask != null) {
                        pingTask.cancel(true);
                        pingTask = null;
                    }
                    if (sendCmdTask != null) {
                        sendCmdTask.cancel(true);
                        sendCmdTask = null;
                    }
                    if (readCmdTask != null) {
                        readCmdTask.cancel(true);
                        readCmdTask = null;
                    }

                    if (client != null)
                        client.reconnectBlocking();
                    else
                        WsUtils.getInstance();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Closes the socket, which sends code 1000 and so does not trigger a reconnect. It then
     * cancels the tasks and stops the executor. The finally block clears client and the singleton
     * even if a step throws, so the next getInstance starts over. Anything still queued is dropped
     * along with this instance.
     */
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
            if (pingTask != null) {
                pingTask.cancel(true);
                pingTask = null;
            }
            if (sendCmdTask != null) {
                sendCmdTask.cancel(true);
                sendCmdTask = null;
            }
            if (readCmdTask != null) {
                readCmdTask.cancel(true);
                readCmdTask = null;
            }
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
            wsUtils = null;
        }
    }

    /**
     * Cancels any tasks left from an earlier open before scheduling new ones, so only one set of
     * tasks drains the queues at a time.
     */
    private void startCMDTask() {
        if (scheduledExecutor == null)
            scheduledExecutor = Executors.newScheduledThreadPool(16);

        if (pingTask != null) {
            pingTask.cancel(true);
            pingTask = null;
        }
        if (sendCmdTask != null) {
            sendCmdTask.cancel(true);
            sendCmdTask = null;
        }
        if (readCmdTask != null) {
            readCmdTask.cancel(true);
            readCmdTask = null;
        }

        // Queues a ping right away and then every 10 seconds. It goes through cmdList like any
        // other message, so it waits behind messages already queued.
        pingTask = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendMsg("{\"type\":\"ping\"}");
            }
        }, 0, 10 * 1000, TimeUnit.MILLISECONDS);

        // Sends at most one message per 10 ms tick, about 100 per second. It peeks at index 0 and
        // removes the message only after send returns.
        sendCmdTask = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                synchronized (cmdList) {
                    // An empty queue or a closed socket ends the tick with the queue unchanged, so
                    // the message is tried again on a later tick.
                    if (cmdList.size() == 0 || !client.isOpen())
                        return;
                    String sendCmd = cmdList.get(0);
                    if (isLog)
                        Log.e(TAG, "^_^Websocket发送的消息：-----------------------------------^_^" + sendCmd);
                    client.send(sendCmd);
                    cmdList.remove(0);
                }
            }
        }, 0, 10, TimeUnit.MILLISECONDS);

        // Handles one received message per 10 ms tick, oldest first.
        readCmdTask = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (readList.size() == 0 || !client.isOpen())
                    return;
                String readCmd = readList.get(0);
                // Any exception from JSON parsing, a null field or an integer conversion is caught
                // silently. The message is still removed below, so a bad message is dropped rather
                // than retried.
                try {
                    // The plain text Heartbeat is skipped without parsing.
                    if (!readCmd.equals("Heartbeat")) {
                        if (isLog)
                            Log.e(TAG, "websocket收到消息：" + readCmd);

                        SocketBean socketBean = new Gson().fromJson(readCmd, SocketBean.class);
                        // The status is checked before the type, so a fail status produces
                        // FailMsgEvent whatever the type.
                        if (socketBean.getStatues().equals("fail")) {
                            EventBus.getDefault().post(new FailMsgEvent(socketBean.getMessage()));
                        } else if ("connect".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new BindClientEvent(socketBean.getClient_id()));
                        } else if ("game".equals(socketBean.getType())) {
                            // Position arrives as text and is parsed to int, for example "3"
                            // becomes 3. Non-numeric text throws and drops the message.
                            EventBus.getDefault().post(new UpRoomInfoEvent().setPosition(Integer.parseInt(socketBean.getPosition())).setPlay_uid(socketBean.getPlay_uid())
                                    .setReserve_uid(socketBean.getReserve_uid()).setIs_game(socketBean.getIs_game()));
                        } else if ("reserve".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new TbjReserveBean(socketBean.getCount(), socketBean.getUid()).setPosition(Integer.parseInt(socketBean.getPosition())));
                        } else if ("coin".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new TbjCoinEvent(socketBean.getIntegral_total(), socketBean.getGold(), socketBean.getIntegral_win()));
                        } else if ("lock".equals(socketBean.getType())) {
                            // For lock messages the status string is parsed into the event's int
                            // status, for example "1" becomes 1.
                            EventBus.getDefault().post(new TbjLockEvent(socketBean.getUid(), socketBean.getSecond(), Integer.parseInt(socketBean.getStatues())).setRoom_id(socketBean.getRoom_id()));
                        } else if ("barrage".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new BarrageEvent(socketBean.getBarrage_type(), socketBean.getNickname(), socketBean.getAvatar(), socketBean.getContent(), socketBean.getImgage()));
                        } else if ("contract".equals(socketBean.getType())) {
                            // Reuses TbjLockEvent with a fixed status of -1, which sets contract
                            // messages apart from lock messages that carry a parsed status.
                            EventBus.getDefault().post(new TbjLockEvent(socketBean.getUid(), socketBean.getSecond(), -1).setRoom_id(socketBean.getRoom_id()));//开始签约
                        } else if ("reward".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new RewardBus(socketBean.getStatues()));//奖品
                        } else if ("contract_end".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new ContractEndBus(socketBean.getTitle(), socketBean.getCoin(), socketBean.getIntegral(), socketBean.getContent()));//签约结束
                        } else if ("fix".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new WoringBean(socketBean.getUid(), socketBean.getRoom_id(), socketBean.getContent(), socketBean.getTime()));//跑马灯
                        } else if ("notice".equals(socketBean.getType())) {
                            EventBus.getDefault().post(new NotiiceEvent(socketBean.getTitle(), socketBean.getInfo()));
                        }
                    }
                } catch (Exception ignored) {
                }
                // Removes the message whether it matched a type, was skipped or failed, so unknown
                // types are discarded without any event.
                readList.remove(0);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }
}
