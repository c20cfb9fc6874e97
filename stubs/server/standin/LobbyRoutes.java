/*
 * Part of the stand-in game server (see GameServer): the lobby and main screen: banners, prize ticker, room list, app version, config, daily sign-in, real-name, ranking.
 */
package standin;

final class LobbyRoutes {

    private LobbyRoutes() {
    }

    static void register(GameServer s) {
    }
}
