/*
 * Passes one GpsFix to the navigation engine together with the active route when run. An
 * NBException from updatePosition is caught and logged with a NavigationImpl prefix instead of
 * propagating.
 */
package com.evridor.navigation.internal;

import com.jalnetec.nb.NBException;

import ltk.sdk.GpsFix;
import ltk.sdk.Logger;

class NavigationImpl$4
  implements Runnable
{
  final NavigationImpl navigation;
  final GpsFix fix;

  NavigationImpl$4(NavigationImpl navigationImpl, GpsFix gpsFix)
  {
    this.navigation = navigationImpl;
    this.fix = gpsFix;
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
      // Requires engine to be set when the task runs, because a null engine throws here outside
      // the NBException handler.
      this.navigation.engine.updatePosition(this.fix, this.navigation.activeRoute);
    }
    catch (NBException e)
    {
      Logger.log(new StringBuilder().append("NavigationImpl: ").append(e).toString());
    }
  }
}
