/*
 * Reads live speed from a RouteLocationInfo, and reads limit, warning, type and raw information
 * from the SpeedLimitInfo taken from it.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.SpeedLimitInformation;

import ltk.sdk.RouteLocationInfo;
import ltk.sdk.SpeedLimitInfo;

/**
 * Combines the live speed from a RouteLocationInfo with its speed-limit data.
 */
public class SpeedLimitInformationImpl implements SpeedLimitInformation {
    private SpeedLimitInfo limitInfo;
    private RouteLocationInfo speedSource;

    public SpeedLimitInformationImpl(Object obj) {
        this.speedSource = (RouteLocationInfo) obj;
        // The limit data is fetched once here. Later limit queries use this object, while
        // currentSpeed asks speedSource again on every call.
        this.limitInfo = this.speedSource.getLimitInfo();
    }

    /**
     * Returns the SpeedLimitInfo captured at construction.
     */
    public SpeedLimitInfo getLimitInfo() {
        return this.limitInfo;
    }

    @Override // com.evridor.navigation.data.SpeedLimitInformation
    public double currentSpeed() {
        return this.speedSource.getSpeed();
    }

    @Override // com.evridor.navigation.data.SpeedLimitInformation
    public byte[] information() {
        return this.limitInfo.getInformation();
    }

    @Override // com.evridor.navigation.data.SpeedLimitInformation
    public boolean isWarning() {
        return this.limitInfo.isWarning();
    }

    @Override // com.evridor.navigation.data.SpeedLimitInformation
    public double speedLimit() {
        return this.limitInfo.getSpeedLimit();
    }

    @Override // com.evridor.navigation.data.SpeedLimitInformation
    public String type() {
        return this.limitInfo.getType();
    }
}
