/*
 * Unregisters a NavigationUpdateListener. Removing a listener that is not registered leaves the
 * list unchanged.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

class NavigationImpl$17
  implements Runnable
{
  final NavigationImpl navigation;
  final NavigationUpdateListener listener;

  NavigationImpl$17(NavigationImpl navigation, NavigationUpdateListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.navigation.navigationUpdateListeners.remove(this.listener);
  }
}
