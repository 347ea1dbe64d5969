package com.evridor.navigation.internal;

import com.jalnetec.nb.NBException;

import ltk.sdk.GpsFix;
import ltk.sdk.Logger;

/**
 * Task that feeds one GPS fix to the engine for the active route.
 */
class NavigationImpl$4
  implements Runnable
{
  final NavigationImpl navigation;
  final GpsFix route;

  NavigationImpl$4(NavigationImpl paramNavigationImpl, GpsFix paramGpsFix)
  {
    this.navigation = paramNavigationImpl;
    this.route = paramGpsFix;
  }

  @Override
  public void run()
  {
    try
    {
      // keeps the NBException handler below valid for the compiler
      if (false) {
        throw (NBException)null;
      }
      // The engine must be set when this runs. Only NBException is caught and logged; other
      // exceptions propagate.
      this.navigation.engine.updatePosition(this.route, this.navigation.activeRoute);
    }
    catch (NBException localNBException)
    {
      Logger.log(new StringBuilder().append("NavigationImpl: ").append(localNBException).toString());
    }
  }
}
