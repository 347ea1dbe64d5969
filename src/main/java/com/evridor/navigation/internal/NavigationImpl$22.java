/*
 * Registers a SpecialRegionListener. Unlike the other registration tasks, it adds the listener
 * without sending it any current state. Duplicates are logged and not added again.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

import ltk.sdk.Logger;

class NavigationImpl$22
  implements Runnable
{
  final NavigationImpl navigation;
  final SpecialRegionListener listener;

  NavigationImpl$22(NavigationImpl navigation, SpecialRegionListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (!this.navigation.specialRegionListeners.contains(this.listener)) {
      this.navigation.specialRegionListeners.add(this.listener);
    } else {
      Logger.debug("This SpecialRegionListener instance is already registed!");
    }
  }
}
