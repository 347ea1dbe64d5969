package com.jalnetec.pal.network;

/** A connection over a plain or TLS socket. */
public interface SocketConnection extends Connection {
    /** Names the network the connection runs over, for logs and error reports. */
    String getConnectionId();

    @Override
    default String getDetails() {
        return getConnectionId();
    }
}
