package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.pal.network.ConnectionFactory;
import com.jalnetec.pal.network.HttpConnection;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * One post to the server: the identity, then one field for each request. Replies are matched to
 * the requests by packet name (the request's target), in the order the requests were written.
 */
public class Transaction implements TpsSession {
    final Logger2 log = Logger.getLogger(4611686018427387904L);

    private final ClientContext context;
    private final ArrayList<NetworkRequest> requests;
    private final Properties requestProperties = new Properties();
    private volatile boolean cancelled;

    Transaction(ClientContext context, List<NetworkRequest> requests) {
        this.context = context;
        this.requests = new ArrayList<NetworkRequest>(requests);
    }

    byte[] getIdentity() {
        return context.getIdentity();
    }

    URI getServerAddress() {
        return context.getServerAddress();
    }

    ConnectionFactory getConnectionFactory() {
        final int timeout = context.getConnectionTimeoutMillis();
        return address -> new HttpConnection(address.toString(), requestProperties, timeout, true);
    }

    /** The post got the server's answer. */
    void serverReached() {
        context.serverReached();
    }

    /** The post could not open, send or read from the server. */
    void serverLost() {
        context.serverLost();
    }

    Properties getRequestProperties() {
        return requestProperties;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    private synchronized NetworkRequest match(OperationResult result, boolean remove) {
        String name = new String(result.getData());
        for (int i = 0; i < requests.size(); i++) {
            NetworkRequest r = requests.get(i);
            if (r.getTarget().equals(name)) {
                if (remove) {
                    requests.remove(i);
                }
                return r;
            }
        }
        return null;
    }

    /** The receipt for the identity is taken in; any other reply goes to its request. */
    void handleReply(OperationResult result) {
        if (cancelled) {
            return;
        }
        if (!result.isComplete() && result.getResult().getName().equals("iden-receipt")) {
            return;
        }
        NetworkRequest request = match(result, true);
        if (request == null) {
            log.error("reply " + new String(result.getData()) + " matches no request");
            return;
        }
        context.finished(request);
        result.setRequest(request);
        request.onResult(result);
    }

    /** The post failed: every request still waiting for its reply is told. */
    void notifyError(final NBException e) {
        ArrayList<NetworkRequest> waiting;
        synchronized (this) {
            waiting = new ArrayList<NetworkRequest>(requests);
            requests.clear();
        }
        if (cancelled) {
            return;
        }
        for (final NetworkRequest r : waiting) {
            context.finished(r);
            CompressionFactory.post(() -> r.onConnectionError(e));
        }
    }

    @Override
    public String[] getTemplate(String packetName) {
        return context.getTemplates();
    }

    @Override
    public String[] getTemplates() {
        return context.getTemplates();
    }

    @Override
    public void notifyProgress(OperationResult result) {
        if (cancelled) {
            return;
        }
        NetworkRequest r = match(result, false);
        if (r != null) {
            r.onProgressChanged(result);
        }
    }
}
