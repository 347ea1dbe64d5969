package com.jalnetec.pal.network;

import java.util.Properties;

/** Where to connect, and the connection's settings (for example TLSMODE, TLS_SERVER_CN). */
public class ConnectionRequest {
    private final String host;
    private final int port;
    private final Properties values;

    public ConnectionRequest(String host, int port, Properties values) {
        this.host = host;
        this.port = port;
        this.values = values == null ? new Properties() : values;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** A setting of this connection, or null. */
    public String getValue(String key) {
        return values.getProperty(key);
    }
}
