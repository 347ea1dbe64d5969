package com.jalnetec.pal.android.gps;

import java.util.List;

/**
 * One way of getting GPS fixes on a device: requests with their settings, each answered to its
 * {@link NimLocationListener}.
 */
public interface IGPSImplementation {

    boolean isProviderAvaliable(String providerName);

    boolean enableGPSProvider(String providerName);

    List<String> getAvailableProviders();

    void requestGPS(GPSSettings settings, NimLocationListener listener);

    void cancelRequestGPS(NimLocationListener listener);

    void roamingStateChange(boolean isRoaming);
}
