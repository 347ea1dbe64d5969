package com.jalnetec.pal.network;

import java.net.URI;

/**
 * What a connection is opened for: the URL, and its settings by key (request headers, "request.type",
 * TLSMODE, TLS_SERVER_CN...), the client's GUID and a priority.
 */
public interface ConnectionRequest {
    String getUrl();

    /** A setting of this connection, or null. */
    String getProperty(String key);

    boolean getBooleanProperty(String key);

    Object getObjectProperty(String key);

    int getPriority();

    /** The client's GUID in text form, or null. */
    String getClientGuid();

    /** A setting of this connection, or null. */
    default String getValue(String key) {
        return getProperty(key);
    }

    default String getHost() {
        return URI.create(getUrl()).getHost();
    }

    default int getPort() {
        return URI.create(getUrl()).getPort();
    }
}
