/*
 * Part of the stand-in game server (see GameServer): the Mine tab: profile update, uploads, account deletion, feedback, welfare codes, bills, messages.
 */
package standin;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(GameServer s) {
    }
}
