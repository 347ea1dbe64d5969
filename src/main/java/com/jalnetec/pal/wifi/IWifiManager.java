package com.jalnetec.pal.wifi;

import java.util.Vector;

/**
 * The device's Wi-Fi as the platform layer sees it: the networks of the last scan and new scans.
 */
public interface IWifiManager {

    /** The networks of the last scan, or null when the device has no Wi-Fi. */
    Vector getWifiNetworks();

    /** When the last scan's results came, ms since 1970 (0: none yet). */
    long getWifiScanTimestamp();

    boolean isWifiOn();

    /** Starts a scan; false when none was started. */
    boolean requestWifiScan();

    void setWifiChangeListener(IWifiScanListener listener);

    /** Stops listening for scans; the manager is not used after. */
    void release();
}
