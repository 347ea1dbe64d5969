/*
 * Stops navigation when run. It logs a stop event for the active route if one exists, then stops
 * the engine with that route and shuts down the session. Each reference is nulled afterwards, so a
 * second run skips both calls.
 */
package com.evridor.navigation.internal;

import ltk.sdk.EventFacade;

class NavigationImpl$33
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$33(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if ((this.navigation.activeRoute != null) && (this.navigation.activeRoute.getRoute() != null)){
      EventFacade.logBytes(this.navigation.activeRoute.getRoute().getRouteID(), "stop", (int)this.navigation.activeRoute.getProgress().getManeuverIndex(), (float)this.navigation.activeRoute.getProgress().getLatitude(), (float)this.navigation.activeRoute.getProgress().getLongitude(), null, this.navigation.activeRoute.getProgress().getState());
    }
    if (this.navigation.engine != null)
    {
      // Only the engine is checked here, so stop may receive a null activeRoute.
      this.navigation.engine.stop(this.navigation.activeRoute);
      this.navigation.engine = null;
    }
    if (this.navigation.session != null)
    {
      this.navigation.session.shutdown();
      this.navigation.session = null;
    }
  }
}
