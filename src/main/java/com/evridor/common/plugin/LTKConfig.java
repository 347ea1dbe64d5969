package com.evridor.common.plugin;

/**
 * Device, carrier and identity values the host app gives the toolkit.
 */
public interface LTKConfig {
    String getCarrier();
    String getDevice();
    String getDeviceSerialNumber();
    String getDeviceUniqueIdentifier();
    boolean getEnableSSL();
    String getMDN();
    byte[] getTpsBody();
}
