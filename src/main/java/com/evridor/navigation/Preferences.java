package com.evridor.navigation;

import com.evridor.common.LTKContext;

/**
 * Navigation preferences.
 */
public class Preferences {
    /**
     * Preference flag to set the recalculation criteria. <br>
     * Use OFF_ROUTE_DETECTION_LEVEL_TIGHT to use a tighter recalculation criteria. <br>
     * This is applicable to future net-new routes only. <br> 	
     * Recalculation criteria is not applied to detour. <br>
     * Use OFF_ROUTE_DETECTION_LEVEL_RELAXED for a relaxed recalculation criteria. <br>
     * The default setting is to use a relaxed recalculation criteria. <br>
     * 
     * @see #getRecalcCriteria()
     * @see #setRecalcCriteria(int)
     */
    public static int OFF_ROUTE_DETECTION_LEVEL_TIGHT = 0x00;

    /**
     * These constants are assignable statics. Each Preferences instance copies the current value
     * into recalcCriteria at construction, so a later reassignment does not change instances that
     * already exist.
     */
    public static int OFF_ROUTE_DETECTION_LEVEL_RELAXED = 0x01;

    /**
     * Preference flag to set navigation traffic alerts and recalculations preferences. <br>
     * Use NAV_TRAFFIC_FOR_ALERT_ONLY if you want traffic events alerts only. <br>
     * The default setting is to use traffic for alerts. <br>
     * <br>
     * Use NAV_TRAFFIC_FOR_NAVIGATION if you want traffic events alerts and re calculations based on the events. <br> 
     * <br>
     * Use NAV_TRAFFIC_NONE if you want no traffic events for alerts or re calculations on traffic events. <br>
     * 
     * @see #setNavTrafficFor(short)
     * @see #getNavTrafficFor()
     */
    public static short NAV_TRAFFIC_FOR_ALERT_ONLY = 0x00;

    /**
     * The documented values are 0, 1 and 2. setNavTrafficFor stores any short without comparing it
     * to them.
     */
    public static short NAV_TRAFFIC_FOR_NAVIGATION = 0x01;

    /**
     * Any short other than these three is still stored and returned unchanged by getNavTrafficFor.
     */
    public static short NAV_TRAFFIC_NONE = 0x02;
    
    /** Recalculate criteria (OFF_ROUTE_DETECTION_LEVEL_RELAXED) */
    private int recalcCriteria = OFF_ROUTE_DETECTION_LEVEL_RELAXED;

    /** Boolean flag indicating whether multiple routes is used. */
    private boolean multipleRoutesEnabled = false;

    /** Boolean flag indicating whether natural guidance is used. */
    private boolean naturalGuidanceEnabled = false;

    /** Boolean flag indicating whether lane guidance is used. */
    private boolean laneGuidanceEnabled = false;

    /** Boolean flag indicating whether overhead sign is used. */
    private boolean overheadSignEnabled = true;

    /** Integer indicating the number of seconds desired between position updates. */
    private int positionUpdateRate = 10;

    /** Boolean flag indicating whether downloadable audio is used. */
    private boolean downloadableAudioEnabled = false;

    /** Boolean flag indicating whether speed limit signs are shown. */
    private boolean speedLimitSignEnabled = false;

    /** Boolean flag indicating whether to show audio alerts for speed limit violation. */
    private boolean speedLimitAlertEnabled = false;

    /** Boolean flag indicating whether to show audio alerts for school areas with low speed limit. */
    private boolean schoolZoneAlertEnabled = false;

    /** Indicates whether or not to calculate routes over bridges. */
    private boolean bridgeManeuversEnabled = false;

    /** Boolean flag to indicate whether tooltips should be shown. */
    private boolean showTooltips = false;

    /**
     * Tunnel maneuvers start enabled, while bridge maneuvers start disabled.
     */
    private boolean tunnelManeuversEnabled = true;
    
    /**
     * Copied from NAV_TRAFFIC_FOR_ALERT_ONLY at construction, the same way recalcCriteria is
     * copied.
     */
    private short navTrafficFor = NAV_TRAFFIC_FOR_ALERT_ONLY;
    
    /**
     * In meters per second. 2.5 m/s is 9 km/h (2.5 × 3.6).
     */
    private double speedThresholdForGpsHeading = 2.5;
    
    /**
     * NON_METRIC until changed. setMeasurement stores null as given.
     */
    private LTKContext.Measurement measurement = LTKContext.Measurement.NON_METRIC;
    
    /**
     * In meters per second. 8.0 m/s is 28.8 km/h (8 × 3.6).
     */
    private double minSpeedExtrapolationThreshold = 8.0;
    
    /** Level at which a speeding warning alert is generated. */
    private float speedingWarningLevel = 2.235f;
    
    /** whether to display a visual speeding warning */
    private boolean speedingDisplayAlertEnabled = true;
    
    /** To use onboard Enhanced startup feature. */
    private boolean enhancedStartup = false;
    
    /** To extrapolate up to the next maneuver. */
    private boolean extrapolateToNextManeuver = false;
    
    /** To control recalculation after going off-route. */
    int offRouteIgnoreCount = 2;
    
    /**
     * Traffic announcement sounds start enabled.
     */
    private boolean trafficAnnouncements = true;
    
    /**
     * Checking destinations for unsupported countries starts enabled.
     */
    private boolean checkUnsupportedCountries = true;
    
    /**
     * Comma-separated with no blanks between entries. setSupportedPhoneticsFormats replaces the
     * whole string; it does not append to it.
     */
    private String supportedPhoneticsFormats = "NT-SAMPA,IPA,X-SAMPA";//default

    /**
     * Returns flag that indicates whether to download audio URL data. <br>
     * If no audio is received from our navigation server, an alert sound is returned to indicate that new audio information is available.
     * The application must detect that an EVENT_DOWNLOAD_AUDIO event occurred and request the audio URL to decide what to do with this
     * event in the listener.  If no audio is available, an alert sound can be played.
     * The default setting is false.
     *
     * @return   Download audio flag.
     *
     * @see #setDownloadableAudioEnabled(boolean)
     */
    public boolean getDownloadableAudioEnabled() {
        // Unlike the other flags, this getter uses the get prefix; setDownloadableAudioEnabled
        // writes the same field.
        return downloadableAudioEnabled;
    }

    public boolean getExtrapolateToNextManeuver() {
        return extrapolateToNextManeuver;
    }

    /**
     * Returns the measurement system type used by the GPS. <br>
     * The default setting is Measurement.NON_METRIC.
     *
     * To calculate speed value given by GPS.
     *
     * @return   GPS measurements system type:
     * <br>1) Measurement.METRIC
     * <br>2) Measurement.NON_METRIC.
     *
     * @see #setMeasurement(LTKContext$Measurement)
     */
    public LTKContext.Measurement getMeasurement() {
        return measurement;
    }
   
    /**
     * Returns minimum speed used for extrapolation when map matching and correlation algorithms change heading information.
     * For example, if minimum speed for extrapolation is 5, heading information with a speed of 5 or less is corrected.
     * The default value is 8 meters/second.
     *
     * @return  Speed threshold value.
     *
     * @see #setMinSpeedExtrapolationThreshold(double)
     */
    public double getMinSpeedExtrapolationThreshold() {
        return minSpeedExtrapolationThreshold;
    }

    /**
     * Returns a short value indicating the traffic based on speed limit rules. <br>
     * The default value is NAV_TRAFFIC_FOR_ALERT_ONLY.<br>
     * 
     * @return  NAV_TRAFFIC_FOR_ALERT_ONLY: navigation traffic is used for alerts only.<br>
     * NAV_TRAFFIC_FOR_NAVIGATION: navigation traffic is used for alerts and recalculation.<br>
     * NAV_TRAFFIC_NONE: navigation traffic is not used for alerts and recalculation.
     * 
     * @see #setNavTrafficFor(short)
     */
    public short getNavTrafficFor() {
        // May return a value outside the three NAV_TRAFFIC constants, since the setter does not
        // restrict it.
        return navTrafficFor;
    }

    /**
     * Returns the off route failure count. <br>
     * Default value is 2.
     *
     * @return  off route count for recalculation of a route.
     *
     * @see #setOffRouteIgnoreCount(int)
     */
    public int getOffRouteIgnoreCount() {
        // Returns the package-private field, which may have been set directly rather than through
        // setOffRouteIgnoreCount.
        return offRouteIgnoreCount;
    }

    /**
     * Returns the required time interval between position update events. <br>
     * The default value is 10.
     *
     * @return  interval between position updates.
     *
     * @see #setPositionUpdateRate(int)
     */
    public int getPositionUpdateRate() {
        // Always 1 or more, since the field starts at 10 and the setter rejects smaller values.
        return positionUpdateRate;
    }

    /**
     * Returns the recalculation criteria. <br>
     * The default value is OFF_ROUTE_DETECTION_LEVEL_RELAXED.
     *
     * @return  recalculation criteria
     *
     * @see #setRecalcCriteria(int)
     */
    public int getRecalcCriteria() {
        // May return a value other than TIGHT or RELAXED, since setRecalcCriteria does not
        // restrict it.
        return recalcCriteria;
    }

    /**
     * Returns speed threshold for gps heading. <br>
     * The default value is 2.5 meter/second.
     *
     * @return  speed threshold to be satisfied to get the heading info from GPS.
     *
     * @see #setSpeedThresholdForGpsHeading(double)
     */
    public double getSpeedThresholdForGpsHeading() {
        return speedThresholdForGpsHeading;
    }
    
    /**
     * Returns the value which is set for speeding warning level.
     *
     * @return  Speeding warning level value.
     *
     * @see #setSpeedingWarningLevel(float)
     * @see #isSpeedingDisplayAlertEnabled()
     * @see #setSpeedingDisplayAlertEnabled(boolean)
     */
    public float getSpeedingWarningLevel() {
        // Never negative when set through setSpeedingWarningLevel; the default is 2.235.
        return speedingWarningLevel;
    }

    /**
     * Returns the supported phonetics formats.<br>
     * Default value  NT-SAMPA,IPA,X-SAMPA .
     *
     * @return  comma separated string
     *
     * @see #setSupportedPhoneticsFormats(String)
     */
    public String getSupportedPhoneticsFormats() {
        return supportedPhoneticsFormats;
    }

    /**
     * Returns a Boolean flag that indicates whether the bridge maneuvers are calculated over bridges. <br>
     * The default setting is false.
     *
     * @return   Bridge maneuvers flag setting.
     *
     * @see #setEnableBridgeManeuvers(boolean)
     */
    public boolean isBridgeManeuversEnabled() {
        return bridgeManeuversEnabled;
    }

    /**
     * Returns the Boolean value that specifies whether to check destinations for unsupported countries.
     *
     * @return   Boolean value that specifies whether to check destinations for unsupported countries.
     *
     * @see #setCheckUnsupportedCountries
     */
    public boolean isCheckUnsupportedCountries(){
    	return checkUnsupportedCountries;
    }

    /**
     * Returns flag to use onboard enhanced startup. <br>
     * Default value is false.
     *
     * @return  Enhanced startup flag.
     *
     * @see #setEnhancedStartup(boolean)
     */
    public boolean isEnhancedStartup() {
        return enhancedStartup;
    }
    
    /**
     * Returns flag setting for using lane guidance navigation. <br>
     * Lane guidance uses recorded audio prompts to announce the appropriate lane to be in. <br>
     * The maneuvers sign contains different arrows that indicate if the lane can be used to proceed along the route. <br>
     * The default setting is false.
     *
     * @return   Lane guidance navigation flag.
     *
     * @see #setLaneGuidanceEnabled(boolean)
     */
    public boolean isLaneGuidanceEnabled() {
        return laneGuidanceEnabled;
    }

    /**
     * Returns flag setting of whether to allow multiple routes to be calculated when routing. <br>
     * This is used only when routing from point to point, and not when doing drive navigation, in which case only one route is allowed. <br>
     * If the flag is set to true, more than one route is returned (if available) when computing navigation routes. <br>
     * The default value is false.
     *
     * @return   Multiple routes flag.
     *
     * @see #setMultipleRoutes(boolean)
     */
    public boolean isMultipleRoutesEnabled() {
        return multipleRoutesEnabled;
    }

    /**
     * Returns flag setting for using natural guidance navigation.  <br>
     * When this flag is set to true, prompts using landmarks are returned; otherwise, vague prompts are generated. <br>
     * The default value is false.
     */
    public boolean isNaturalGuidanceEnabled() {
        return naturalGuidanceEnabled;
    }

    /**
     * Returns whether to use the overhead sign to display maneuvers when in driving mode. <br>
     * The default value is true.
     *
     * @return   Overhead sign flag.
     */
    public boolean isOverheadSignEnabled() {
        return overheadSignEnabled;
    }

    /**
     * Returns a Boolean flag to indicate whether to show audio alerts for school areas with low speed limit.
     * The default is false.
     *
     * @return  flag indicating whether to show audio alerts for school areas with low speed limit.
     *
     * @see #setSchoolZoneAlertEnabled(boolean)
     */
    public boolean isSchoolZoneAlertEnabled() {
        return schoolZoneAlertEnabled;
    }

    /**
     * Returns a Boolean flag indicating whether to enable the tooltips.
     *
     * @return   Tooltips flag.
     *
     * @see #setShowTooltips(boolean)
     */
    public boolean isShowTooltip() {
        // The getter is named isShowTooltip while the setter is setShowTooltips; both read and
        // write the showTooltips field.
        return showTooltips;
    }

    /**
     * Returns a Boolean flag to indicate whether to show audio alerts for speed limit violation. <br>
     * The default is false.
     *
     * @return  flag indicating whether to show audio alerts for speed limit violation.
     *
     * @see #setSpeedLimitAlertEnabled(boolean)
     */
    public boolean isSpeedLimitAlertEnabled() {
        return speedLimitAlertEnabled;
    }

    /**
     * Returns a Boolean flag to indicate whether to show speed limit signs.
     * The default is false.
     *
     * @return   flag indicating whether to show speed limit signs
     *
     * @see #setSpeedLimitSignEnabled(boolean)
     */
    public boolean isSpeedLimitSignEnabled() {
        return speedLimitSignEnabled;
    }    

    /**
     * Returns Boolean flag, which is set for speeding warning display alert.
     *
     * @return  "true" if speeding warning alert has to be displayed, "false" otherwise.
     *
     * @see #setSpeedingDisplayAlertEnabled(boolean)
     */
    public boolean isSpeedingDisplayAlertEnabled() {
        return speedingDisplayAlertEnabled;
    }
    
    /**
     * Returns flag setting of the traffic announcement.
     * Default is enabled.
     * 
     * @return whether to play traffic notification sounds when applicable
     * 
     * @see #setTrafficAnnouncements(boolean)
     */
    public boolean isTrafficAnnouncementsEnabled() {
		return trafficAnnouncements;
	}
    
    /**
     * Returns flag indicating whether to calculate routes through tunnels. <br>
     * The default setting is true.
     * 
     * @return Tunnel maneuvers flag setting.
     * 
     * @see #setEnableTunnelManeuvers(boolean)
     */
    public boolean isTunnelManeuversEnabled() {
		return tunnelManeuversEnabled;
	}

    /**
     * Set whether to check destinations for unsupported countries.
     *
     * @param flag  Boolean value that specifies whether to check for unsupported countries.
     *
     * @see #isCheckUnsupportedCountries
     */
    public void setCheckUnsupportedCountries(boolean flag){
    	checkUnsupportedCountries = flag;
    }

	/**
     * Sets the Boolean flag to indicate whether to download audio URL. <br>
     * If no audio is received from our navigation server, an alert sound is returned to indicate that new audio information is available.
     * The application must detect that a EVENT_DOWNLOAD_AUDIO event occurred and request the audio URL to decide what to do with this
     * event in the listener.  If no audio is available, an alert sound can be played.
     * The default setting so that audio files are not downloaded.
     *
     * @param downloadableAudioEnabled  flag that indicates whether to download audio URL data.
     *
     * @see #getDownloadableAudioEnabled()
     */
    public void setDownloadableAudioEnabled(boolean downloadableAudioEnabled) {
        this.downloadableAudioEnabled = downloadableAudioEnabled;
    }

    /**
     * Sets whether to use bridge maneuvers when a route is calculated.
     *
     * @param bridgeManeuvers   flag to set whether to select bridge maneuvers when a route is calculated.
     *
     * @see #isBridgeManeuversEnabled()
     */
    public void setEnableBridgeManeuvers(boolean bridgeManeuvers) {
        // This setter and isBridgeManeuversEnabled have different stem names, so JavaBeans
        // introspection does not pair them as one property.
        this.bridgeManeuversEnabled = bridgeManeuvers;
    }

    /**
     * Sets whether to use tunnel maneuvers when a route is calculated.
     * 
     * @param tunnelManeuvers flag to set whether to select tunnel maneuvers when a route is calculated.
     * 
     * @see  #isTunnelManeuversEnabled() 
     */
    public void setEnableTunnelManeuvers(boolean tunnelManeuvers) {
		// This setter and isTunnelManeuversEnabled have different stem names, so JavaBeans
		// introspection does not pair them as one property.
		this.tunnelManeuversEnabled = tunnelManeuvers;
	}

    /**
     * Set the value for enhanced startup. <br>
     * Default is false.
     *
     * @param enhancedStartup	enhanced startup flag status.
     */
    public void setEnhancedStartup(boolean enhancedStartup) {
        this.enhancedStartup = enhancedStartup;
    }

    /**
     * Set the value for to extrapolate to next maneuver. <br>
     * Default is false.
     *
     * @param extrapolateToNextManeuver 	flag status of extrapolate to the next maneuver.
     */
    public void setExtrapolateToNextManeuver(boolean extrapolateToNextManeuver) {
        this.extrapolateToNextManeuver = extrapolateToNextManeuver;
    }

    /**
     * Set the flag for using lane guidance navigation.
     * <p>
     * Lane guidance uses recorded audio prompts to announce the appropriate lane to be in. <br>
     * The maneuvers sign contains various arrows, which indicate if the lane can be used to proceed along the route. <br>
     * The default setting is false
     *
     * @param isLaneGuidanceEnabled  flag for lane guidance navigation.
     *
     * @see #isLaneGuidanceEnabled()
     */
    public void setLaneGuidanceEnabled(boolean isLaneGuidanceEnabled) {
        laneGuidanceEnabled = isLaneGuidanceEnabled;
    }

    /**
     * Sets the measurement system type used by the GPS. <br>
     * The default setting is Measurement.NON_METRIC.
     *
     * @param measurement GPS measurement system
     *
     * @see #getMeasurement()
     */
	public void setMeasurement(LTKContext.Measurement measurement) {
		// No null check; the getter returns whatever was set here.
		this.measurement = measurement;
	}
    
    /**
     * Sets the minimum speed used for extrapolation when map matching and correlation algorithms change heading information.<br>
     * For example, if the minimum speed for extrapolation is 5, the heading information with a speed of 5 or less is corrected.<br>
     * The default value is 8 meters/second.
     *
     * @param minSpeedExtrapolationThreshold Minimum speed threshold.
     *
     * @see #getMinSpeedExtrapolationThreshold()
     */
	public void setMinSpeedExtrapolationThreshold(double minSpeedExtrapolationThreshold) {
		// No range check; a negative or zero threshold is stored as passed.
		this.minSpeedExtrapolationThreshold = minSpeedExtrapolationThreshold;
	}
	
    /**
     * Sets the flag to allow multiple routes to be calculated when routing. <br>
     * This is used only for point-to-point routing, and not for drive navigation. In drive navigation mode, only one route is allowed. <br>
     * When set to true, more than one route is returned, if available, when computing navigation routes. <br>
     * The default value is false.
     *
     * @param isMultipleRoutesEnable  flag for using multiple routes.
     *
     * @see #isMultipleRoutesEnabled()
     */
    public void setMultipleRoutes(boolean isMultipleRoutesEnable){
    	// This setter and isMultipleRoutesEnabled have different stem names, so JavaBeans
    	// introspection does not pair them as one property.
    	multipleRoutesEnabled = isMultipleRoutesEnable;
    }

    /**
     * Sets natural guidance flag. <br>
     * This flag must be set to true to retrieve prompts that use landmarks.
     * <p>
     * When set to false, vague prompts are generated. For example, 'left exit'.<br>
     * The default value is false.
     *
     * @param naturalGuidanceEnabled   flag for performing natural guidance.
     *
     * @see #isNaturalGuidanceEnabled()
     */
    public void setNaturalGuidanceEnabled(boolean naturalGuidanceEnabled) {
        this.naturalGuidanceEnabled = naturalGuidanceEnabled;
    }

    /**
     * Sets the type of traffic to be used for navigation. <br>
     * The default value is NAV_TRAFFIC_FOR_ALERT_ONLY, which uses traffic for audio alerts only. <br>
     * NAV_TRAFFIC_NONE turns off the use of traffic for alerts or recalculation. <br>
     *
     * @param navTrafficFor  Traffic settings for navigation.<br>
     * Set to NAV_TRAFFIC_FOR_ALERT_ONLY for traffic for alerts only.<br>
     * Set to NAV_TRAFFIC_FOR_NAVIGATION for traffic events to alert and for recalculation.<br>
     * Set to NAV_TRAFFIC_NONE for no traffic events.
     * 
     * @see #getNavTrafficFor()
     */
    public void setNavTrafficFor(short navTrafficFor) {
        // No range check; the value is stored exactly as passed.
        this.navTrafficFor = navTrafficFor;
    }

    /**
     * Set the value for the off route failure count. <br>
     * Once this count is met, a new route request is sent. <br>
     * Default value is 2.
     *
     * @param offRouteIgnoreCount  off route count for recalculation of a route.
     *
     * @see #getOffRouteIgnoreCount()
     */
    public void setOffRouteIgnoreCount(int offRouteIgnoreCount) {
        // No range check, so zero or negative counts are stored as passed. The field is
        // package-private, so classes in this package can also change it without calling this
        // setter.
        this.offRouteIgnoreCount = offRouteIgnoreCount;
    }

    /**
     * Sets overhead sign flag. <br>
     * The default value is true
     *
     * @param overheadSignEnabled	overhead sign flag status.
     *
     * @see #isOverheadSignEnabled()
     */
    public void setOverheadSignEnabled(boolean overheadSignEnabled) {
        this.overheadSignEnabled = overheadSignEnabled;
    }

    /**
     * Sets the required time interval between position update events, in seconds. <br>
     * The default value is 10. Values less than 1 are rejected.
     * <p>
     * To get the newly installed rate, reinitialize the navlet.
     *
     * @param positionUpdateRate   interval between position updates, in seconds.
     *
     * @see #getPositionUpdateRate()
     */
    public void setPositionUpdateRate(int positionUpdateRate) {
          // Zero and negative rates throw, so 1 second is the smallest accepted value. On
          // rejection the previous rate stays in place.
          if (positionUpdateRate < 1) {
        	  throw new IllegalArgumentException("Position update rate should not be less than 1.");
          } else {
        	  // Only values of 1 or more reach this assignment.
        	  this.positionUpdateRate = positionUpdateRate;
          }
    }

    /**
     * Sets the recalculation criteria used to determine when a vehicle goes off course. <br>
     * The default value is OFF_ROUTE_DETECTION_LEVEL_RELAXED
     *
     * @param recalcCriteria recalculation criteria
     *
     * @see #OFF_ROUTE_DETECTION_LEVEL_TIGHT
     * @see #OFF_ROUTE_DETECTION_LEVEL_RELAXED
     * @see #getRecalcCriteria()
     */
	public void setRecalcCriteria(int recalcCriteria) {
		// Stored without comparing it to TIGHT (0) or RELAXED (1). Any other int is kept and
		// returned as given.
		this.recalcCriteria = recalcCriteria;
	}

	/**
     * Sets school zone alert on/off. When set to false, does not allow
     * audio alerts for school areas with low speed  limit. <br>
     * The default value is false.
     *
     * @param schoolZoneAlertEnabled true to show audio alerts for school areas with low speed limit.
     *
     * @see #isSchoolZoneAlertEnabled()
     */
    public void setSchoolZoneAlertEnabled(boolean schoolZoneAlertEnabled) {
        this.schoolZoneAlertEnabled = schoolZoneAlertEnabled;
    }

    /**
     * Sets the Boolean flag to enable tooltips. <br>
     * The default value is false.
     *
     * @param showTooltips true to enable tooltips.
     *
     * @see #isShowTooltip()
     */
    public void setShowTooltips(boolean showTooltips) {
        this.showTooltips = showTooltips;
    }

    /**
     * Sets speed limit alert on/off. <br>
     * When set to true, audio alerts for speed limit violation are shown. <br>
     * The default value is false.
     *
     * @param speedLimitAlertEnabled true to enable audio alerts for speed limit violation.
     *
     * @see #isSpeedLimitAlertEnabled()
     */
    public void setSpeedLimitAlertEnabled(boolean speedLimitAlertEnabled) {
        this.speedLimitAlertEnabled = speedLimitAlertEnabled;
    }

    /**
     * Sets speed limit sign on/off. <br>
     * When set to true, speed limit signs are displayed. The default value is false.
     *
     * @param speedLimitSignEnabled	set speed limit flag status.
     *
     * @see #isSpeedLimitSignEnabled()
     */
    public void setSpeedLimitSignEnabled(boolean speedLimitSignEnabled) {
        this.speedLimitSignEnabled = speedLimitSignEnabled;
    }

    /**
     * Sets speed threshold for gps heading. <br>
     * The default value is 2.5 meter/second.
     *
     * @param speedThresholdForGpsHeading	speed threshold to be satisfied to get the heading info from GPS.
     */
	public void setSpeedThresholdForGpsHeading(double speedThresholdForGpsHeading) {
		// No range check; a negative threshold is stored as passed.
		this.speedThresholdForGpsHeading = speedThresholdForGpsHeading;
	}

	/**
     * Set Boolean value for speeding warning display alert.
     *
     * @param speedingDisplayAlertEnabled  "true" to display a visual speeding warning; "false" if not.
     *
     * @see #isSpeedingDisplayAlertEnabled()
     */
    public void setSpeedingDisplayAlertEnabled(boolean speedingDisplayAlertEnabled) {
        this.speedingDisplayAlertEnabled = speedingDisplayAlertEnabled;
    }
    
    /**
     * Sets the warning level to generate speeding warning alert. <br>
     * The default value is 2.235, which corresponds to 5 miles/hour. Negative values are rejected. <br>
     *
     * @param speedingWarningLevel  warning level value of type float
     *
     * @see #getSpeedingWarningLevel()
     * @see #isSpeedingDisplayAlertEnabled()
     * @see #setSpeedingDisplayAlertEnabled(boolean)
     */
    public void setSpeedingWarningLevel(float speedingWarningLevel) {
    	// Only negative values throw, so 0 is accepted. NaN also passes, because any comparison
    	// with NaN is false. On rejection the previous level is kept.
    	if (speedingWarningLevel < 0) {
    		throw new IllegalArgumentException("Speeding warning level less zero.");
    	} else {
    		// The default 2.235 follows from 5 mph × 0.44704 = 2.2352 m/s, so the level is in
    		// meters per second.
    		this.speedingWarningLevel = speedingWarningLevel;
    	}
    }
   
    /**
     * Set the value of the supported phonetics formats.<br>
     * Default value  NT-SAMPA,IPA,X-SAMPA .
     *
     * @param supportedPhoneticsFormats  comma separated string
     */
    public void setSupportedPhoneticsFormats(String supportedPhoneticsFormats){
    	// Stored as given, including null or an empty string. getSupportedPhoneticsFormats returns
    	// this same reference.
    	this.supportedPhoneticsFormats = supportedPhoneticsFormats;
    }

	/**
	 * Sets flag for traffic announcement setting.<br>
	 * Default is enabled.
	 * 
	 * @param trafficAnnouncements whether to play traffic notification sounds when applicable
	 * 
	 * @see #isTrafficAnnouncementsEnabled()
	 */
	public void setTrafficAnnouncements(boolean trafficAnnouncements) {
		// Pairs with isTrafficAnnouncementsEnabled, whose name differs from this setter's stem.
		this.trafficAnnouncements = trafficAnnouncements;
	}
   
}
