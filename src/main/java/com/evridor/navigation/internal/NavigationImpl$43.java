/*
 * Resumes guidance on the active route from the last known position. When run with both an engine
 * and an active route, it builds a route request from that route, sets the last position as
 * origin, and enables features by preference and transportation mode. It then marks the shared
 * NavigationConfig as resuming. After that it either restarts the engine, which happens when
 * startup was delayed and the position is off route, or it asks for a recalculation and notifies
 * session resume. Any exception is logged rather than propagated.
 */
package com.evridor.navigation.internal;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.NavLocation;

import ltk.sdk.Feature;
import ltk.sdk.Logger;
import ltk.sdk.NavigationConfig;
import ltk.sdk.RouteRequest;

class NavigationImpl$43
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$43(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    try
    {
      if ((this.navigation.engine != null) && (this.navigation.activeRoute != null))
      {
        RouteRequest request = this.navigation.activeRoute.newRouteRequest();
        NavLocation origin = new NavLocation();
        // lastPosition must be non-null here; a null throws, is caught below and only logged, and
        // no resume happens.
        origin.setLatLon(this.navigation.lastPosition.getLatitude(), this.navigation.lastPosition.getLongitude());
        EventContainer originPlace = new EventContainer();
        originPlace.setLocation(origin);
        request.setOrigin(originPlace);
        request.setRoute(this.navigation.activeRoute.getRoute());
        // Sets the baseline first: the DEFAULT_OFF group is disabled and the DEFAULT_ON group
        // enabled, and the mode- and preference-specific features below are layered on top.
        request.getFeatureSet().setEnabled(Feature.DEFAULT_OFF, false);
        request.getFeatureSet().setEnabled(Feature.DEFAULT_ON, true);
        // MODE_SPECIFIC is switched off for every mode except 3; in mode 3 it keeps whatever the
        // request's feature set already held.
        if (this.navigation.routeOptions.getTransportationMode() != 3) {
          request.getFeatureSet().setEnabled(Feature.MODE_SPECIFIC, false);
        }
        // Needs the preference and a mode other than 2 or 3. For example, with the preference on
        // and mode 2, OVERHEAD_SIGN is left untouched.
        if ((this.navigation.preferences.isOverheadSignEnabled()) && (this.navigation.routeOptions.getTransportationMode() != 3) && (this.navigation.routeOptions.getTransportationMode() != 2)) {
          request.getFeatureSet().setEnabled(Feature.OVERHEAD_SIGN, true);
        }
        // Any one of the three speed-related preferences enables SPEED_LIMIT, but never in mode 3.
        if (((this.navigation.preferences.isSpeedLimitAlertEnabled()) || (this.navigation.preferences.isSchoolZoneAlertEnabled()) || (this.navigation.preferences.isSpeedLimitSignEnabled())) && (this.navigation.routeOptions.getTransportationMode() != 3)) {
          request.getFeatureSet().setEnabled(Feature.SPEED_LIMIT, true);
        }
        if ((this.navigation.preferences.isLaneGuidanceEnabled()) && (this.navigation.routeOptions.getTransportationMode() != 3) && (this.navigation.routeOptions.getTransportationMode() != 2)) {
          request.getFeatureSet().setEnabled(Feature.LANE_GUIDANCE, true);
        }
        // The three natural guidance features are always toggled together.
        if ((this.navigation.preferences.isNaturalGuidanceEnabled()) && (this.navigation.routeOptions.getTransportationMode() != 3))
        {
          request.getFeatureSet().setEnabled(Feature.NATURAL_GUIDANCE, true);
          request.getFeatureSet().setEnabled(Feature.NATURAL_GUIDANCE_EXTENDED, true);
          request.getFeatureSet().setEnabled(Feature.NATURAL_GUIDANCE_ADDITIONAL, true);
        }
        NavigationConfig.getInstance().setResuming(true);
        // A full engine start happens only when startup was delayed and the last position is off
        // the active route. Every other case goes to recalculation with reason 6. The start path
        // sends no session-resume notification.
        if ((this.navigation.startupDelayed) && (!this.navigation.engine.isOnRoute(this.navigation.lastPosition, this.navigation.activeRoute)))
        {
          this.navigation.engine.start(this.navigation.lastPosition, this.navigation.activeRoute);
          if (this.navigation.startupDelayed)
          {
            // Cleared before checkEnhancedStartup runs, so that call already sees startupDelayed
            // as false.
            this.navigation.startupDelayed = false;
            this.navigation.checkEnhancedStartup();
          }
        }
        else
        {
          this.navigation.engine.recalculate(6, this.navigation.lastPosition, this.navigation.activeRoute);
          this.navigation.notifySessionResume();
          // Same clearing as on the start path; on this path startupDelayed may already be false,
          // and then the check is skipped.
          if (this.navigation.startupDelayed)
          {
            this.navigation.startupDelayed = false;
            this.navigation.checkEnhancedStartup();
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
  }
}
