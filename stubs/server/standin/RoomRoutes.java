/*
 * Part of the stand-in game server (see GameServer): game/ paths (rooms, seats, plays, locks, winners).
 */
package standin;

final class RoomRoutes {

    private RoomRoutes() {
    }

    static void register(GameServer s) {
    }
}
