package com.evridor.common.jni;

/**
 * The network settings handed to the native SDK context when it is created
 * ({@link NativeNBContext#create}); the native side reads them: the server's host and port and
 * the credential's token.
 */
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
