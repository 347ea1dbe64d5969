/*
 * Registers a ManeuverUpdateListener in routeListeners when run and uses a contains check to skip
 * duplicates. A new listener has notifyManeuverListener called for it straight away, while a
 * duplicate only produces a log line.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$48
  implements Runnable
{
  final NavigationImpl navigation;
  final ManeuverUpdateListener listener;

  NavigationImpl$48(NavigationImpl navigationImpl, ManeuverUpdateListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (!this.navigation.routeListeners.contains(this.listener))
    {
      this.navigation.routeListeners.add(this.listener);
      // Called after the add, so the listener is already in routeListeners when it is notified.
      this.navigation.notifyManeuverListener(this.listener);
    }
    else
    {
      Logger.log("This ManeuverUpdateListener instance is already registed!");
    }
  }
}
