package com.jalnetec.nb;

import com.jalnetec.pal.network.NetworkListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation-builder context handed to request handlers; valid from its creation by the
 * bootstrap until the owning context is destroyed. It tells its network listeners when the
 * device connects or disconnects.
 */
public class NBContext implements NetworkListener {
    private volatile boolean valid = true;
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
}
