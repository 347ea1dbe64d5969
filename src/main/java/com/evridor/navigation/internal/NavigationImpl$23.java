/*
 * Unregisters a SpecialRegionListener. A listener that is absent leaves the list unchanged.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

class NavigationImpl$23
  implements Runnable
{
  final NavigationImpl navigation;
  final SpecialRegionListener listener;

  NavigationImpl$23(NavigationImpl navigation, SpecialRegionListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.navigation.specialRegionListeners.remove(this.listener);
  }
}
