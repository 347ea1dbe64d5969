package ltk.sdk;

import com.jalnetec.nb.data.SpeedLimitData;
import com.jalnetec.nb.navigation.internal.GuidanceData;
import com.jalnetec.nb.navigation.internal.NavigationDataSource;
import com.jalnetec.nb.navigation.internal.NavigationState;
import com.jalnetec.nb.navigation.internal.RouteResponse;
import com.jalnetec.nb.navigation.internal.SpeedLimitRegion;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Tracks speed-limit regions along the route on each location update, raising ahead and speeding
 * warnings and choosing the sign to show.
 */
public class SpeedLimitHandler extends TrafficBaseProcessor {
	private SpeedLimitRegion lastSpeedLimit;
	private SpeedSign currentSign;

	public SpeedLimitHandler(NavigationDataSource trafficManager) {
		super(trafficManager);
	}

	/**
	 * Needs a non-empty vector, because firstElement throws on an empty one. Returns the smallest
	 * region by compareTo; on ties the earlier element wins.
	 */
	private SpeedLimitRegion findNearest(Vector speedLimits) {
		if (speedLimits.size() == 1) {
			return(SpeedLimitRegion)speedLimits.firstElement();
		} else {
			SpeedLimitRegion result = (SpeedLimitRegion)speedLimits.firstElement();
			for (int i=1; i < speedLimits.size(); i++) {
				SpeedLimitRegion current = (SpeedLimitRegion)speedLimits.elementAt(i);
				if (result.compareTo(current) > 0) {
					result = current;
				}
			}
			return(result);
		}
	}

	/**
	 * A sign whose id matches the key is reused as is, so the limit and highlight values only
	 * apply when a new sign is built. Returns null when speed signs are disabled, without touching
	 * the manager.
	 */
	private SpeedSign getOrCreateSign(RequestKey key, SignDataManager m, SpeedLimitData item, boolean updateHighlight) {
		if (Config2.isSpeedSignEnabled()) {
			if (currentSign != null && currentSign.getId().equals(key.getId())) {
				return(currentSign);
			} else {
				currentSign = new SpeedSign(key.getId(), m.getData(key, false), item.getSpeedLimit(), item.getSpeedZoneType(), updateHighlight);
				return(currentSign);
			}
		} else {
			return null;
		}
	}

	/**
	 * The ahead warning is dropped once the route position moves beyond the start distance of its
	 * region.
	 */
	private void clearPassedLimit(double pos, GuidanceData guidanceData) {
		TrafficNotifier trafficNotifier = guidanceData.getTrafficNotifier();
		SpeedLimitRegion sl = (SpeedLimitRegion)trafficNotifier.getAheadWarning();
		if ((sl != null) && (pos > sl.getStartDistance())) {
			// If we are past the limit, clear it
			trafficNotifier.setAheadWarning((SpeedLimitData) null);
		}
	}

	/**
	 * A null sign also hides the sign and drops any speeding warning, so every "no sign" path
	 * clears both.
	 */
	private void updateHighlight(GuidanceData guidanceData, SpeedSign newSign) {
		NavigationState navState = (NavigationState)guidanceData.getNavigationState();
		navState.setSpeedSign(newSign);
		if (newSign == null) {
			navState.setSpeedSignShown(false);
			guidanceData.getTrafficNotifier().setSpeedingWarning((SpeedLimitData) null);
		} else {
			navState.setSpeedSignShown(true);
		}
	}

	/**
	 * Generates an appropriate warning if segment is approaching
	 * @param sl the speed limit region ahead
	 * @param delta distance remaining to the start of the segment
	 * @param guidanceData current guidance data
	 */
	private void warnIfApproaching(SpeedLimitRegion sl, double delta, GuidanceData guidanceData) {
		if (sl != null) {
			TrafficNotifier trafficNotifier = guidanceData.getTrafficNotifier();
			// Both bounds are strict: a delta of 0 or exactly the warn-ahead distance produces no
			// warning.
			if ((delta > 0) && (delta < sl.getWarnAhead())) {
				showWarning(sl, guidanceData, trafficNotifier);
            }
        }
    }

	private void showWarning(SpeedLimitRegion sl, GuidanceData guidanceData, TrafficNotifier trafficNotifier) {
		// Generate an Warning Event
		if (sl.prepareEnter()) {
			sl.setEndWarning(guidanceData.getPreferences().getWarnAheadTime());
			trafficNotifier.setAheadWarning(sl);

			Logger.debug("Speed Limits, warning ahead for " + sl);
        }
    }

	/**
	 * Update active limits
	 * @param subset the speed limit regions containing the current position
	 * @param guidanceData current guidance data
	 * @param fix current position fix
	 */
	private void updateActiveLimits(Vector subset, GuidanceData guidanceData, GpsFix fix) {
		// get active traffic
		TrafficNotifier trafficNotifier = guidanceData.getTrafficNotifier();

		// Check ENTER of All Speed Limits to decide if Alert is Needed
		for (Enumeration e = subset.elements(); e.hasMoreElements();) {
			SpeedLimitRegion limit = (SpeedLimitRegion)e.nextElement();
			limit.enter(fix.getLatitude(), fix.getLongitude());

			// Warn for known speed zones whose enter warning is not active yet
			if ((!limit.getSpeedZoneType().equalsIgnoreCase("unknown")) && (!limit.isEnterActive())) {
				showWarning(limit, guidanceData, trafficNotifier);
			}
		}

		// Then check EXIT of closest one
		SpeedLimitRegion nearestSpeedLimit = findNearest(subset);

		// If nearest speed limit is not same as last speed limit
		// then new speed limit
		if (lastSpeedLimit != null && nearestSpeedLimit != lastSpeedLimit) {
			// speed limit has changed, so reset its exit data
			nearestSpeedLimit.resetExit();
		}
		lastSpeedLimit = nearestSpeedLimit;
		SignDataManager ldm = Globals.getSignDataManager();

		// Determine if the Sign Requests can be answered
		RequestKey skeyNormal = RequestKey.create((byte) 5, nearestSpeedLimit.getDatasetId(), nearestSpeedLimit.getSignId());
		RequestKey skeyHighlight = RequestKey.create((byte) 5, nearestSpeedLimit.getDatasetId(), nearestSpeedLimit.getSignIdHighlighted());

		// When speed signs are disabled the else branch runs even if ldm is null. getOrCreateSign
		// returns null before it reads ldm.
		if (Config2.isSpeedSignEnabled() && (ldm == null || (!ldm.isAvailable(skeyNormal) || !ldm.isAvailable(skeyHighlight)))) {
			// Cannot present Sign just yet
			if (ldm != null) {
				DebugUtil.logMessage("SpeedSign N/A?" + (ldm.isAvailable(skeyNormal) ? "F" : "T") + " Highlight N/A?" + (ldm.isAvailable(skeyHighlight) ? "F" : "T"));
				DebugUtil.logMessage(fix.getLatitude() + "," + fix.getLongitude());
            }
            updateHighlight(guidanceData, null);
        } else {
			NavigationState navState = (NavigationState)guidanceData.getNavigationState();

			double speedLimit = nearestSpeedLimit.getSpeedLimit();
			// Example: a limit of 65 with a tolerance of 5 gives 60, so a speed of 62 is an excess
			// of 2.
			if (Config2.getSpeedTolerance() != 0) {
				speedLimit -= Config2.getSpeedTolerance();
            }
			double excess = navState.getSpeed() - speedLimit;
			SpeedSign newSign;
			if (excess > 0 && Config2.isSpeedingAlertEnabled()) {
				// Make user optionally aware (regardless of prepareExit())
				boolean highlight = false;
				// The sign is highlighted only above the preference threshold. Below it the
				// highlighted key is still used, but with highlight false.
				if (excess > guidanceData.getPreferences().getSpeedingThreshold()) {
					if (nearestSpeedLimit.prepareExit()) {
						nearestSpeedLimit.setStartWarning(guidanceData.getPreferences().getSpeedingWarningTime());

						// Add to TrafficNotifier
						trafficNotifier.setSpeedingWarning(nearestSpeedLimit);
                    }
                    highlight = true;

					Logger.debug("Speed Limits, Speeding in " + nearestSpeedLimit);
                }
                newSign = getOrCreateSign(skeyHighlight, ldm, nearestSpeedLimit, highlight);
            } else {
				newSign = getOrCreateSign(skeyNormal, ldm, nearestSpeedLimit, false);
            }
            // A speeding warning that belongs to a different region than the nearest one is
            // cleared.
            if (trafficNotifier.getSpeedingWarning() != null && !trafficNotifier.getSpeedingWarning().equals(nearestSpeedLimit)) {
				trafficNotifier.setSpeedingWarning((SpeedLimitData) null);
            }
			updateHighlight(guidanceData, newSign);
        }
    }

	private void updateLimitPositions(Vector subset, GpsFix fix) {
		// Update the position of the other SpeedLimitRegion regions
		for (Enumeration e = subset.elements(); e.hasMoreElements();) {
			SpeedLimitRegion limit = (SpeedLimitRegion) e.nextElement();
			limit.exit(fix.getLatitude(), fix.getLongitude());
		}
	}

	@Override
	public void reset() {
		currentSign = null;
	}

	@Override
	public void onLocationUpdate(GpsFix fix, GuidanceData guidanceData, NavEventSink events) {
		super.onLocationUpdate(fix, guidanceData, events);

		if (!guidanceData.getSession().getFeatures().isEnabled(Feature.SPEED_LIMIT)) {
			Logger.debug("Speed Limit Not Enabled ");
        } else {
			NavigationState navState = (NavigationState)guidanceData.getNavigationState();
			// Only statuses 5 and 7 process speed limits; any other status hides the sign.
			if (navState.getStatus() != 5 && navState.getStatus() != 7) {
				updateHighlight(guidanceData, null);
            } else {
				// Speed limit regions of the route
				Vector speedLimits = ((RouteResponse)guidanceData.getRoute()).getSpeedRegions();

				// A route with no regions returns here, leaving the current sign and warnings
				// unchanged.
				if (speedLimits == null || speedLimits.size() == 0) {
					return;
                }
                double pos = guidanceData.getNavigationState().getRoutePosition();
				clearPassedLimit(pos, guidanceData);
	
				// Check to see if pos is within range of a valid speed limit
				Vector inrangeSpeedLimits = null;
				Vector outerSpeedLimits = null;
				for (Enumeration e = speedLimits.elements(); e.hasMoreElements();) {
					SpeedLimitRegion limit = (SpeedLimitRegion)e.nextElement();
					double delta = pos - limit.getStartDistance();
					// Both ends are inclusive: position exactly at the start or at start plus
					// length counts as inside.
					if ((delta >= 0) && (delta <= limit.getLength())) {
						// In Range
						if (inrangeSpeedLimits == null) {
							inrangeSpeedLimits = new Vector();
						}
						inrangeSpeedLimits.addElement(limit);
					} else if (delta < 0) {
						warnIfApproaching(limit, -delta, guidanceData);
					} else {
						// Just save off an out-of-range ref, in case we need it later
						if (outerSpeedLimits == null) {
							outerSpeedLimits = new Vector();
						}
						outerSpeedLimits.addElement(limit);
					}
				}
				if (inrangeSpeedLimits != null) {
					// current position is within a valid speed limit region
					updateActiveLimits(inrangeSpeedLimits, guidanceData, fix);
				} else {
					// cancel any previous highlight
					updateHighlight(guidanceData, null);
				}
		        // Passed regions get exit() with the current fix whether or not a region is
		        // active.
		        if (outerSpeedLimits != null) {
			        // Update the position of the other SpeedLimitRegion regions
			        updateLimitPositions(outerSpeedLimits, fix);
				}
			}
		}
	}
}
