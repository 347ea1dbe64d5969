/*
 * Unregisters a RoadSignListener. Removing one that was never added has no effect on the list.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.RoadSignListener;

class NavigationImpl$21
  implements Runnable
{
  final NavigationImpl navigation;
  final RoadSignListener listener;

  NavigationImpl$21(NavigationImpl navigation, RoadSignListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.navigation.roadSignListeners.remove(this.listener);
  }
}
