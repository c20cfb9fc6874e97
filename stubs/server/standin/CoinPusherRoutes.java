/*
 * Part of the stand-in game server (see GameServer): the coin-pusher room: look, show, start/stop, reserve, lock, charter list, barrage list, faults, winners, and its socket messages.
 */
package standin;

final class CoinPusherRoutes {

    private CoinPusherRoutes() {
    }

    static void register(GameServer s) {
    }
}
