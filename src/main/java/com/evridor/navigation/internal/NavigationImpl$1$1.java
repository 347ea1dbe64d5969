package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.TrafficListener;

/**
 * Reads trafficInformation when it runs, not when posted, so a later trafficUpdated may have
 * replaced it.
 */
class NavigationImpl$1$1
  implements Runnable
{
  final NavigationImpl$1 callback;
  final TrafficListener listener;

  NavigationImpl$1$1(NavigationImpl$1 callback, TrafficListener listener)
  {
    this.callback = callback;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.trafficChanged(this.callback.navigation.trafficInformation);
  }
}
