package com.jaldador.netword.bean;

import java.util.List;

/**
 * Seats of an arcade room: the background picture and one entry per seat, null when the
 * seat is free.
 */
public class GamePositionBean {

    private String background;
    private List<PositionBean> position;

    public String getBackground() {
        return background;
    }

    public List<PositionBean> getPosition() {
        return position;
    }

    /**
     * The player sitting on a seat.
     */
    public static class PositionBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
