/*
 * Removes the captured EnhancedStartupListener from the navigation's enhancedStartupListeners
 * collection when run; the listener receives no callback on removal.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.EnhancedStartupListener;

class NavigationImpl$42
  implements Runnable
{
  final NavigationImpl navigation;
  final EnhancedStartupListener listener;

  NavigationImpl$42(NavigationImpl navigationImpl, EnhancedStartupListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.enhancedStartupListeners.remove(this.listener);
  }
}
