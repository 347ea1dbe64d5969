package com.jalnetec.pal.wifi;

import java.util.Vector;

/**
 * Told when a Wi-Fi scan has ended, with the networks it found.
 */
public interface IWifiScanListener {

    void onWifiScanComplete(Vector networks);
}
