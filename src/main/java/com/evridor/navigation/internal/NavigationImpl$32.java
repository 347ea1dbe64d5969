/*
 * Runnable bound to one NavigationImpl that records a resume-route event for the active route when
 * one exists, then clears the paused flag that NavigationImpl$5 sets.
 */
package com.evridor.navigation.internal;

import ltk.sdk.EventFacade;

class NavigationImpl$32
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$32(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if ((this.navigation.activeRoute != null) && (this.navigation.activeRoute.getRoute() != null)){
      EventFacade.logBytes(this.navigation.activeRoute.getRoute().getRouteID(), "resume-route", (int)this.navigation.activeRoute.getProgress().getManeuverIndex(), (float)this.navigation.activeRoute.getProgress().getLatitude(), (float)this.navigation.activeRoute.getProgress().getLongitude(), null, this.navigation.activeRoute.getProgress().getState());
    }
    // Cleared even when there is no active route, so running this always leaves the instance
    // unpaused.
    this.navigation.paused = false;
  }
}
