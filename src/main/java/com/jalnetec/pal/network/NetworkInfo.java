package com.jalnetec.pal.network;

/** The device's network state, for error reports. */
public interface NetworkInfo {
    String getDetails();
}
