package com.jalnetec.pal.network;

/** Told when the device's connectivity changes or a network connection starts. */
public interface NetworkListener {
    void onConnectivityChanged();

    void onNetworkConnectionStarted();
}
