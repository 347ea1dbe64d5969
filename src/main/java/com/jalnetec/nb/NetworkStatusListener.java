package com.jalnetec.nb;

/**
 * Told of the network state of an NBContext (see NBContext.addNetworkListener).
 */
public interface NetworkStatusListener {

    void onConnected();

    void onDisconnected();

    void onError(Throwable error);

    void onMessage(String message);

    void onNotification(NetworkNotification notification);
}
