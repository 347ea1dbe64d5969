/*
 * Removes the captured ManeuverUpdateListener from routeListeners when run, the counterpart of
 * NavigationImpl$48, which also notifies a new listener on registration.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

class NavigationImpl$47
  implements Runnable
{
  final NavigationImpl navigation;
  final ManeuverUpdateListener listener;

  NavigationImpl$47(NavigationImpl navigationImpl, ManeuverUpdateListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.routeListeners.remove(this.listener);
  }
}
