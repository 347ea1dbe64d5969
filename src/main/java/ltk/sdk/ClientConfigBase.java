package ltk.sdk;

import java.util.Hashtable;

/**
 * A client's server settings: the host, the connect and read timeouts, the retries; the subclass
 * keeps the client ids and options.
 */
public abstract class ClientConfigBase {
    private final String host;
    private final long connectTimeout;
    private final long readTimeout;
    private final int maxRetries;

    protected ClientConfigBase(String host, long connectTimeout, long readTimeout, int maxRetries) {
        this.host = host;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.maxRetries = maxRetries;
    }

    public String getHost() {
        return host;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /** The client id for a user name. */
    public abstract String getClientId(String userName);

    public abstract int getTimeout();

    public abstract Hashtable getClientIds();

    public abstract boolean isConfigured();

    public abstract boolean isCached();

    public abstract boolean isSecure();
}
