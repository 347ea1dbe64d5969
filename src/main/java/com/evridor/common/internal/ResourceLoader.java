package com.evridor.common.internal;

import java.io.InputStream;

/** The SDK's own resources, by number. */
public final class ResourceLoader {

    /** The SDK's default configuration: the build's product, device, system, carrier and version. */
    public static final int DEFAULT_CONFIG = 0;

    private ResourceLoader() {
    }

    /** The resource as a stream of name=value lines; null for a number the SDK has no resource for. */
    public static InputStream openResource(int id) {
        if (id != DEFAULT_CONFIG) {
            return null;
        }
        LtkConfig defaults = new LtkConfig(0);
        defaults.put("product", NbiConfig.PRODUCT);
        defaults.setDevice(NbiConfig.DEVICE);
        defaults.put("os", NbiConfig.OS_NAME);
        defaults.setCarrier(NbiConfig.CARRIER_NAME);
        defaults.setAppVersion(NbiConfig.VERSION);
        return defaults.openStream();
    }
}
