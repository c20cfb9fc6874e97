package com.jaldador.netword.bean;

/**
 * Socket message that sends a preset barrage to a room. It is only written with Gson, so the
 * field names are the JSON keys: {"type":"barrage","room_id":..,"uid":..,"barrage_id":..}.
 */
public class Barrage {

    private String type;
    private int room_id;
    private int uid;
    /**
     * Id of the chosen DanMuBean.
     */
    private int barrage_id;

    public Barrage(String type, int room_id, int uid, int barrage_id) {
        this.type = type;
        this.room_id = room_id;
        this.uid = uid;
        this.barrage_id = barrage_id;
    }
}
