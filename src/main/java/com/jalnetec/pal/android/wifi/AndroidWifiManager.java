/*
 * Wraps Android's Wi-Fi service behind the IWifiManager interface. requestWifiScan asks the system
 * for a scan, and when the system broadcasts that results are available, onReceive records the
 * time and pushes the converted list to the registered listener. toWifiNetworks turns each
 * ScanResult into a WifiNetwork whose security entries are parsed from the capabilities string.
 * The receiver registration made in the constructor stays active until release is called.
 */
package com.jalnetec.pal.android.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.jalnetec.pal.wifi.IWifiManager;
import com.jalnetec.pal.wifi.IWifiScanListener;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Registers itself for scan-result broadcasts and forwards each new result list to the listener,
 * until release.
 * If setup fails, wifiManager stays null and every method reports no Wi-Fi.
 */
public class AndroidWifiManager extends BroadcastReceiver implements IWifiManager {
    /**
     * Null when setup failed. Every Wi-Fi call checks it before touching the service.
     */
    private WifiManager wifiManager;
    private IWifiScanListener listener = null;
    private Context context = null;
    /**
     * Wall-clock milliseconds of the last scan-results broadcast, or 0 until the first one
     * arrives.
     */
    private long lastScanTime = 0;

    public AndroidWifiManager(Context context) {
        try {
            // Registration uses the application context rather than the caller's, so it lives as
            // long as the app; release must unregister from this same context.
            this.context = context.getApplicationContext();
            wifiManager = (WifiManager) (this.context).getSystemService(Context.WIFI_SERVICE);
            // Any exception in these three steps is swallowed, leaving the fields after the
            // failing step at their defaults.
            this.context.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } catch (Exception ex) {
            // ignored
        }
    }

    @Override
    public void release() {
        // Undoes the registration made in the constructor. The context holds the receiver, so
        // this cannot wait for the manager to be collected.
        if (null != context)
            context.unregisterReceiver(this);
    }


    @Override
    public Vector getWifiNetworks() {
        // Without a manager this returns null, not an empty vector, so callers must handle both.
        if (wifiManager != null) {
            // getScanResults returns the system's latest stored results; it does not start a new
            // scan.
            List scanResults = wifiManager.getScanResults();
            return toWifiNetworks(scanResults);
        } else
            return null;
    }

    @Override
    public long getWifiScanTimestamp() {
        return lastScanTime;
    }

    @Override
    public boolean isWifiOn() {
        return wifiManager != null ? wifiManager.isWifiEnabled() : false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The timestamp is updated on every broadcast, even when no listener is set.
        lastScanTime = System.currentTimeMillis();
        if (listener != null && wifiManager != null) {
            // Runs on the thread that delivers the broadcast, which for registerReceiver without a
            // handler is the main thread.
            Vector results = getWifiNetworks();
            listener.onWifiScanComplete(results);
        }
    }

    @Override
    public boolean requestWifiScan() {
        // Returns false at once when Wi-Fi is off, without asking the system to scan.
        if (wifiManager != null && wifiManager.isWifiEnabled())
            return wifiManager.startScan();
        else
            return false;
    }

    @Override
    public void setWifiChangeListener(IWifiScanListener listener) {
        this.listener = listener;
    }

    private Vector toWifiNetworks(List results) {
        Vector networks = new Vector();
        if (results != null && !results.isEmpty()) {
            Iterator iter = results.iterator();
            while (iter.hasNext()) {
                ScanResult result = (ScanResult) iter.next();
                // ad-hoc networks are skipped
                if (!result.capabilities.contains("[IBSS]")) {
                    // Signal level is in dBm and negative, so abs turns -67 into 67: a larger
                    // stored value means a weaker signal.
                    WifiNetwork network = new WifiNetwork(result.BSSID, Math.abs(result.level), 0L, result.SSID,
                            result.frequency);
                    if (network != null) {
                        Vector security = new Vector();
                        String capabilities = result.capabilities;
                        // Empty capabilities produce a single OPEN authentication entry; the same
                        // vector is set again after the branch.
                        if (capabilities.length() == 0) {
                            if (security != null) {
                                addSecurityEntry(security, "authentication", "OPEN");
                                network.setSecurityEntries(security);
                            }
                        } else {
                            // Each check is independent, so one string can yield several entries.
                            // For example, "[WPA-PSK-TKIP+CCMP]" gives WPA_PSK, then CCMP, then
                            // TKIP. "WPA2-PSK" does not contain "WPA-PSK", so the two never match
                            // the same token.
                            if (capabilities.contains("WEP"))
                                addSecurityEntry(security, "authentication", "WEP");
                            if (capabilities.contains("WPA-EAP"))
                                addSecurityEntry(security, "authentication", "WPA_ENTERPRISE");
                            if (capabilities.contains("WPA2-EAP"))
                                addSecurityEntry(security, "authentication", "WPA2_ENTERPRISE");
                            if (capabilities.contains("WPA-PSK"))
                                addSecurityEntry(security, "authentication", "WPA_PSK");
                            if (capabilities.contains("WPA2-PSK"))
                                addSecurityEntry(security, "authentication", "WPA2_PSK");
                            if (capabilities.contains("CCMP"))
                                addSecurityEntry(security, "cipher", "CCMP");
                            if (capabilities.contains("TKIP"))
                                addSecurityEntry(security, "cipher", "TKIP");
                        }
                        network.setSecurityEntries(security);
                        networks.add(network);
                    }
                }
            }
        }
        return networks;
    }

    /**
     * Appends one type/value pair; a null vector is ignored.
     */
    private void addSecurityEntry(Vector security, String type, String value) {
        if (security != null) {
            WifiSecurityEntry entry = new WifiSecurityEntry(type, value);
            security.addElement(entry);
        }
    }
}
