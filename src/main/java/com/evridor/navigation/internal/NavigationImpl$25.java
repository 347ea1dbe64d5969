/*
 * Unregisters a SpeedLimitListener. A listener not in the list leaves it unchanged.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

class NavigationImpl$25
  implements Runnable
{
  final NavigationImpl navigation;
  final SpeedLimitListener listener;

  NavigationImpl$25(NavigationImpl navigation, SpeedLimitListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.navigation.speedLimitListeners.remove(this.listener);
  }
}
