package com.jalnetec.nb.data;

/**
 * A primary result of a recognition: the place that was recognized.
 */
public class PrimaryItem implements DataItem {

    private final NavLocation location;

    public PrimaryItem(NavLocation location) {
        this.location = location;
    }

    @Override
    public NavLocation getLocation() {
        return location;
    }
}
