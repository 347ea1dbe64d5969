package com.jalnetec.pal.android.wifi;

/**
 * One security property of a Wi-Fi network: its type ("authentication" or "cipher") and value (e.g.
 * "WPA2_PSK", "CCMP").
 */
public class WifiSecurityEntry {

    private final String type;
    private final String value;

    public WifiSecurityEntry(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
