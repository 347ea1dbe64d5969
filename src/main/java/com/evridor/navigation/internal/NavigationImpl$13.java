/*
 * Delivers a route request to one session listener. The request type is passed on as the int
 * captured at construction, with no checking.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$13
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  final int requestType;

  NavigationImpl$13(NavigationImpl navigation, SessionListener listener, int requestType)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.requestType = requestType;
  }
  
  @Override
  public void run()
  {
    this.listener.routeRequested(this.requestType);
  }
}
