/*
 * Hands a captured maneuver list to one navigation update listener. The list is delivered only
 * when it is non-null and holds at least one maneuver; an empty list produces no listener call. A
 * list with zero maneuvers therefore never reaches the listener as an update.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$16
  implements Runnable
{
  final NavigationImpl navigation;
  final NavigationUpdateListener listener;
  final ManeuverList maneuvers;

  NavigationImpl$16(NavigationImpl navigation, NavigationUpdateListener listener, ManeuverList maneuvers)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.maneuvers = maneuvers;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifyNavigationUpdateListeners: " + this.listener);
    if ((this.maneuvers != null) && (this.maneuvers.getNumberOfManeuvers() > 0)) {
      this.listener.updateManeuverList(this.maneuvers);
    }
  }
}
