/*
 * Reports the active network through ConnectivityManager and forwards connectivity broadcasts to
 * the registered listeners. One shared instance is kept per application context. The broadcast
 * receiver is registered with the first listener and unregistered by release, which also clears
 * the listeners and the context so later queries report no network.
 */
package ltk.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jalnetec.pal.network.Network;
import com.jalnetec.pal.network.NetworkInfo;
import com.jalnetec.pal.network.NetworkListener;

import java.util.concurrent.CopyOnWriteArrayList;

/** The device's network, read from the ConnectivityManager and watched through its broadcast. */
public class AndroidNetwork implements NetworkInfo, Network, com.jalnetec.pal.services.NetworkService {
    private static AndroidNetwork instance;
    private Context context;
    private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<NetworkListener>();
    private BroadcastReceiver receiver;

    private AndroidNetwork(Context context) {
        this.context = context;
    }

    public static synchronized AndroidNetwork getInstance(Context context) {
        Context app = context.getApplicationContext();
        // After release sets context to null the comparison fails, so the next call builds a fresh
        // instance; a different application context also replaces it.
        if (instance == null || instance.context != app) {
            instance = new AndroidNetwork(app);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private android.net.NetworkInfo active() {
        // A null context after release gives no network info, so getDetails reports "no active
        // network" and isConnected returns false.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getDetails() {
        android.net.NetworkInfo ni = active();
        return ni == null ? "no active network" : ni.getTypeName() + " " + ni.getState();
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        android.net.NetworkInfo ni = active();
        return ni != null && ni.isConnected();
    }

    @Override
    @SuppressWarnings("deprecation")
    public synchronized void addListener(NetworkListener listener) {
        // addIfAbsent keeps a listener from being notified twice when it is added again.
        listeners.addIfAbsent(listener);
        // Only the first listener registers the receiver; synchronized with release so a register
        // and an unregister can't interleave.
        if (receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // The copy-on-write list lets listeners be added or removed from another
                    // thread while a broadcast is being delivered.
                    for (NetworkListener l : listeners) {
                        l.onConnectivityChanged();
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public NetworkInfo query(byte queryType) {
        // The same object answers every query type.
        return this;
    }

    @Override
    public synchronized void release() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
        listeners.clear();
        context = null;
    }
}
