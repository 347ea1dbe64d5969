/*
 * Removes the captured TrafficListener from the navigation's trafficListeners collection when run,
 * the counterpart of the duplicate-guarded add in NavigationImpl$38.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.TrafficListener;

class NavigationImpl$36
  implements Runnable
{
  final NavigationImpl navigation;
  final TrafficListener listener;

  NavigationImpl$36(NavigationImpl navigationImpl, TrafficListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.trafficListeners.remove(this.listener);
  }
}
