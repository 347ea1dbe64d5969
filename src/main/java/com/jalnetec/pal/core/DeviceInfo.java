package com.jalnetec.pal.core;

/** What the client tells of the device it runs on. */
public class DeviceInfo {
    private final String platform;
    private final String carrier;

    public DeviceInfo(String platform, String carrier) {
        this.platform = platform;
        this.carrier = carrier;
    }

    /** The operating system, for example "Android". */
    public String getPlatform() {
        return platform;
    }

    public String getCarrier() {
        return carrier;
    }
}
