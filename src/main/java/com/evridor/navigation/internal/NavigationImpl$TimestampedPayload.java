package com.evridor.navigation.internal;

import ltk.sdk.GpsFix;

/**
 * Mutable holder that pairs a GPS fix with a time. The setters replace either one in place.
 */
class NavigationImpl$TimestampedPayload {
    final NavigationImpl navigationImpl;
    private GpsFix payload;
    private long time;

    NavigationImpl$TimestampedPayload(NavigationImpl navigationImpl, GpsFix gpsFix, long time) {
        this.navigationImpl = navigationImpl;
        this.payload = gpsFix;
        this.time = time;
    }

    void setPayload(GpsFix gpsFix) {
        this.payload = gpsFix;
    }

    long getTime() {
        return this.time;
    }

    GpsFix getPayload() {
        return this.payload;
    }

    void setTime(long time) {
        this.time = time;
    }
}
