/*
 * Carries one snapshot of user preferences as fifteen nullable Long fields, each with a plain
 * getter and setter, with no validation and no shared state. A caller fills in the settings it
 * knows and hands the object on for logging.
 */
package com.evridor.common.analytics;

/**
 * The user's settings, logged with Analytics.logUserSetting: general (night mode, distance
 * unit), navigation (signs, speed alert, warning tone and speed), route (vehicle mode and
 * avoidances) and map layers. A null value is not set and is left out of the event.
 */
public class AnalyticsUserSettingEvent {

    /**
     * Every field is a boxed Long rather than a long so that null can stand for a setting that was
     * never given; a primitive would default to 0 and could not be told apart from a real value of
     * 0.
     */
    private Long nightMode;
    private Long distance;
    private Long highWaySign;
    private Long speedLimitSign;
    private Long speedAlert;
    private Long warningTone;
    private Long warningSpeed;
    private Long vehicleMode;
    private Long avoidCardPools;
    private Long avoidFerries;
    private Long avoidHighway;
    private Long avoidTolls;
    private Long trafficLayer;
    private Long satelliteLayer;
    private Long dopplerLayer;

    /**
     * Returns null until set; assigning the result to a primitive long unboxes it and throws
     * NullPointerException in that case.
     */
    public Long getNightMode() {
        return nightMode;
    }

    /**
     * Stores the value as given, with no range check; passing null clears the setting again.
     */
    public void setNightMode(Long nightMode) {
        this.nightMode = nightMode;
    }

    public Long getDistance() {
        return distance;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public Long getHighWaySign() {
        return highWaySign;
    }

    public void setHighWaySign(Long highWaySign) {
        this.highWaySign = highWaySign;
    }

    public Long getSpeedLimitSign() {
        return speedLimitSign;
    }

    public void setSpeedLimitSign(Long speedLimitSign) {
        this.speedLimitSign = speedLimitSign;
    }

    public Long getSpeedAlert() {
        return speedAlert;
    }

    public void setSpeedAlert(Long speedAlert) {
        this.speedAlert = speedAlert;
    }

    public Long getWarningTone() {
        return warningTone;
    }

    public void setWarningTone(Long warningTone) {
        this.warningTone = warningTone;
    }

    public Long getWarningSpeed() {
        return warningSpeed;
    }

    public void setWarningSpeed(Long warningSpeed) {
        this.warningSpeed = warningSpeed;
    }

    public Long getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(Long vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public Long getAvoidCardPools() {
        return avoidCardPools;
    }

    public void setAvoidCardPools(Long avoidCardPools) {
        this.avoidCardPools = avoidCardPools;
    }

    public Long getAvoidFerries() {
        return avoidFerries;
    }

    public void setAvoidFerries(Long avoidFerries) {
        this.avoidFerries = avoidFerries;
    }

    public Long getAvoidHighway() {
        return avoidHighway;
    }

    public void setAvoidHighway(Long avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public Long getAvoidTolls() {
        return avoidTolls;
    }

    public void setAvoidTolls(Long avoidTolls) {
        this.avoidTolls = avoidTolls;
    }

    public Long getTrafficLayer() {
        return trafficLayer;
    }

    public void setTrafficLayer(Long trafficLayer) {
        this.trafficLayer = trafficLayer;
    }

    public Long getSatelliteLayer() {
        return satelliteLayer;
    }

    public void setSatelliteLayer(Long satelliteLayer) {
        this.satelliteLayer = satelliteLayer;
    }

    public Long getDopplerLayer() {
        return dopplerLayer;
    }

    /**
     * As with the other setters, null marks this layer setting as not set.
     */
    public void setDopplerLayer(Long dopplerLayer) {
        this.dopplerLayer = dopplerLayer;
    }
}
