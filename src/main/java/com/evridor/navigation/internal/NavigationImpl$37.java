package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Task that forwards an off-route notification to a single session listener.
 */
class NavigationImpl$37
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$37(NavigationImpl paramNavigationImpl, SessionListener paramSessionListener)
  {
    this.navigation = paramNavigationImpl;
    this.listener = paramSessionListener;
  }

  @Override
  public void run()
  {
    // The listener must be non-null when the task runs.
    this.listener.offroute();
  }
}
