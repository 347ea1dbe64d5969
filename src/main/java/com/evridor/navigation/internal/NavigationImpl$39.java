package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Task that unregisters a session listener.
 */
class NavigationImpl$39
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$39(NavigationImpl paramNavigationImpl, SessionListener paramSessionListener)
  {
    this.navigation = paramNavigationImpl;
    this.listener = paramSessionListener;
  }

  @Override
  public void run()
  {
    // Removes the listener from sessionListeners, which are the session listeners this class
    // holds.
    this.navigation.sessionListeners.remove(this.listener);
  }
}
