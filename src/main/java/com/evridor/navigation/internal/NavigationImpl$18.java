/*
 * Registers a LaneGuidanceListener and at once sends it the current lane state through
 * notifyLaneGuidanceListeners. A listener already in the list is only logged: it gets no extra
 * entry and no repeated notification.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

import ltk.sdk.Logger;

class NavigationImpl$18
  implements Runnable
{
  final NavigationImpl navigation;
  final LaneGuidanceListener listener;

  NavigationImpl$18(NavigationImpl navigation, LaneGuidanceListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (!this.navigation.laneGuidanceListeners.contains(this.listener))
    {
      this.navigation.laneGuidanceListeners.add(this.listener);
      this.navigation.notifyLaneGuidanceListeners(this.listener);
    }
    else
    {
      Logger.debug("This LaneGuidanceListener instance is already registed!");
    }
  }
}
