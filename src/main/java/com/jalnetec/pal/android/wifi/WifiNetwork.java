package com.jalnetec.pal.android.wifi;

import java.util.Vector;

/**
 * One Wi-Fi network of a scan: its access point's address, signal strength (dBm as a magnitude), name,
 * frequency (MHz) and security (a list of {@link WifiSecurityEntry}).
 */
public class WifiNetwork {

    private final String bssid;
    private final int signalStrength;
    private final long timestamp;
    private final String ssid;
    private final int frequency;
    private Vector securityEntries;

    public WifiNetwork(String bssid, int signalStrength, long timestamp, String ssid, int frequency) {
        this.bssid = bssid;
        this.signalStrength = signalStrength;
        this.timestamp = timestamp;
        this.ssid = ssid;
        this.frequency = frequency;
    }

    public void setSecurityEntries(Vector securityEntries) {
        this.securityEntries = securityEntries;
    }

    public Vector getSecurityEntries() {
        return securityEntries;
    }

    public String getBssid() {
        return bssid;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSsid() {
        return ssid;
    }

    public int getFrequency() {
        return frequency;
    }
}
