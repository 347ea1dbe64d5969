package com.jalnetec.pal.core;

/**
 * The platform's description of the device (as PlatformAccess hands it out).
 */
public interface DeviceInfo {
}
