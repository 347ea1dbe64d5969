/*
 * Tells one session listener that the route is updating; the task holds only the listener and the
 * owner.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$14
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$14(NavigationImpl navigation, SessionListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.routeUpdating();
  }
}
