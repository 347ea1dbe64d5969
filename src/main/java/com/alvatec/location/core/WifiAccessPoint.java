/*
 * Holds one access point from a Wi-Fi scan as plain mutable fields, filled through the setters and
 * read back through the getters, with nothing checked or derived; unset numbers read 0 and unset
 * strings null.
 */
package com.alvatec.location.core;

import java.util.Vector;

/**
 * One access point of a Wi-Fi scan: address, name, frequency (MHz), signal (dBm) and capabilities (pairs
 * of "authentication"/"cipher" and a value).
 */
public class WifiAccessPoint {

    private String bssid;
    private String ssid;
    private int frequency;
    private int signalStrength;
    /**
     * The setter keeps the caller's Vector itself and the getter returns that same object, so
     * changes either side makes to it show through.
     */
    private Vector capabilities;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public Vector getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Vector capabilities) {
        this.capabilities = capabilities;
    }
}
