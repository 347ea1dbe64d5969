package com.jalnetec.pal.data;

/** What the platform knows of the device; released when the platform shuts down. */
public interface DeviceResources {
    void release();
}
