/*
 * Unregisters a LaneGuidanceListener. A listener that was never added leaves the list unchanged.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

class NavigationImpl$19
  implements Runnable
{
  final NavigationImpl navigation;
  final LaneGuidanceListener listener;

  NavigationImpl$19(NavigationImpl navigation, LaneGuidanceListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.navigation.laneGuidanceListeners.remove(this.listener);
  }
}
