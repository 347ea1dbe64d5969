/*
 * Delivers a route progress value to one session listener. The int is passed on exactly as
 * captured, with no range check here.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$11
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  final int progress;

  NavigationImpl$11(NavigationImpl navigation, SessionListener listener, int progress)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.progress = progress;
  }
  
  @Override
  public void run()
  {
    this.listener.routeProgress(this.progress);
  }
}
