/*
 * Removes the captured SessionListener from the navigation's sessionListeners collection when run;
 * the listener receives no callback on removal.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$39
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$39(NavigationImpl navigationImpl, SessionListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.sessionListeners.remove(this.listener);
  }
}
