/*
 * Part of the stand-in game server (see GameServer): tasks, sign-in list, VIP levels, points exchange and invitations.
 */
package standin;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(GameServer s) {
    }
}
