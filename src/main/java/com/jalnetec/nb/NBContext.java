package com.jalnetec.nb;

import com.jalnetec.pal.network.NetworkListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation-builder context handed to request handlers; valid from its creation by the
 * bootstrap until the owning context is destroyed. It tells its network listeners when the
 * device connects or disconnects.
 */
public class NBContext implements NetworkListener, ltk.sdk.ClientContext.ConnectionListener, ConnectionOptions {
    private volatile boolean valid = true;
    /** Whether the last post reached the server. */
    private boolean serverReached;
    private final CopyOnWriteArrayList<NetworkStatusListener> networkListeners = new CopyOnWriteArrayList<NetworkStatusListener>();
    private final ConnectionState state;

    /** Tells whether the device is connected now. */
    public interface ConnectionState {
        boolean isConnected();
    }

    public NBContext(ConnectionState state) {
        this.state = state;
    }

    /** Runs the context's queued work (a navigation session's engine calls), one task at a time. */
    private final java.util.concurrent.ExecutorService queue = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nb-context");
        t.setDaemon(true);
        return t;
    });

    /** Queues the task behind the ones posted before it. */
    public void post(Runnable task) {
        queue.execute(task);
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
        networkListeners.clear();
        queue.shutdown();
    }

    public void addNetworkListener(NetworkStatusListener listener) {
        networkListeners.addIfAbsent(listener);
    }

    public void removeNetworkListener(NetworkStatusListener listener) {
        networkListeners.remove(listener);
    }

    @Override
    public void onConnectivityChanged() {
        boolean connected = state.isConnected();
        if (!connected) {
            synchronized (this) {
                serverReached = false;
            }
        }
        for (NetworkStatusListener l : networkListeners) {
            if (connected) {
                l.onConnected();
            } else {
                l.onDisconnected();
            }
        }
    }

    @Override
    public void onNetworkConnectionStarted() {
    }

    /** The transport got an answer from the server: listeners hear it when the server was not reached before. */
    @Override
    public void onServerReached() {
        setServerReached(true);
    }

    /** The transport could not reach the server: listeners hear it when the server was reached before. */
    @Override
    public void onServerLost() {
        setServerReached(false);
    }

    private void setServerReached(boolean reached) {
        synchronized (this) {
            if (serverReached == reached) {
                return;
            }
            serverReached = reached;
        }
        for (NetworkStatusListener l : networkListeners) {
            if (reached) {
                l.onConnected();
            } else {
                l.onDisconnected();
            }
        }
    }
}
