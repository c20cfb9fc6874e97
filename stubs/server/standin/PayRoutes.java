/*
 * Part of the stand-in game server (see GameServer): recharge packages, orders and payment (orders stay unpaid).
 */
package standin;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(GameServer s) {
    }
}
