/*
 * Applies new route options, or reissues the current route when none are given, starting from the
 * last position. With an active route, the request comes from that route and takes the new
 * options' settings, preferences and feature set. Without an active route, a fresh request is
 * built from the given or stored options. The origin is then set, the engine either recalculates
 * or receives the request, and session resume is notified in both cases.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.RouteOptions;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.NavLocation;

import ltk.sdk.Logger;
import ltk.sdk.NavigationConfig;
import ltk.sdk.RouteRequest;
import ltk.sdk.RouteSettings;

class NavigationImpl$44
  implements Runnable
{
  final NavigationImpl navigation;
  final RouteOptions options;

  NavigationImpl$44(NavigationImpl navigationImpl, RouteOptions newOptions)
  {
    this.navigation = navigationImpl;
    this.options = newOptions;
  }

  @Override
  public void run()
  {
    try
    {
      if (this.navigation.engine != null)
      {
        Object request;
        if (this.navigation.activeRoute != null)
        {
          request = this.navigation.activeRoute.newRouteRequest();
          // With null options, the request from the active route is left as that route produced
          // it.
          if (this.options != null)
          {
            ((RouteRequest)request).setRouteSettings((RouteSettings)this.options.getInternalObject());
            NavigationConfig config = NavigationConfig.getInstance();
            this.navigation.applyPreferences(config, this.options);
            ((RouteRequest)request).setFeatureSet(this.navigation.createFeatureSet(this.options.getTransportationMode() == 3, this.options.getTransportationMode() == 2));
          }
        }
        else
        {
          // With no active route, null options fall back to the stored routeOptions.
          if (this.options != null)
            request = this.navigation.createRequest(this.navigation.lastPosition, this.options);
          else
            request = this.navigation.createRequest(this.navigation.lastPosition, this.navigation.routeOptions);
        }
        NavLocation origin = new NavLocation();
        // lastPosition must be non-null; a null throws and is only logged by the catch below.
        origin.setLatLon(this.navigation.lastPosition.getLatitude(), this.navigation.lastPosition.getLongitude());
        EventContainer originPlace = new EventContainer();
        originPlace.setLocation(origin);
        ((RouteRequest)request).setOrigin(originPlace);
        // Reason 6 here matches the code passed to recalculate below.
        if (this.navigation.activeRoute != null)
        {
          ((RouteRequest)request).setRoute(this.navigation.activeRoute.getRoute());
          ((RouteRequest)request).setReason(6);
        }
        // For example, an active route with null options recalculates and the built request is not
        // sent; new options, or no active route, send the request through requestRoute.
        if ((this.navigation.activeRoute != null) && (this.options == null))
          this.navigation.engine.recalculate(6, this.navigation.lastPosition, this.navigation.activeRoute);
        else
          this.navigation.engine.requestRoute((RouteRequest)request);
        this.navigation.notifySessionResume();
      }
      else if (this.navigation.engine == null)
      {
        Logger.log("mNavController isn't initialized at this time!");
      }
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
  }
}
