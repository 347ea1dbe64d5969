package com.evridor.common.jni;

/** The server settings the native SDK context is created with. */
public class NetworkOptions {
    public final String host;
    public final int port;
    public final String credential;

    public NetworkOptions(String host, int port, String credential) {
        this.host = host;
        this.port = port;
        this.credential = credential;
    }
}
