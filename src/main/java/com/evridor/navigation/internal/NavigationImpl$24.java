/*
 * Registers a SpeedLimitListener and sends it the current speed limit state through
 * notifySpeedLimitListener. A listener already present is logged and gets neither a second entry
 * nor a second notification.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

import ltk.sdk.Logger;

class NavigationImpl$24
  implements Runnable
{
  final NavigationImpl navigation;
  final SpeedLimitListener listener;

  NavigationImpl$24(NavigationImpl navigation, SpeedLimitListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (!this.navigation.speedLimitListeners.contains(this.listener))
    {
      this.navigation.speedLimitListeners.add(this.listener);
      this.navigation.notifySpeedLimitListener(this.listener);
    }
    else
    {
      Logger.debug("This SpeedLimitListener instance is already registed!");
    }
  }
}
