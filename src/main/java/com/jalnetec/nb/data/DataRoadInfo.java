package com.jalnetec.nb.data;

/** A road of a maneuver as the navigation header shows it: its name, and a second line (an exit) or null. */
public class DataRoadInfo {

    private final String primary;
    private final String secondary;

    public DataRoadInfo(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }
}
