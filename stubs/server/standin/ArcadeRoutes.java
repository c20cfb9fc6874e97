/*
 * Part of the stand-in game server (see GameServer): the arcade machine: seats, screenshot upload, totals, and the jj_control socket messages.
 */
package standin;

final class ArcadeRoutes {

    private ArcadeRoutes() {
    }

    static void register(GameServer s) {
    }
}
