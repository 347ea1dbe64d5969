/*
 * Registers a SessionListener and at once sends it the current session state through
 * notifySessionListener. A listener already present is only logged, so it keeps one entry and gets
 * no second notification.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

import ltk.sdk.Logger;

class NavigationImpl$30
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$30(NavigationImpl navigation, SessionListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (!this.navigation.sessionListeners.contains(this.listener))
    {
      this.navigation.sessionListeners.add(this.listener);
      this.navigation.notifySessionListener(this.listener);
    }
    else
    {
      Logger.debug("This SessionListener instance is already registed!");
    }
  }
}
