/*
 * Registers a RoadSignListener and sends it the current road sign state via
 * notifyRoadSignListeners. A second registration of an equal listener is only logged and adds
 * nothing.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.RoadSignListener;

import ltk.sdk.Logger;

class NavigationImpl$20
  implements Runnable
{
  final NavigationImpl navigation;
  final RoadSignListener listener;

  NavigationImpl$20(NavigationImpl navigation, RoadSignListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (!this.navigation.roadSignListeners.contains(this.listener))
    {
      this.navigation.roadSignListeners.add(this.listener);
      this.navigation.notifyRoadSignListeners(this.listener);
    }
    else
    {
      Logger.debug("This RoadSignListener instance is already registed!");
    }
  }
}
