/*
 * Starts guidance. It creates the engine and then starts it with location info built from the
 * captured route fixes and the owner's routeOptions.
 */
package com.evridor.navigation.internal;

import ltk.sdk.GpsFix;

class NavigationImpl$3
  implements Runnable
{
  final NavigationImpl navigation;
  final GpsFix[] routes;

  NavigationImpl$3(NavigationImpl navigation, GpsFix[] routes)
  {
    this.navigation = navigation;
    this.routes = routes;
  }
  
  @Override
  public void run()
  {
    // createEngine runs first so that engine.start is called on the engine it prepares.
    // routeOptions is read at run time, not when the task is built.
    this.navigation.createEngine();
    this.navigation.engine.start(this.navigation.getLocationInfoResponse(this.routes, this.navigation.routeOptions));
  }
}
