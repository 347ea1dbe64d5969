package com.alvatec.location.core;

/**
 * Told when new Wi-Fi scan results can be read from the {@link WifiMonitor}.
 */
public interface WifiScanListener {

    void onScanResultsAvailable();
}
