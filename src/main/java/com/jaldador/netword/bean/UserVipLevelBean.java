package com.jaldador.netword.bean;

/**
 * VIP progress: nowLevel holds the amount needed for the current level and the coins
 * recharged so far; level_need is what is still missing for nextLevel.
 */
public class UserVipLevelBean {

    private NowLevelDTO nowLevel;
    private String level_need;
    private NextLevelDTO nextLevel;

    public NowLevelDTO getNowLevel() {
        return nowLevel;
    }

    public String getLevel_need() {
        return level_need;
    }

    public NextLevelDTO getNextLevel() {
        return nextLevel;
    }

    public static class NowLevelDTO {

        private int amount;
        private int coins;

        public int getAmount() {
            return amount;
        }

        public int getCoins() {
            return coins;
        }
    }

    public static class NextLevelDTO {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
