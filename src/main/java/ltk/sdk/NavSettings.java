/*
 * Holds the engine's guidance settings as a plain mutable holder. A caller gets an instance from
 * create(), fills it through the setters, and reads values back through the getters. Field
 * initializers set the starting state: metric units on, both guidance switches on, an off-route
 * ignore count of 0, two startup fixes, an announce distance of 800 and a prepare distance of 150.
 * Every other number starts at 0, every other flag at false, and each reference at null. No method
 * validates or cross-checks a value, and nothing here is synchronized.
 */
package ltk.sdk;

/**
 * How the navigation engine guides: units, off-route and recalculation rules, speed-limit and
 * traffic alerts, the distances at which maneuvers are announced, and how many startup fixes a
 * first route request may carry.
 */
public class NavSettings {
    private String supportedPhoneticsFormats;
    private short navTrafficFor;
    private boolean pedestrian;
    /**
     * Starts true and is stored separately from guidanceEnabled; setting one never changes the
     * other.
     */
    private boolean fullGuidanceEnabled = true;
    private int recalcCriteria;
    private int offRouteIgnoreCount = 0;
    private boolean extrapolationEnabled;
    private boolean speedLimitSignEnabled;
    private boolean speedingDisplayAlertEnabled;
    /**
     * A float that stays 0.0 until setSpeedingWarningLevel is called; any value is accepted.
     */
    private float speedingWarningLevel;
    private boolean speedLimitAlertEnabled;
    private int schoolDayValue;
    private boolean schoolZoneAlertEnabled;
    private int schoolPeriodValue;
    private int positionUpdateRate;
    /**
     * Starts true while imperialYardUnits starts false; the two flags are set independently and
     * this class never reconciles them.
     */
    private boolean metricUnits = true;
    private boolean imperialYardUnits;
    private boolean guidanceEnabled = true;
    /**
     * Holds whatever array reference setAvailableLocales was given, or null until then.
     */
    private String[] availableLocales;
    private boolean trafficAnnouncementsEnabled;
    private double minSpeedExtrapolationThreshold;
    private double speedThresholdForGpsHeading;
    private boolean extrapolateToNextManeuver;
    private int schoolZoneDistance;
    /**
     * Private, with no setter and no other assignment in this class, so every instance keeps 2
     * here, 800 in announceDistance and 150 in prepareDistance.
     */
    private int startupFixCount = 2;
    private double announceDistance = 800;
    private double prepareDistance = 150;

    /**
     * Both XML trees are kept exactly as given; this class never reads into them.
     */
    private com.jalnetec.xml.XmlNode navConfig;
    private com.jalnetec.xml.XmlNode distanceConfig;

    /**
     * Protected, so instances come from create() or from a subclass.
     */
    protected NavSettings() {
    }

    /**
     * Returns a fresh instance on every call, with the field defaults above; no instance is
     * shared.
     */
    public static NavSettings create() {
        return new NavSettings();
    }

    public String getSupportedPhoneticsFormats() {
        return supportedPhoneticsFormats;
    }

    public void setSupportedPhoneticsFormats(String supportedPhoneticsFormats) {
        this.supportedPhoneticsFormats = supportedPhoneticsFormats;
    }

    public short getNavTrafficFor() {
        return navTrafficFor;
    }

    public void setNavTrafficFor(short navTrafficFor) {
        this.navTrafficFor = navTrafficFor;
    }

    public boolean isPedestrian() {
        return pedestrian;
    }

    public void setPedestrian(boolean pedestrian) {
        this.pedestrian = pedestrian;
    }

    /**
     * Only stores the flag; it has no effect on guidanceEnabled.
     */
    public void setFullGuidanceEnabled(boolean fullGuidanceEnabled) {
        this.fullGuidanceEnabled = fullGuidanceEnabled;
    }

    public int getRecalcCriteria() {
        return recalcCriteria;
    }

    public void setRecalcCriteria(int recalcCriteria) {
        this.recalcCriteria = recalcCriteria;
    }

    public int getOffRouteIgnoreCount() {
        return offRouteIgnoreCount;
    }

    public void setOffRouteIgnoreCount(int offRouteIgnoreCount) {
        this.offRouteIgnoreCount = offRouteIgnoreCount;
    }

    public boolean isExtrapolationEnabled() {
        return extrapolationEnabled;
    }

    public void setExtrapolationEnabled(boolean extrapolationEnabled) {
        this.extrapolationEnabled = extrapolationEnabled;
    }

    public boolean isSpeedLimitSignEnabled() {
        return speedLimitSignEnabled;
    }

    public void setSpeedLimitSignEnabled(boolean speedLimitSignEnabled) {
        this.speedLimitSignEnabled = speedLimitSignEnabled;
    }

    public boolean isSpeedingDisplayAlertEnabled() {
        return speedingDisplayAlertEnabled;
    }

    public void setSpeedingDisplayAlertEnabled(boolean speedingDisplayAlertEnabled) {
        this.speedingDisplayAlertEnabled = speedingDisplayAlertEnabled;
    }

    public float getSpeedingWarningLevel() {
        return speedingWarningLevel;
    }

    public void setSpeedingWarningLevel(float speedingWarningLevel) {
        this.speedingWarningLevel = speedingWarningLevel;
    }

    public boolean isSpeedLimitAlertEnabled() {
        return speedLimitAlertEnabled;
    }

    public void setSpeedLimitAlertEnabled(boolean speedLimitAlertEnabled) {
        this.speedLimitAlertEnabled = speedLimitAlertEnabled;
    }

    public void setSchoolDayValue(int schoolDayValue) {
        this.schoolDayValue = schoolDayValue;
    }

    public boolean isSchoolZoneAlertEnabled() {
        return schoolZoneAlertEnabled;
    }

    public void setSchoolZoneAlertEnabled(boolean schoolZoneAlertEnabled) {
        this.schoolZoneAlertEnabled = schoolZoneAlertEnabled;
    }

    public void setSchoolPeriodValue(int schoolPeriodValue) {
        this.schoolPeriodValue = schoolPeriodValue;
    }

    public int getPositionUpdateRate() {
        return positionUpdateRate;
    }

    public void setPositionUpdateRate(int positionUpdateRate) {
        this.positionUpdateRate = positionUpdateRate;
    }

    public boolean isMetricUnits() {
        return metricUnits;
    }

    public void setMetricUnits(boolean metricUnits) {
        this.metricUnits = metricUnits;
    }

    public void setImperialYardUnits(boolean imperialYardUnits) {
        this.imperialYardUnits = imperialYardUnits;
    }

    public boolean isGuidanceEnabled() {
        return guidanceEnabled;
    }

    public void setGuidanceEnabled(boolean guidanceEnabled) {
        this.guidanceEnabled = guidanceEnabled;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show through
     * later calls.
     */
    public String[] getAvailableLocales() {
        return availableLocales;
    }

    public void setAvailableLocales(String[] availableLocales) {
        this.availableLocales = availableLocales;
    }

    public boolean isTrafficAnnouncementsEnabled() {
        return trafficAnnouncementsEnabled;
    }

    public void setTrafficAnnouncementsEnabled(boolean trafficAnnouncementsEnabled) {
        this.trafficAnnouncementsEnabled = trafficAnnouncementsEnabled;
    }

    public double getMinSpeedExtrapolationThreshold() {
        return minSpeedExtrapolationThreshold;
    }

    public void setMinSpeedExtrapolationThreshold(double minSpeedExtrapolationThreshold) {
        this.minSpeedExtrapolationThreshold = minSpeedExtrapolationThreshold;
    }

    public double getSpeedThresholdForGpsHeading() {
        return speedThresholdForGpsHeading;
    }

    public void setSpeedThresholdForGpsHeading(double speedThresholdForGpsHeading) {
        this.speedThresholdForGpsHeading = speedThresholdForGpsHeading;
    }

    public void setExtrapolateToNextManeuver(boolean extrapolateToNextManeuver) {
        this.extrapolateToNextManeuver = extrapolateToNextManeuver;
    }

    public void setSchoolZoneDistance(int schoolZoneDistance) {
        this.schoolZoneDistance = schoolZoneDistance;
    }

    /**
     * Always 2, because startupFixCount is never reassigned.
     */
    public int getStartupFixCount() {
        return startupFixCount;
    }

    /**
     * Always 800, and getPrepareDistance always 150, for the same reason.
     */
    public double getAnnounceDistance() {
        return announceDistance;
    }

    public double getPrepareDistance() {
        return prepareDistance;
    }

    /** The bundled navigation configuration the settings were made from. */
    public com.jalnetec.xml.XmlNode getNavConfig() {
        return navConfig;
    }

    /**
     * Replaces the reference outright; null is accepted and is then returned by getNavConfig.
     */
    public void setNavConfig(com.jalnetec.xml.XmlNode navConfig) {
        this.navConfig = navConfig;
    }

    public void setDistanceConfig(com.jalnetec.xml.XmlNode distanceConfig) {
        this.distanceConfig = distanceConfig;
    }
}
