package com.jalnetec.nb.data;

/** A speed limit along a route and the kind of speed zone it belongs to. */
public interface SpeedLimitInfo {
    double getSpeedLimit();

    String getSpeedZoneType();
}
