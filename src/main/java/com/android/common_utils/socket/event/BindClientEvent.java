package com.android.common_utils.socket.event;

/**
 * Posted when the socket server answers the connection with a "connect" message; the client id is
 * then bound to the logged-in user through the HTTP API.
 */
public class BindClientEvent {
    private String clientid;

    public BindClientEvent(String clientid) {
        this.clientid = clientid;
    }

    public String getClientid() {
        return clientid;
    }
}
