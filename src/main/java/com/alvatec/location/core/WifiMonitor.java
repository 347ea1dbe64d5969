package com.alvatec.location.core;

import java.util.Vector;

/**
 * Watches the device's Wi-Fi for location: its state, scans and their access points.
 */
public interface WifiMonitor {

    /** When the last scan results came, ms since 1970 (0: none yet). */
    long getLastScanTime();

    void setListener(WifiScanListener listener);

    boolean setWifiEnabled(boolean enabled);

    /** 0 disabled, 1 disabling, 2 enabled, 3 enabling, 4 unknown. */
    int getWifiState();

    boolean startScan();

    /** The {@link WifiAccessPoint}s of the last scan, or null without Wi-Fi. */
    Vector getScanResults();
}
