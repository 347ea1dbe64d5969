package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.net.io.TransportException;
import com.jalnetec.xml.PacketEncoder;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The client's connection to the server: it numbers submitted requests, posts each in its own
 * transaction on a worker thread, and times out the ones whose reply does not come within
 * req_timeout seconds.
 */
public class ClientContext {

    /** Settings read by requests and the transport. */
    public static class Configuration {
        private final Hashtable<String, String> values = new Hashtable<String, String>();
        private Hashtable<String, String> targetMap;
        private boolean compression;
        private byte[] clientGuid;

        public String getValue(String key) {
            return values.get(key);
        }

        public String getValue(int key) {
            return values.get(String.valueOf(key));
        }

        public void setValue(String key, String value) {
            values.put(key, value);
        }

        /** A numbered feature switch: on when its value is "true". */
        public boolean isEnabled(int feature) {
            return Boolean.parseBoolean(values.get(String.valueOf(feature)));
        }

        public String getString(int key) {
            return getValue(key);
        }

        public String getProperty(String key) {
            return values.get(key);
        }

        public boolean getBooleanProperty(String key) {
            return Boolean.parseBoolean(values.get(key));
        }

        public boolean isCompressionEnabled() {
            return compression;
        }

        public void setCompressionEnabled(boolean compression) {
            this.compression = compression;
        }

        /** Request type to servlet name; null when every type is its own target. */
        public Hashtable<String, String> getTargetMap() {
            return targetMap;
        }

        public void setTargetMap(Hashtable<String, String> targetMap) {
            this.targetMap = targetMap;
        }

        /** The client's GUID, or null when the context has none. */
        public byte[] getClientGuid() {
            return clientGuid;
        }

        public void setClientGuid(byte[] clientGuid) {
            this.clientGuid = clientGuid;
        }

        /** The access point to connect through; null uses the platform's default route. */
        public String getDefaultApn() {
            return getValue("default_apn");
        }
    }

    private final Configuration configuration;
    private final URI serverAddress;
    private final String[] templates;
    private final byte[] identity;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ltk-transaction");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService watchdog = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ltk-timeout");
        t.setDaemon(true);
        return t;
    });
    /** The requests submitted and not yet answered, failed, timed out or cancelled. */
    private final Vector pending = new Vector();
    private final Hashtable<NetworkRequest, Transaction> transactions = new Hashtable<NetworkRequest, Transaction>();
    private int nextId;
    private final java.util.concurrent.CopyOnWriteArrayList<ConnectionListener> connectionListeners = new java.util.concurrent.CopyOnWriteArrayList<ConnectionListener>();

    /** Told when a post reaches the server or fails to reach it. */
    public interface ConnectionListener {
        void onServerReached();

        void onServerLost();
    }

    /**
     * @param serverAddress where requests are posted (http://host:port/)
     * @param templates the template library documents are written against
     * @param identity the encoded identity sent as the first field of every post
     */
    public ClientContext(Configuration configuration, URI serverAddress, String[] templates, byte[] identity) {
        this.configuration = configuration;
        this.serverAddress = serverAddress;
        this.templates = templates;
        this.identity = identity;
        watchdog.scheduleWithFixedDelay(() -> {
            try {
                checkTimeouts();
            } catch (RuntimeException e) {
                Logger.log(e);
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    void serverReached() {
        for (ConnectionListener l : connectionListeners) {
            l.onServerReached();
        }
    }

    void serverLost() {
        for (ConnectionListener l : connectionListeners) {
            l.onServerLost();
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public PacketEncoder.Settings getEncoderSettings() {
        return new PacketEncoder.Settings(templates, configuration.isCompressionEnabled());
    }

    /** The requests waiting for their reply, oldest first. */
    public Vector getRequestQueue() {
        return pending;
    }

    String[] getTemplates() {
        return templates;
    }

    byte[] getIdentity() {
        return identity;
    }

    URI getServerAddress() {
        return serverAddress;
    }

    /** The socket timeout of a post: twice req_timeout, so the request's own timeout comes first. */
    int getConnectionTimeoutMillis() {
        String t = configuration.getValue("req_timeout");
        int seconds = t == null ? 30 : Integer.parseInt(t);
        return seconds * 2000;
    }

    /** Numbers the request and posts it on a worker thread. */
    public void submitRequest(final NetworkRequest request) {
        final Transaction transaction;
        synchronized (this) {
            byte id = (byte) nextId;
            nextId = (nextId + 1) % 255;
            request.setRequestId(id);
            pending.add(request);
            transaction = new Transaction(this, Collections.singletonList(request));
            transactions.put(request, transaction);
            request.markSent();
        }
        executor.execute(() -> {
            if (transaction.isCancelled()) {
                return;
            }
            HttpPostTransaction post = new HttpPostTransaction(transaction, 0);
            try {
                request.send(post);
            } catch (TransportException e) {
                transaction.notifyError(new NBException(98, e));
                return;
            }
            post.run();
        });
    }

    /** Drops the request; true when it was still waiting for its reply. */
    public boolean cancelRequest(NetworkRequest request) {
        Transaction t;
        synchronized (this) {
            if (!pending.remove(request)) {
                return false;
            }
            t = transactions.remove(request);
        }
        if (t != null) {
            t.cancel();
        }
        request.resetTimes();
        return true;
    }

    synchronized void finished(NetworkRequest request) {
        pending.remove(request);
        transactions.remove(request);
    }

    private void checkTimeouts() {
        ArrayList<NetworkRequest> expired = new ArrayList<NetworkRequest>();
        synchronized (this) {
            for (Object o : pending.toArray()) {
                NetworkRequest r = (NetworkRequest) o;
                if (r.isTimedOut(0)) {
                    expired.add(r);
                }
            }
        }
        for (final NetworkRequest r : expired) {
            Transaction t;
            synchronized (this) {
                if (!pending.remove(r)) {
                    continue;
                }
                t = transactions.remove(r);
            }
            if (t != null) {
                t.cancel();
            }
            r.resetTimes();
            CompressionFactory.post(r::onTimeout);
        }
    }

    /** Stops the worker threads; requests still waiting get no answer. */
    public void shutdown() {
        watchdog.shutdownNow();
        executor.shutdownNow();
    }
}
