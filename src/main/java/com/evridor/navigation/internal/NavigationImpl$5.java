/*
 * Pauses navigation when run. It logs a pause-route event if the active route and its route exist,
 * sets paused, and pauses the engine if one is present.
 */
package com.evridor.navigation.internal;

import ltk.sdk.EventFacade;

class NavigationImpl$5
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$5(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if ((this.navigation.activeRoute != null) && (this.navigation.activeRoute.getRoute() != null)){
      EventFacade.logBytes(this.navigation.activeRoute.getRoute().getRouteID(), "pause-route", (int)this.navigation.activeRoute.getProgress().getManeuverIndex(), (float)this.navigation.activeRoute.getProgress().getLatitude(), (float)this.navigation.activeRoute.getProgress().getLongitude(), null, this.navigation.activeRoute.getProgress().getState());
    }
    // Set before the engine check, so the flag is true even with no engine; NavigationImpl$32
    // clears it on resume.
    this.navigation.paused = true;
    if (this.navigation.engine != null) {
      this.navigation.engine.pause();
    }
  }
}
