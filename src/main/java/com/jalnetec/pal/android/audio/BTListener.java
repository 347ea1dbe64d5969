package com.jalnetec.pal.android.audio;

/**
 * Told when the Bluetooth headset's state changes (connected, disconnected...).
 */
public interface BTListener {

    void onBTStateChange();
}
