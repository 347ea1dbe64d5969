/*
 * Registers itself with a network object on construction and relays that object's connectivity and
 * connection-started events to its own subscribers. Incoming events are not delivered during the
 * network's call: each is queued as a task in the shared task pool, and the task later calls back
 * into the synchronized notify methods. Subscribers are held through weak references, so one
 * referenced only here can be collected and is purged on the next add, remove or notify. release
 * releases the network and drops all subscribers.
 */
package ltk.sdk;

import com.jalnetec.pal.network.Network;
import com.jalnetec.pal.network.NetworkInfo;
import com.jalnetec.pal.network.NetworkListener;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * NetworkStatusMonitor receives connectivity change events from its
 * registration with the network object. Further it forwards the events to its
 * own subscribers who are interested in the connectivity changes.
 */
public class NetworkStatusMonitor implements NetworkListener {
    private Vector listeners = null;
    private Network network;
    private static final int NOT_FOUND = -1;
    protected Logger2 logger = Logger.getLogger(1125899906842624L);


    public NetworkStatusMonitor(Network network) {
        this.attach(network);
    }

    private void attach(Network network) {
        this.network = network;
        this.network.addListener(this);
        this.listeners = new Vector();
    }

    /*
    * Called from ConnectivityChangedTask to notify the listeners.
    * */
    synchronized final void notifyConnectivityChanged() {
        // Purging first drops collected entries, but get() is still checked because a referent can
        // be collected between the purge and its use.
        this.purgeListeners();

        for (int i = 0; i < this.listeners.size(); i++) {
            NetworkListener listener = (NetworkListener) ((WeakReference) this.listeners.elementAt(i)).get();
            if (listener != null) {
                listener.onConnectivityChanged();
            }
        }
    }

    /**
     * Compares live referents with equals, so two equal listeners count as one; returns -1 when
     * none matches.
     */
    private int indexOfListener(NetworkListener listener) {
        int index = -1;
        for (int i = 0; i < this.listeners.size(); ++i) {
            NetworkListener each = (NetworkListener) ((WeakReference) this.listeners.elementAt(i)).get();
            if ((each != null) && (each.equals(listener))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /*
    * Called from NetworkStartedTask to notify the listeners.
    * */
    synchronized final void notifyNetworkStarted() {
        this.purgeListeners();

        for (int i = 0; i < this.listeners.size(); i++) {
            NetworkListener listener = (NetworkListener) ((WeakReference) this.listeners.elementAt(i)).get();
            if (listener != null) {
                listener.onNetworkConnectionStarted();
            }
        }
    }

    private void purgeListeners() {
        for (int i = this.listeners.size() - 1; i >= 0; --i)
            if (((WeakReference) this.listeners.elementAt(i)).get() == null)
                this.listeners.removeElementAt(i);
    }

    public NetworkInfo queryNetwork(byte queryType) {
        return this.network.query(queryType);
    }

    /**
     * network.release runs outside the monitor lock; only clearing the list is synchronized.
     */
    public void release() {
        this.network.release();
        synchronized (this) {
            this.listeners.removeAllElements();
        }
    }

    /**
     * A listener equal to one already held is ignored, so adding it twice still notifies it once.
     */
    public synchronized void addListener(NetworkListener listener) {
        this.purgeListeners();
        if (this.indexOfListener(listener) == NOT_FOUND)
            this.listeners.addElement(new WeakReference(listener));
    }

    public synchronized void removeListener(NetworkListener listener) {
        this.purgeListeners();
        int index = this.indexOfListener(listener);
        if (index != NOT_FOUND) {
            this.listeners.removeElementAt(index);
        }
    }

    /**
     * Called by the network; the event is queued as a task, and a failure to queue it is only
     * logged, so subscribers miss that event.
     */
    @Override
    public void onConnectivityChanged() {
        try {
            CompressionFactory.getInstance().getTaskPool().addTask(new ConnectivityChangedTask(this));
        } catch (Exception e) {
            this.logger.logError("NetworkStatusMonitor-onConnectivityChanged Error");
            this.logger.logException(e);
        }
    }


    @Override
    public void onNetworkConnectionStarted() {
        try {
            CompressionFactory.getInstance().getTaskPool().addTask(new NetworkStartedTask(this));
        } catch (Exception e) {
            this.logger.logError("NetworkStatusMonitor-onNetworkConnectionStarted Error");
            this.logger.logException(e);
        }
    }

}
