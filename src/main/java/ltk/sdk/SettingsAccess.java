/*
 * Access to client settings such as timeout, update interval and session state, with a setter for
 * the last update time and a way to add request listeners.
 */
package ltk.sdk;

/**
 * Interface to access the client configurable settings.
 */
public interface SettingsAccess extends RequestConstants {

    boolean isClearCacheOnLogoff();

    boolean addRequestListener(RequestListener2 listener);

    boolean isOptimalSearch();

    public boolean isUpdateRequired();

    public long getLastUpdate();

    public void setLastUpdate(long lastUpdate);

    public boolean isClientConfigEnabled();

    public int getTimeout();

    boolean isSessionKilled();

    public int getUpdateInterval();

    void reset();

    public Fix getFix();


}
