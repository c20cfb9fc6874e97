package com.drasario.yinbaocw.event;

/**
 * Asks MainActivity to switch to the recharge tab and RechargeFragment to show page index
 * (0 gold, 1 diamond).
 */
public class JumpRechargeBus {
    private int index;

    public JumpRechargeBus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
